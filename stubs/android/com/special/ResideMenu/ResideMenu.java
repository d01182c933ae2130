/*
 * Stand-in for the ResideMenu drawer library, which no registry serves: a small working drawer
 * with only the members the app calls. The menu lies behind the activity's content; opening it
 * scales the content down and moves it aside so the menu items show.
 */
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ResideMenu {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private static final float SWIPE_DISTANCE = 100f;

    private final FrameLayout menuView;
    private final LinearLayout[] itemColumns = new LinearLayout[2];
    private final boolean[] swipeDisabled = new boolean[2];
    private Activity activity;
    private View contentView;
    private OnMenuListener menuListener;
    private float scaleValue = 0.5f;
    private boolean opened;
    private float downX;

    public ResideMenu(Context context) {
        menuView = new FrameLayout(context);
        menuView.setVisibility(View.GONE);
        for (int direction = DIRECTION_LEFT; direction <= DIRECTION_RIGHT; direction++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            int side = direction == DIRECTION_LEFT ? Gravity.LEFT : Gravity.RIGHT;
            menuView.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, side | Gravity.CENTER_VERTICAL));
            itemColumns[direction] = column;
        }
    }

    public void setMenuListener(OnMenuListener listener) {
        menuListener = listener;
    }

    public void setBackground(int resId) {
        menuView.setBackgroundResource(resId);
    }

    public void setScaleValue(float scale) {
        scaleValue = scale;
    }

    /** Puts the menu behind the activity's content, in its window's decor view. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        contentView = decor.getChildAt(0);
        decor.addView(menuView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addMenuItem(ResideMenuItem item, int direction) {
        itemColumns[direction].addView(item);
    }

    public void setSwipeDirectionDisable(int direction) {
        swipeDisabled[direction] = true;
    }

    public void openMenu(int direction) {
        itemColumns[direction].setVisibility(View.VISIBLE);
        itemColumns[1 - direction].setVisibility(View.GONE);
        menuView.setVisibility(View.VISIBLE);
        // A pivot beyond the far edge moves the scaled content aside, partly off the screen.
        contentView.setPivotX(contentView.getWidth() * (direction == DIRECTION_LEFT ? 1.6f : -0.6f));
        contentView.setPivotY(contentView.getHeight() / 2f);
        contentView.setScaleX(scaleValue);
        contentView.setScaleY(scaleValue);
        opened = true;
        if (menuListener != null) {
            menuListener.openMenu();
        }
    }

    public void closeMenu() {
        if (!opened) {
            return;
        }
        contentView.setScaleX(1f);
        contentView.setScaleY(1f);
        menuView.setVisibility(View.GONE);
        opened = false;
        if (menuListener != null) {
            menuListener.closeMenu();
        }
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * The activity hands every touch here instead of to its own dispatch: a horizontal swipe from
     * an enabled side opens the menu, and each touch still reaches the window's views.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && !opened) {
            float distance = ev.getX() - downX;
            if (distance > SWIPE_DISTANCE && !swipeDisabled[DIRECTION_LEFT]) {
                openMenu(DIRECTION_LEFT);
            } else if (distance < -SWIPE_DISTANCE && !swipeDisabled[DIRECTION_RIGHT]) {
                openMenu(DIRECTION_RIGHT);
            }
        }
        if (activity.getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return activity.onTouchEvent(ev);
    }

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }
}
