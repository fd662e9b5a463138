package com.renvaria.leaderboard;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.renvaria.fastlane.dashboard.ActivityFastlaneHome;
import com.renvaria.leaderboard.views.fragment.BadgesHomeFragment;
import com.renvaria.leaderboard.views.fragment.MyBadgesFragment;

/**
 * Moves between the badges screens. They open over whatever the host shows, and Back returns to it.
 */
public class LeaderBoardNavigator {

    public static void navigateToBadgesScreen(FragmentActivity activity) {
        show(activity, new BadgesHomeFragment());
    }

    public static void navigateToMyBadgesScreen(FragmentActivity activity) {
        show(activity, new MyBadgesFragment());
    }

    /** Badges come from places checked in at: the timeline, where the user checks in. */
    public static void navigateToSelectAddressScreen(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, ActivityFastlaneHome.class));
    }

    private static void show(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).addToBackStack(null).commit();
    }
}
