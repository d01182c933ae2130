/*
 * A mutable holder of a recipe's id, name, description, image, ingredients and directions as
 * strings, plus the favourite flag; nothing is checked or derived, and every string starts null.
 */
package com.example.waycreon.receipeapp;

/**
 * A recipe as the list and detail screens show it, with whether it is a favourite.
 */
public class Recipes {

    private String RecipeId;
    private String RecipeName;
    private String RecipeDescription;
    private String RecipeImage;
    private String RecipeIngrediants;
    private String RecipeDirection;
    /**
     * False until setIsFav is called; Favourite_Activity sets it true for each row it builds.
     */
    private boolean isFav;

    public String getRecipeId() {
        return RecipeId;
    }

    public void setRecipeId(String recipeId) {
        RecipeId = recipeId;
    }

    public String getRecipeName() {
        return RecipeName;
    }

    public void setRecipeName(String recipeName) {
        RecipeName = recipeName;
    }

    public String getRecipeDescription() {
        return RecipeDescription;
    }

    public void setRecipeDescription(String recipeDescription) {
        RecipeDescription = recipeDescription;
    }

    public String getRecipeImage() {
        return RecipeImage;
    }

    public void setRecipeImage(String recipeImage) {
        RecipeImage = recipeImage;
    }

    public String getRecipeIngrediants() {
        return RecipeIngrediants;
    }

    public void setRecipeIngrediants(String recipeIngrediants) {
        RecipeIngrediants = recipeIngrediants;
    }

    public String getRecipeDirection() {
        return RecipeDirection;
    }

    public void setRecipeDirection(String recipeDirection) {
        RecipeDirection = recipeDirection;
    }

    /**
     * The getter is isFav() while the setter is named setIsFav.
     */
    public boolean isFav() {
        return isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }
}
