package com.example.waycreon.receipeapp;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FavouriteTest extends AppTestBase {

    @Test
    public void listsTheHeartedRecipesAndRemovingTheLastGoesHome() {
        ListView recipes = (ListView) CategoryTest.startChicken().findViewById(R.id.cat_listview);
        CategoryTest.heart(recipes, 0);
        CategoryTest.heart(recipes, 2);

        Favourite_Activity favourites = start(Favourite_Activity.class);
        ListView list = (ListView) favourites.findViewById(R.id.favourite_listview);
        assertEquals(Arrays.asList("Chicken Karahi", "Paneer Karahi"), names(list));

        CategoryTest.heart(list, 0);
        assertEquals(Arrays.asList("Paneer Karahi"), names(list));
        assertTrue(dialogTexts().contains(text(R.string.head_removefav)));
        assertEquals("3", new DatabaseHandler(favourites).getAllData().get(0).getId());

        CategoryTest.heart(list, 0);
        assertTrue(new DatabaseHandler(favourites).getAllData().isEmpty());
        Intent home = opened(favourites, Main_Recipe_Layout.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(favourites.isFinishing());
    }
}
