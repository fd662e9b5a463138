/*
 * Shows a first-time introduction screen for the leaderboard with two tap targets: one opens the
 * badges screen through LeaderBoardNavigator, and the other records that the introduction has been
 * seen and closes the hosting activity.
 */
package com.renvaria.leaderboard.views.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvaria.leaderboard.LeaderBoardNavigator;
import com.renvaria.leaderboard.R;
import com.renvaria.leaderboard.utils.LeaderBoardDataUtiils;

public class LeaderBoardFTUFragment extends Fragment {

    TextView learnAboutBadgesText;
    TextView skipText;


    public LeaderBoardFTUFragment() {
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
        View view = inflater.inflate(R.layout.fragment_leader_board_ftu, container, false);

        // init fields
        learnAboutBadgesText = (TextView) view.findViewById(R.id.learnAboutBadges);
        skipText = (TextView) view.findViewById(R.id.skip);

        // set click listeners
        learnAboutBadgesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLearnAboutBadgeClick();
            }
        });

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipClick();
            }
        });


        return view;
    }


    /**
     * Unlike onSkipClick, this neither saves the first-time flag nor finishes the activity; it
     * only asks the navigator to open the badges screen.
     */
    public void onLearnAboutBadgeClick() {
        LeaderBoardNavigator.navigateToBadgesScreen(getActivity());
    }

    /**
     * The first-time flag is stored as true before finish() is called, so it is written while
     * getActivity() still returns the hosting activity. finish() then closes that whole activity,
     * not just this fragment.
     */
    public void onSkipClick() {
        LeaderBoardDataUtiils.saveFirstTimeLeaderBoardShown(getActivity(), true);
        getActivity().finish();
    }


}
