package com.example.waycreon.receipeapp;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TutorialTest extends AppTestBase {

    @Test
    public void nextMovesThePagesAndFinishOnTheLastOpensHome() {
        Tutorial_Activity tutorial = start(Tutorial_Activity.class);
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.tutorial_pager);
        View finish = tutorial.findViewById(R.id.finishonet);

        click(tutorial, R.id.nextonet);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, finish.getVisibility());
        click(tutorial, R.id.nextonet);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, finish.getVisibility());

        click(finish);
        opened(tutorial, Main_Recipe_Layout.class);
        assertTrue(tutorial.isFinishing());
    }
}
