package com.example.waycreon.receipeapp;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShoppingListTest extends AppTestBase {

    @Test
    public void showsTheIngredientsAddedAndClearsOneOrAll() {
        Shopping_List_Activity empty = start(Shopping_List_Activity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.shop_textView).getVisibility());

        click(start(Recipe_Detail_Activity.class, "Recipeid", "2"), R.id.shoppinglist_icon);
        Shopping_List_Activity shopping = start(Shopping_List_Activity.class);
        ListView list = (ListView) shopping.findViewById(R.id.shopping_listview);
        assertEquals(Arrays.asList("Rice", "Chicken", "Yogurt", "Onions"), names(list));
        assertEquals(Arrays.asList("Rice", "500 g"), texts(row(list, 0)).subList(0, 2));

        click(row(list, 1).findViewById(R.id.clear_btn));
        assertEquals(Arrays.asList("Rice", "Yogurt", "Onions"), names(list));
        assertEquals(3, new DatabaseShoppingList(shopping).getAllData().size());

        click(shopping, R.id.shoppinglist_remove_menu);
        click(dialog().findViewById(R.id.cancel_dialog_btn));
        assertEquals(3, list.getAdapter().getCount());

        click(shopping, R.id.shoppinglist_remove_menu);
        click(dialog().findViewById(R.id.clear_dialog_btn));
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(new DatabaseShoppingList(shopping).getAllData().isEmpty());
    }
}
