/*
 * Opens recipe 1 from category 1 and checks, in one pass, its title, description, ingredient texts
 * and three direction rows; that the heart adds the recipe to DatabaseHandler and then removes it;
 * that the shopping-list icon opens the list screen and leaves four ingredient names stored after
 * a second tap; and that back returns to the category with its id and name.
 */
package com.example.waycreon.receipeapp;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailTest extends AppTestBase {

    @Test
    public void showsTheRecipeTogglesTheHeartFillsTheShoppingListAndGoesBack() {
        Recipe_Detail_Activity details = start(Recipe_Detail_Activity.class,
                "Recipeid", "1", "MainId", "1", "MainName", "Chicken");
        assertEquals("Chicken Karahi", ((TextView) details.findViewById(R.id.detail_cheadtext)).getText().toString());
        assertEquals("Chicken cooked with tomatoes in a wok",
                ((TextView) details.findViewById(R.id.detailpage_detail_text)).getText().toString());
        // Names and quantities alternate; Salt is the only name with no quantity after it.
        assertEquals(Arrays.asList("Chicken", "1 kg", "Tomatoes", "4", "Green chillies", "3", "Salt"),
                texts(details.findViewById(R.id.ingre_linear)));
        assertEquals(3, ((LinearLayout) details.findViewById(R.id.direc_layout)).getChildCount());
        // The leading space is part of the shown text.
        assertEquals(" Fry the chicken until golden", texts(details.findViewById(R.id.direc_layout)).get(1));

        ImageView heart = (ImageView) details.findViewById(R.id.detailpage_btn_fav);
        click(heart);
        assertEquals(R.drawable.favorite, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals("Chicken Karahi", new DatabaseHandler(details).getFavRow("1").get(0).getCategoryName());
        click(heart);
        assertEquals(R.drawable.unfavourite, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertTrue(new DatabaseHandler(details).getAllData().isEmpty());
        // Closes the latest dialog before the shopping-list taps.
        dialog().dismiss();

        click(details, R.id.shoppinglist_icon);
        opened(details, Shopping_List_Activity.class);
        click(details, R.id.shoppinglist_icon);
        // Four rows, one per ingredient name (Chicken, Tomatoes, Green chillies, Salt), so index 2
        // is Green chillies.
        assertEquals(4, new DatabaseShoppingList(details).getAllData().size());
        assertEquals("Green chillies", new DatabaseShoppingList(details).getAllData().get(2).getListName());

        // Back starts the category screen, so opened() can check the extras it carries.
        details.onBackPressed();
        Intent category = opened(details, Recipe_by_Category_Activity.class);
        assertEquals("1", category.getStringExtra("categoryid"));
        assertEquals("Chicken", category.getStringExtra("categoryname"));
    }
}
