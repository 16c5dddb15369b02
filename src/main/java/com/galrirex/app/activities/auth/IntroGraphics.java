/*
 * Shows a three-page intro carousel. A ViewPager2 is filled through TabsPagerAdapter with three
 * fragments, and a PageChangeListener follows page changes together with the PageIndicatorView.
 * The next button's MultiActionClickListener receives both the pager and the adapter. The root
 * view gets the same edge-to-edge insets handling as the other screens.
 */
package com.galrirex.app.activities.auth;

import app.json.JsonParser;

import app.auth.listeners.MultiActionClickListener;

import app.adapters.TabsPagerAdapter;

import insets.ViewInsetsHelper;
import insets.SlideUpdateListener;

import indicator.PageChangeListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import androidx.core.view.WindowCompat;
import com.rd.PageIndicatorView;
import com.galrirex.app.R;

import app.base.EditorHost;

import java.util.List;
import java.util.WeakHashMap;

import app.callbacks.DialogCallback;

import intro.IntroFirstFragment;
import intro.IntroThirdFragment;
import intro.IntroSecondFragment;

public class IntroGraphics extends EditorHost {
    public static final int NONE = 0;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(JsonParser.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_intro_graphics);

        View mainLayout = findViewById(R.id.main);
        DialogCallback insetsHandler = new DialogCallback(11);
        WeakHashMap viewMap = SlideUpdateListener.viewMap;
        ViewInsetsHelper.setInsetsListener(mainLayout, insetsHandler);

        // UI binding
        ViewPager2 viewPager = findViewById(R.id.introViewPager);
        PageIndicatorView pageIndicator = findViewById(R.id.pageIndicator);

        TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(this);
        tabsPagerAdapter.addFragment(new IntroFirstFragment(), "Intro1");
        tabsPagerAdapter.addFragment(new IntroSecondFragment(), "Intro2");
        tabsPagerAdapter.addFragment(new IntroThirdFragment(), "Intro3");


        // With only three pages, an offscreen limit of 3 keeps every intro fragment alive once it
        // has been created, so swiping back does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        // The fragments are added before the adapter is attached, so the pager sees all three
        // pages from its first layout.
        viewPager.setAdapter(tabsPagerAdapter);
        // The listener is given the indicator view, so page changes reach it without any further
        // wiring here.
        viewPager.registerOnPageChangeCallback(new PageChangeListener(this, pageIndicator));

        // next button click
        findViewById(R.id.nextButton).setOnClickListener(new MultiActionClickListener(this, viewPager, tabsPagerAdapter, 0));

    }
}
