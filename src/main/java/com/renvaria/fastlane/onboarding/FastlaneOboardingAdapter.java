/*
 * Supplies the three onboarding fragments to a pager, choosing the fragment class by page
 * position.
 */
package com.renvaria.fastlane.onboarding;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FastlaneOboardingAdapter extends FragmentPagerAdapter {

    public FastlaneOboardingAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Page 1 is the default, so position 0 and any position other than 1 or 2 get
        // FragmentFastlaneOnboarding1.
        Fragment fragmentFastlaneOnboarding = FragmentFastlaneOnboarding1.newInstance();
        if(position == 1){
            fragmentFastlaneOnboarding = FragmentFastlaneOnboarding2.newInstance();
        }else if(position == 2){
            fragmentFastlaneOnboarding = FragmentFastlaneOnboarding3.newInstance();
        }
        return fragmentFastlaneOnboarding;
    }

    @Override
    public int getCount() {
        // Fixed at three, which keeps requested positions within 0 to 2.
        return 3;
    }
}
