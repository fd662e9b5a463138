/*
 * Builds the fourth onboarding page on the shared slider_page layout: onCreateView inflates it and
 * sets its two text views and its image from the fourth page's string and drawable resources.
 */
package com.renvaria.android.fhscore.onboarding.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaria.android.fhscore.R;

/**
 * Onboarding page 4 of 5: a picture, a title and a line of description.
 */
public class FragmentOnboardingFourth extends Fragment {

    /**
     * Takes no arguments, because everything the page shows is fixed in resources.
     */
    public static FragmentOnboardingFourth newInstance() {
        return new FragmentOnboardingFourth();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, since the fragment manager places the returned view into the
        // container itself.
        View view = inflater.inflate(R.layout.slider_page, container, false);
        ((TextView) view.findViewById(R.id.firstTextview)).setText(R.string.onboarding_title_fourth);
        ((TextView) view.findViewById(R.id.secondTextview)).setText(R.string.onboarding_description_fourth);
        ((ImageView) view.findViewById(R.id.boarding_screen)).setImageResource(R.drawable.onboarding_fourth);
        return view;
    }
}
