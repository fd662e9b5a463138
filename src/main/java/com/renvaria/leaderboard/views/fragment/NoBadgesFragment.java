/*
 * Shows a placeholder screen for a user with no badges, offering two ways forward. Tapping the
 * badges text opens the badges screen, and tapping the location icon opens the address selection
 * screen, each through LeaderBoardNavigator with the hosting activity.
 */
package com.renvaria.leaderboard.views.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaria.leaderboard.LeaderBoardNavigator;
import com.renvaria.leaderboard.R;

public class NoBadgesFragment extends Fragment {

    TextView badgesText;

    private ImageView locationIcon;


    public NoBadgesFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_no_badges, container, false);


        // init fields
        badgesText = (TextView) view.findViewById(R.id.badges);
        // Both ids are looked up in the inflated view, so the layout must contain them for the
        // listener setup below to work.
        locationIcon = (ImageView) view.findViewById(R.id.location);

        // set listeners
        badgesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBadgeClick();
            }
        });

        locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectAddressClick();
            }
        });

        return view;
    }


    /**
     * Only calls the navigator; this fragment and its activity stay as they are.
     */
    public void onBadgeClick() {
        LeaderBoardNavigator.navigateToBadgesScreen(getActivity());
    }


    /**
     * Private, unlike onBadgeClick, so the location icon's listener is its only caller in this
     * class.
     */
    private void onSelectAddressClick() {
        LeaderBoardNavigator.navigateToSelectAddressScreen(getActivity());
    }


}
