/*
 * Shows a three-page onboarding pager with a tab strip: the pager gets a FastlaneOboardingAdapter
 * and the tab layout is linked to it, so tabs and pages stay in step.
 */
package com.renvaria.fastlane.onboarding;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.renvaria.fastlane.R;

public class ActivityFastlaneOnboarding extends AppCompatActivity {

    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastlane_onboarding);
        ButterKnife.bind(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // The adapter is set before linking so the tab layout has pages to build its tabs from.
        viewPager.setAdapter(new FastlaneOboardingAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

    }
}
