/*
 * Shows the first-time fragment in its container. The fragment is added only when there is no
 * saved state, because after recreation the fragment manager restores it and adding it again would
 * stack a second copy.
 */
package com.renvaria.leaderboard.views.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renvaria.leaderboard.R;
import com.renvaria.leaderboard.views.fragment.LeaderBoardFTUFragment;

/**
 * The badges' first-time screen.
 */
public class ActivityLeaderBoardOnboarding extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board_onboarding);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.leaderboard_container, new LeaderBoardFTUFragment()).commit();
        }
    }
}
