/*
 * Shows the help images as swipeable pages, one ViewPager page per drawable id in imageIds.
 */
package com.ixbevik.ProfileBorderPro.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui.HelpPagerAdapter;

import com.ixbevik.ProfileBorderPro.R;

/**
 * First-run help: one page per help image.
 */
public class HelpscreenActivity extends AppCompatActivity {

    public int[] imageIds = {R.drawable.help_page_1, R.drawable.help_page_2};

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_helpscreen);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The adapter gets the id array itself, so adding an id to imageIds adds a page; two ids
        // give two pages.
        viewPager.setAdapter(new HelpPagerAdapter(this, imageIds));
    }
}
