/*
 * Shows a three-page image tutorial in a ViewPager with a circle indicator, a Next button that
 * moves forward one page, and a Finish button that appears on the last page and opens
 * Main_Recipe_Layout. The page listener stores the current index in pos, which Next reads, and
 * MyAdapter builds each page from imagedata.
 */
package com.example.waycreon.receipeapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import me.relex.circleindicator.CircleIndicator;

public class Tutorial_Activity extends Activity {
    /**
     * One page per drawable. The adapter's count is this array's length, and the switch in
     * onPageSelected handles exactly indexes 0 to 2.
     */
    int[] imagedata = {R.drawable.page1, R.drawable.page2, R.drawable.page3};
    ViewPager viewpager;
    CircleIndicator indicator;
    Button next, finish;
    /**
     * Index of the last selected page; starts at 0 and changes only in onPageSelected.
     */
    int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_page_layout);

        // Declared final so the Next listener can capture it.
        final ViewPager viewpager = (ViewPager) findViewById(R.id.tutorial_pager);
        indicator = (CircleIndicator) findViewById(R.id.tutorial_indicator);
        next = (Button) findViewById(R.id.nextonet);
        finish = (Button) findViewById(R.id.finishonet);
        MyAdapter mPageAdapter = new MyAdapter();
        viewpager.setAdapter(mPageAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pos = position;
                // Finish is hidden on pages 0 and 1 and shown on page 2; until a page is selected,
                // its visibility is whatever the layout sets.
                switch (position) {
                    case 0:
                        finish.setVisibility(View.GONE);
                        break;
                    case 1:
                        finish.setVisibility(View.GONE);
                        break;
                    case 2:
                        finish.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indicator.setViewPager(viewpager);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the last page this asks for index 3; ViewPager clamps it to the last page,
                // so nothing moves.
                viewpager.setCurrentItem(pos + 1);


            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main screen and finishes the tutorial, so pressing back does not
                // return to it.
                Intent i = new Intent(Tutorial_Activity.this, Main_Recipe_Layout.class);
                startActivity(i);
                finish();

            }
        });


    }


    class MyAdapter extends PagerAdapter {

        View convertView = null;
        LayoutInflater inflater = null;

        @Override
        public int getCount() {
            return imagedata.length;
        }

        @Override
        public View instantiateItem(View container, int position) {
            // Each call inflates a fresh page, shows the image for its position and adds the page
            // to the pager; the view itself is returned as the page key.
            inflater = LayoutInflater.from(Tutorial_Activity.this);
            convertView = inflater.inflate(R.layout.tutorial_pager_item, null);
            ImageView iv = (ImageView) convertView.findViewById(R.id.pagerimage);
            iv.setImageResource(imagedata[position]);
            ((ViewPager) container).addView(convertView, 0);
            return convertView;
        }

        /**
         * Removes the view that instantiateItem returned as the key.
         */
        @Override
        public void destroyItem(View container, int position, Object
                obj) {
            ((ViewPager) container).removeView((View) obj);
        }

        @Override
        public boolean isViewFromObject(View container, Object obj) {
            // The keys are the page views themselves, so an identity comparison matches a view to
            // its page.
            return container == obj;
        }

    }
}
