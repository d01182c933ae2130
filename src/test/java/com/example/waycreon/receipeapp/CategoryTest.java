/*
 * Checks the category screen on the server's Chicken category, whose three rows in order are
 * Chicken Karahi, Chicken Biryani and Paneer Karahi. Hearting a row writes and then deletes its
 * favourite, tapping a row or searching opens the expected screen with the expected extras, and
 * the veg and non-veg filter narrows the list while the hearts stay as set. Every step goes
 * through row views and dialogs rather than calling the activity's methods.
 */
package com.example.waycreon.receipeapp;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryTest extends AppTestBase {

    static Recipe_by_Category_Activity startChicken() {
        // Category id "1" named "Chicken", the same extras the home screen's row tap sends.
        return start(Recipe_by_Category_Activity.class, "categoryid", "1", "categoryname", "Chicken");
    }

    static void heart(ListView list, int position) {
        // Taps the heart inside the laid-out row, not the row itself, so no item click fires.
        click(row(list, position).findViewById(R.id.btn_fav));
    }

    static int heartShown(ListView list, int position) {
        // The resource id the heart's current drawable was made from, so the test can tell
        // favorite from unfavourite.
        return shadowOf(((ImageView) row(list, position).findViewById(R.id.btn_fav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheRecipesHeartsOneAndOpensItsDetailsOrASearch() {
        Recipe_by_Category_Activity category = startChicken();
        ListView list = (ListView) category.findViewById(R.id.cat_listview);
        assertEquals(Arrays.asList("Chicken Karahi", "Chicken Biryani", "Paneer Karahi"), names(list));

        // Row 1 is Chicken Biryani, whose id is "2", so the favourite is looked up under "2".
        heart(list, 1);
        assertTrue(dialogTexts().contains(text(R.string.head_addedfav)));
        assertEquals("2", new DatabaseHandler(category).getFavRow("2").get(0).getId());
        assertEquals(R.drawable.favorite, heartShown(list, 1));
        // A second tap on the same row removes it again, leaving no favourites at all.
        heart(list, 1);
        assertTrue(dialogTexts().contains(text(R.string.head_removefav)));
        assertTrue(new DatabaseHandler(category).getAllData().isEmpty());
        assertEquals(R.drawable.unfavourite, heartShown(list, 1));

        // Row 2 is Paneer Karahi; its details intent carries recipe id "3" plus this category's id
        // and name.
        tapRow(list, 2);
        Intent details = opened(category, Recipe_Detail_Activity.class);
        assertEquals("3", details.getStringExtra("Recipeid"));
        assertEquals("1", details.getStringExtra("MainId"));
        assertEquals("Chicken", details.getStringExtra("MainName"));

        click(category, R.id.recipe_search_menu);
        ((EditText) dialog().findViewById(R.id.main_search_box)).setText("karahi");
        // The search dialog is reached through dialog() because it is the latest one shown.
        click(dialog().findViewById(R.id.search_edit_main));
        assertEquals("karahi", opened(category, Search_RecipeByCategory_activity.class).getStringExtra("searchText"));
    }

    @Test
    public void filtersVegAndNonVegAndKeepsTheHearts() {
        Recipe_by_Category_Activity category = startChicken();
        ListView list = (ListView) category.findViewById(R.id.cat_listview);
        heart(list, 0);
        // Hearting shows a confirmation dialog; it is dismissed so dialog() next returns the
        // filter.
        dialog().dismiss();
        click(category, R.id.filter);
        // Both is the filter's starting choice.
        assertTrue(((RadioButton) dialog().findViewById(R.id.radio_both)).isChecked());
        dialog().dismiss();

        filter(category, R.id.radio_nonveg);
        assertEquals(Arrays.asList("Chicken Karahi", "Chicken Biryani"), names(list));
        // Chicken Karahi, hearted before filtering, still shows a filled heart in the narrowed
        // list.
        assertEquals(R.drawable.favorite, heartShown(list, 0));
        assertEquals(R.drawable.unfavourite, heartShown(list, 1));

        filter(category, R.id.radio_veg);
        assertEquals(Arrays.asList("Paneer Karahi"), names(list));
        // Applying with no taps keeps the veg choice from the previous filter, so the list stays
        // the same.
        filter(category);
        assertEquals(Arrays.asList("Paneer Karahi"), names(list));

        // Reset before apply brings back all three rows even though non-veg was just picked.
        filter(category, R.id.radio_nonveg, R.id.reset_dialog_btn);
        assertEquals(3, list.getAdapter().getCount());
    }

    /** Opens the filter, taps these views in it, then applies it. */
    private static void filter(Recipe_by_Category_Activity category, int... taps) {
        click(category, R.id.filter);
        // The taps are looked up in the decor view of the dialog this click opened.
        View dialog = dialog().getWindow().getDecorView();
        for (int tap : taps) {
            click(dialog.findViewById(tap));
        }
        click(dialog.findViewById(R.id.apply_dialog_btn));
    }
}
