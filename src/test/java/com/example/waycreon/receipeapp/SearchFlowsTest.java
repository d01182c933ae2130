package com.example.waycreon.receipeapp;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The three searches: from home, from a category and from a recipe's details. */
public class SearchFlowsTest extends AppTestBase {

    @Test
    public void searchFromHomeListsTheRecipesNamedByBothWords() {
        search(Search_result_activity.class, "chicken karahi", Arrays.asList("Chicken Karahi"), "1",
                Search_detail_screen.class);
    }

    @Test
    public void searchFromACategory() {
        search(Search_RecipeByCategory_activity.class, "karahi", Arrays.asList("Chicken Karahi", "Paneer Karahi"), "1",
                Search_detail_screen_RecipeByCategory.class);
    }

    @Test
    public void searchFromDetails() {
        search(Search_Detail_List_activity.class, "KHEER", Arrays.asList("Kheer"), "5", Search_Detail_Activity.class);
    }

    private static void search(Class<? extends Activity> results, String words, List<String> matches,
                               String firstId, Class<? extends Activity> detailScreen) {
        Activity search = start(results, "searchText", words);
        ListView list = (ListView) search.findViewById(R.id.search_listview);
        assertEquals(matches, names(list));

        click(row(list, 0).findViewById(R.id.btn_fav));
        assertEquals(1, new DatabaseHandler(search).getFavRow(firstId).size());
        click(row(list, 0).findViewById(R.id.btn_fav));
        assertTrue(new DatabaseHandler(search).getAllData().isEmpty());
        dialog().dismiss();

        tapRow(list, 0);
        Intent intent = opened(search, detailScreen);
        assertEquals(firstId, intent.getStringExtra("Recipeid"));
        Activity details = start(detailScreen, intent);
        assertEquals(matches.get(0), ((TextView) details.findViewById(R.id.detail_cheadtext)).getText().toString());
        assertTrue(texts(details.findViewById(R.id.ingre_linear)).contains("Salt"));
    }
}
