/*
 * Drives the navigation drawer on the Chicken category screen. The menu icon and a swipe from the
 * left edge open it, back closes it without finishing the screen, the Favourite item opens its
 * screen and closes the drawer, and Share starts a chooser around a send intent whose text ends
 * with the app's package name. A second test checks that a plain tap on the filter icon still
 * opens the filter dialog while the drawer is part of the window.
 */
package com.example.waycreon.receipeapp;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTestBase {

    @Test
    public void opensAndItsItemsReachAScreenOrSendAnIntent() {
        Recipe_by_Category_Activity category = CategoryTest.startChicken();
        View favourite = drawerItem(category, "Favourite");
        // The item exists in the window while the drawer is closed, so isShown tells open from
        // closed.
        assertFalse(favourite.isShown());

        click(category, R.id.recipe_drawer_menu);
        assertTrue(favourite.isShown());
        // Back closes the drawer and leaves the activity running.
        category.onBackPressed();
        assertFalse(favourite.isShown());
        assertFalse(category.isFinishing());

        click(category, R.id.recipe_drawer_menu);
        click(favourite);
        opened(category, Favourite_Activity.class);
        assertFalse(favourite.isShown());

        click(category, R.id.recipe_drawer_menu);
        click(drawerItem(category, "Share"));
        Intent chooser = shadowOf(category).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent sits inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(category.getPackageName()));
    }

    @Test
    public void touchesStillReachTheScreenAndASwipeFromTheLeftOpensIt() {
        Recipe_by_Category_Activity category = CategoryTest.startChicken();
        View filter = category.findViewById(R.id.filter);
        int[] at = new int[2];
        filter.getLocationInWindow(at);
        // Start and end x are both the icon's centre, so this is a tap, not a swipe.
        touch(category, at[0] + filter.getWidth() / 2, at[0] + filter.getWidth() / 2, at[1] + filter.getHeight() / 2);
        assertTrue(dialog().isShowing());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(text(R.string.filter)));
        dialog().dismiss();

        View home = drawerItem(category, "Home");
        // From x 5 to x 300 at y 200: starting at the left edge and moving 295 pixels right opens
        // the drawer.
        touch(category, 5, 300, 200);
        assertTrue(home.isShown());
    }

    private static void touch(Activity activity, float fromX, float toX, float y) {
        long now = SystemClock.uptimeMillis();
        // Only down and up are sent, 50 ms apart, with no move events, so any swipe is judged from
        // these two points alone.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, y, 0));
        idle();
    }
}
