/*
 * Base for the screen tests: each test gets a fresh RecipeServer that the app is pointed at, and
 * AsyncTask work runs inline so a fetch completes within the call that started it. The helpers act
 * through real views: start builds an activity and drains the main looper, clicks and row taps
 * drain it again, and the text helpers read only visible, non-empty TextViews, so assertions see
 * what a person would see on screen.
 */
package com.example.waycreon.receipeapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.waycreon.receipeapp.utils.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import recipeserver.RecipeServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the recipe server stand-in for each test and drives the app's screens as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    RecipeServer server;

    @Before
    public void startServer() throws Exception {
        server = new RecipeServer();
        // Called before any screen starts, so the first fetch of each test already goes to this
        // server.
        server.pointAppHere();
        // Runs each task on the calling thread, so doInBackground has finished by the time execute
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        // Undoes the executor override so the next test starts from the default.
        ShadowPausedAsyncTask.reset();
        // Resets the remove-ads purchase, so a test that set it cannot affect the next one.
        IabHelper.setTestPurchase(Main_Recipe_Layout.REMOVE_ADS, false);
        server.stop();
    }

    static void idle() {
        // Runs the tasks queued on the paused main looper now; without it, posted UI work would
        // not have happened yet when a test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // extras are name, value pairs: ("categoryid", "1", "categoryname", "Chicken") puts two
        // extras; an odd count throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(screen, intent);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before idle()
        // drains what those steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen the activity opened last, checked to be the expected one. */
    static Intent opened(Activity activity, Class<? extends Activity> screen) {
        // Null when nothing was started, and the next line then throws NullPointerException
        // instead of failing the assertion.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A list's row as the list lays it out on screen. */
    static View row(ListView list, int position) {
        // Exact 1080 by 4000 pixel specs make the list create and lay out its row views; before
        // this, getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Children are numbered from the first visible row, so the offset turns an adapter
        // position into a child index; a row below the 4000-pixel height has no child and gives
        // null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static void tapRow(ListView list, int position) {
        View row = row(list, position);
        // performItemClick gives the list's OnItemClickListener the same row view, position and id
        // that a real tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** The visible texts of a view tree, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree; only the view's own visibility is
        // checked, not its ancestors'.
        if (view.getVisibility() == View.VISIBLE) {
            // Empty texts are left out, so a blank TextView leaves no gap in the result.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** The name of each row a list shows. */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The first visible text of each row is taken as its name; a row with none throws
            // IndexOutOfBoundsException.
            names.add(texts(row(list, i)).get(0));
        }
        return names;
    }

    static Dialog dialog() {
        // Tests call this right after the click that shows a dialog, since only the latest one is
        // returned.
        return ShadowDialog.getLatestDialog();
    }

    static List<String> dialogTexts() {
        return texts(dialog().getWindow().getDecorView());
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The drawer item with this title, among the views the drawer put in the activity's window. */
    static View drawerItem(Activity activity, String title) {
        // Searches the whole decor view rather than the content layout, so views placed beside the
        // layout are found too.
        return find(activity.getWindow().getDecorView(), title);
    }

    private static View find(View view, String title) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Depth-first, returning the first clickable view whose visible texts include the
                // title; a parent is checked before its children, so an enclosing clickable view
                // wins over one inside it.
                if (child.isClickable() && texts(child).contains(title)) {
                    return child;
                }
                View found = find(child, title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
