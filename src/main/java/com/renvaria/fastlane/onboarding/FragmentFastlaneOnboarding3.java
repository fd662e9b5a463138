/*
 * A static introduction page with no arguments or state. newInstance only constructs it, and
 * onCreateView inflates a fixed layout.
 */
package com.renvaria.fastlane.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvaria.fastlane.R;

/**
 * Page 3 of the timeline's introduction.
 */
public class FragmentFastlaneOnboarding3 extends Fragment {

    public static FragmentFastlaneOnboarding3 newInstance() {
        return new FragmentFastlaneOnboarding3();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_fastlane_onboarding3, container, false);
    }
}
