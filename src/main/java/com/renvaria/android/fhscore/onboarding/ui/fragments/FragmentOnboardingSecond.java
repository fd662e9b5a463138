/*
 * Builds the second onboarding page on the slider_page layout shared by every page: onCreateView
 * inflates it, then sets the title, description and image from the second page's resources.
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
 * Onboarding page 2 of 5: a picture, a title and a line of description.
 */
public class FragmentOnboardingSecond extends Fragment {

    /**
     * No arguments are passed, as the page's content is fixed in resources.
     */
    public static FragmentOnboardingSecond newInstance() {
        return new FragmentOnboardingSecond();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is left unattached, because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.slider_page, container, false);
        ((TextView) view.findViewById(R.id.firstTextview)).setText(R.string.onboarding_title_second);
        ((TextView) view.findViewById(R.id.secondTextview)).setText(R.string.onboarding_description_second);
        ((ImageView) view.findViewById(R.id.boarding_screen)).setImageResource(R.drawable.onboarding_second);
        return view;
    }
}
