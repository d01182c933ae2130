/*
 * Holds the string constants the app shares. They include server URLs for categories, category
 * recipes, filters, recipe details and search, the image base URL, and field key names for
 * categories, countries and recipes. Several URLs end in "=", so a caller appends an id or a
 * search term directly.
 */
package com.example.waycreon.receipeapp;

import java.io.Serializable;

public class Constant implements Serializable {
    private static final long serialVersionUID = 1L;

    /* Category List */
    public static final String CAT_URL = "cat_url";
    public static final String CAT_NAME = "cat_name";
    public static final String CAT_ID = "cat_id";
    public static final String CATEGORY_IMAGE_URL = "category_image";
    public static final String CAT_DESC = "cat_description";
    public static final String CATEGORY_PACKAGE_NAME = "PackageName";
    public static final String CATEGORY_CID = "cid";
    public static final String COUNTRY_NAME = "country_name";
    public static final String COUNTRY_ID = "country_id";

   /*  All Category URL*/

    public static final String ALL_CATEGORIES_URL = "http://cookbook.example/recipi_app/categories.php?do=All_Categories";
    /**
     * A recipe's image value is appended to this base, as the search adapter does when loading row
     * images.
     */
    public static final String ALL_CATEGORY_IMAGE_URL = "http://cookbook.example/recipi_app/images/";

   /* All Recipes from Category */

    public static final String CATEGORYWISE_RECIPES = "http://cookbook.example/recipi_app/pakistani.php?do=PakistanRecipe&cat_id=";


//  Filter Url

    public static final String FILTER_URL = "http://cookbook.example/recipi_app/pakistani.php?do=PakistanFilter&cat_id=";
    /**
     * These fragments start with "&", so they extend a query string. For example, FILTER_URL + "3"
     * + FILTER_URL1 + "1" + FILTER_URL2 + "5" gives a single request.
     */
    public static final String FILTER_URL1 = "&radio_id=";
    public static final String FILTER_URL2 = "&country_id=";
    /**
     * Unlike the other URLs, this one points to a different host.
     */
    public static final String FILTER_BOTH = "http://mealsite.example/recipi_app/filter.php?do=Category_both&cat_id=";
    public static final String FILTER_BOTH1 = "&country_id=";


    /* ALL RECIPE NAMES */
    public static final String ALL_RECIPE_ARRAY_NAME = "Data";
    public static final String ALL_RECIPE_NAME = "recipi_name";
    public static final String ALL_RECIPE_IMAGE = "image_url";
    public static final String ALL_RECIPE_DESC = "recipi_desc";
    public static final String ALL_RECIPE_IS_VEG = "is_veg";
    public static final String ALL_RECIPE_INGRIDIENT = "recipi_ingredients";
    public static final String ALL_RECIPE_DIRECTION = "directions";
    /**
     * These two hold the same values as COUNTRY_ID and CAT_ID.
     */
    public static final String ALL_RECIPE_COUNTRY_ID = "country_id";
    public static final String ALL_RECIPE_CAT_ID = "cat_id";
    public static final String ALL_RECIPE_ID = "recipi_id";

   /* RECIPE DETAILS */

    public static final String RECIPE_DETAILS = "http://cookbook.example/recipi_app/recipes.php?do=RecipeDetails&recipe_id=";

   /* Search Url */

    public static final String SEARCH_URL = "http://cookbook.example/recipi_app/pakistani.php?do=SearchPakistan&search=";

}
