package com.example.waycreon.receipeapp;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTestBase {

    @Test
    public void listsTheCategoriesAndOpensOneOrASearch() {
        Main_Recipe_Layout home = start(Main_Recipe_Layout.class);
        ListView list = (ListView) home.findViewById(R.id.main_listview);
        assertEquals(Arrays.asList("Chicken", "Vegetables", "Desserts"), names(list));

        tapRow(list, 1);
        Intent category = opened(home, Recipe_by_Category_Activity.class);
        assertEquals("2", category.getStringExtra("categoryid"));
        assertEquals("Vegetables", category.getStringExtra("categoryname"));

        click(home, R.id.main_search_menu);
        click(dialog().findViewById(R.id.search_edit_main));
        assertTrue(dialogTexts().contains(text(R.string.search_no_message)));

        click(home, R.id.main_search_menu);
        ((EditText) dialog().findViewById(R.id.main_search_box)).setText("kheer");
        click(dialog().findViewById(R.id.search_edit_main));
        assertEquals("kheer", opened(home, Search_result_activity.class).getStringExtra("searchText"));
    }
}
