/*
 * Shows five onboarding screens as swipeable pages with a dot indicator. onCreate inflates the
 * layout, attaches a MyPagerAdapter built on the support FragmentManager to the ViewPager, then
 * links the TabLayout to the pager so that each page gets a tab that follows swipes.
 * MyPagerAdapter maps positions 0 to 4 to a fresh instance of the matching onboarding fragment.
 */
package com.renvaria.android.fhscore.onboarding.ui.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.onboarding.ui.fragments.FragmentOnboardingFifth;
import com.renvaria.android.fhscore.onboarding.ui.fragments.FragmentOnboardingFirst;
import com.renvaria.android.fhscore.onboarding.ui.fragments.FragmentOnboardingFourth;
import com.renvaria.android.fhscore.onboarding.ui.fragments.FragmentOnboardingSecond;
import com.renvaria.android.fhscore.onboarding.ui.fragments.FragmentOnboardingThird;

public class ActivityOnboarding extends AppCompatActivity {

    FragmentPagerAdapter pagerAdapter;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        ViewPager pager = (ViewPager) findViewById(R.id.onboarding_viewpager);
        // FragmentPagerAdapter keeps the fragments it creates in this FragmentManager, so getItem
        // runs only for positions that have no fragment yet.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.indicator);
        // Passing true makes the TabLayout rebuild its tabs if the pager's adapter or the
        // adapter's data changes.
        tabLayout.setupWithViewPager(pager, true);
        // All three callbacks of this listener are empty, so page changes do no extra work here.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public static class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Page count returned by getCount; it must stay equal to the number of cases in getItem,
         * because any position past 4 returns null.
         */
        private static int pageCount = 5;

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return FragmentOnboardingFirst
                            .newInstance();
                case 1:
                    return FragmentOnboardingSecond
                            .newInstance();
                case 2:
                    return FragmentOnboardingThird
                            .newInstance();
                case 3:
                    return FragmentOnboardingFourth
                            .newInstance();
                case 4:
                    return FragmentOnboardingFifth
                            .newInstance();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
