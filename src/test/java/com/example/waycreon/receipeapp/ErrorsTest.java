package com.example.waycreon.receipeapp;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ErrorsTest extends AppTestBase {

    @Test
    public void withoutANetworkTheScreenSaysSoAndOkClosesIt() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity search = start(Search_Detail_List_activity.class, "searchText", "kheer");
        assertTrue(dialogTexts().contains(text(R.string.no_internet_head)));

        click(dialog().findViewById(R.id.btn_ok));
        assertFalse(dialog().isShowing());
        assertTrue(search.isFinishing());
    }

    @Test
    public void aServerThatIsDownBringsTheServerErrorDialog() {
        server.stop();
        Activity category = CategoryTest.startChicken();
        assertTrue(dialogTexts().contains(text(R.string.message_head_search)));
        click(dialog().findViewById(R.id.btn_ok));
        assertTrue(category.isFinishing());

        start(Main_Recipe_Layout.class);
        assertTrue(dialogTexts().contains(text(R.string.message_text_search)));
    }
}
