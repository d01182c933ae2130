/*
 * Builds the favourites list once in onCreate: each row DatabaseHandler returns becomes a Recipes
 * object, and that list is handed to Adapter_Favorite as the ListView's adapter.
 */
package com.example.waycreon.receipeapp;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The recipes marked favourite, from DatabaseHandler; Adapter_Favorite removes a row when it is
 * un-hearted.
 */
public class Favourite_Activity extends AppCompatActivity {

    ListView listv;
    List<Recipes> arrayOfRecipe;
    Adapter_Favorite adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favourite_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.favourite_toolbar);
        setSupportActionBar(toolbar);

        TextView headtext = (TextView) findViewById(R.id.favourite_cheadtext);
        headtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/karla_bold.ttf"));

        arrayOfRecipe = new ArrayList<Recipes>();
        // Rows are read from the database once per onCreate, not on resume.
        for (Pojo pojo : new DatabaseHandler(this).getAllData()) {
            Recipes recipe = new Recipes();
            recipe.setRecipeId(pojo.getId());
            // Name and description come from the category fields; ingredients and directions stay
            // null because a stored row has no such fields.
            recipe.setRecipeName(pojo.getCategoryName());
            recipe.setRecipeImage(pojo.getImageurl());
            recipe.setRecipeDescription(pojo.getCategoryDesc());
            // Each row read here is a favourite, so isFav is set true for every one.
            recipe.setIsFav(true);
            arrayOfRecipe.add(recipe);
        }

        listv = (ListView) findViewById(R.id.favourite_listview);
        adapter = new Adapter_Favorite(arrayOfRecipe, this);
        listv.setAdapter(adapter);
    }
}
