/*
 * Robolectric tests that drive ActivityDashboard through its bottom navigation, the intent actions
 * it is started with or handed while running, and the Back key. Each test builds the activity for
 * a logged-in user with a paired device. It finds the current screen by the fragment in the
 * sleep_frame container, switches tabs by clicking and then draining the main looper, and reads
 * started activities from the Robolectric shadow. Assertions run in order on one activity
 * instance, so later checks rely on what earlier steps did, such as a first-time page or
 * onboarding having already been shown.
 */
package com.renvaria.android.fhscore.dashboard.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.covepreferences.FitnessSocialManager;
import com.renvaria.android.fhscore.AppTestBase;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.dashboard.ui.fragments.FragmentHomeDashboard;
import com.renvaria.android.fhscore.menu.FragmentSettingsMenu;
import com.renvaria.android.fitnessbuddies.fragments.FitnessBuddiesFragment;
import com.renvaria.fastlane.dashboard.FragmentFastlaneHome;
import com.renvaria.fastlane.onboarding.ActivityFastlaneOnboarding;
import com.renvaria.leaderboard.views.activities.ActivityLeaderBoardOnboarding;
import com.renvaria.leaderboard.views.fragment.NoBadgesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The dashboard's tabs, first-time help pages, referral templates, the intents that open it, and Back. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDashboardTest extends AppTestBase {

    /**
     * Stores the login, the device MAC and the paired-device session before the activity is built,
     * so the dashboard starts as it would for a paired user. setup() runs create, start and
     * resume, and the intent action chooses the opening tab.
     */
    ActivityController<ActivityDashboard> open(String action) throws Exception {
        loggedIn("+15550102");
        session.saveConnectedDeviceMAcAddress(MAC);
        session.createDevicePairedSession();
        return Robolectric.buildActivity(ActivityDashboard.class, new Intent(app, ActivityDashboard.class).setAction(action)).setup();
    }

    /**
     * Returns null while no fragment is in the container.
     */
    static Fragment shown(ActivityDashboard dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.sleep_frame);
    }

    /**
     * Idling the main looper runs whatever the click queued, such as fragment transactions, before
     * the next assertion reads the screen.
     */
    static void tab(ActivityDashboard dashboard, int id) {
        dashboard.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsOpenTheirScreensWithTheirFirstTimePages() throws Exception {
        ActivityDashboard dashboard = open("HomeScreen").get();
        assertTrue(shown(dashboard) instanceof FragmentHomeDashboard);
        SharedPreferences social = app.getSharedPreferences("CoveFitnessSocial", Context.MODE_PRIVATE);
        // The referral data reaches these preferences some time after the screen opens, so the
        // test polls until the key exists before reading its value.
        runUntil(() -> social.contains(FitnessSocialManager.KEY_APP_REFERAL_DATA));
        assertTrue(social.getString(FitnessSocialManager.KEY_APP_REFERAL_DATA, "").contains("https://example.com/invite/buddy"));

        tab(dashboard, R.id.navigation_buddies);
        assertTrue(shown(dashboard) instanceof FitnessBuddiesFragment);
        // Opened from the navigation bar, the buddies screen gets tab_pos 0; the
        // "fitness_messages_core" intent below gives 1.
        assertEquals(0, shown(dashboard).getArguments().getInt("tab_pos"));
        // The buddies help page shows on this first visit, and close_help hides it with GONE
        // rather than INVISIBLE.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.buddies_help).getVisibility());
        dashboard.findViewById(R.id.close_help).performClick();
        assertEquals(View.GONE, dashboard.findViewById(R.id.buddies_help).getVisibility());

        tab(dashboard, R.id.navigation_fastlane);
        // The first Fastlane visit both starts the onboarding activity and puts
        // FragmentFastlaneHome in the container.
        assertEquals(ActivityFastlaneOnboarding.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(dashboard) instanceof FragmentFastlaneHome);
        tab(dashboard, R.id.navigation_more);
        assertTrue(shown(dashboard) instanceof FragmentSettingsMenu);
        tab(dashboard, R.id.navigation_fastlane);
        // On the second Fastlane visit no activity is started, so onboarding is expected only on
        // the first visit.
        assertEquals(null, shadowOf(dashboard).getNextStartedActivity());
        tab(dashboard, R.id.navigation_home);
        assertTrue(shown(dashboard) instanceof FragmentHomeDashboard);
    }

    @Test
    public void intentsOpenTheirTabs() throws Exception {
        Intent badges = new Intent("LeaderHomeScreen");
        // The manifest must route the bare "LeaderHomeScreen" action to the dashboard, so an
        // intent with no component still opens it.
        assertEquals(ActivityDashboard.class.getName(), app.getPackageManager().resolveActivity(badges, 0).activityInfo.name);
        ActivityDashboard fromBadges = open("LeaderHomeScreen").get();
        assertEquals(R.id.navigation_achievements, ((BottomNavigationView) fromBadges.findViewById(R.id.navigation)).getSelectedItemId());
        assertEquals(ActivityLeaderBoardOnboarding.class.getName(), shadowOf(fromBadges).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(fromBadges) instanceof NoBadgesFragment);

        // Built directly rather than with open, so the controller stays available to hand the
        // running activity a new intent.
        ActivityController<ActivityDashboard> controller = Robolectric.buildActivity(ActivityDashboard.class,
                new Intent(app, ActivityDashboard.class).setAction("HomeScreen")).setup();
        ActivityDashboard dashboard = controller.get();
        // newIntent delivers the intent to the running instance in the way a single-top launch
        // would, and the idle lets the tab switch finish.
        controller.newIntent(new Intent(app, ActivityDashboard.class).setAction("fitness_messages_core"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_buddies, ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).getSelectedItemId());
        // The messages action selects the buddies tab but opens it at position 1.
        assertEquals(1, shown(dashboard).getArguments().getInt("tab_pos"));
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        ActivityDashboard dashboard = open("HomeScreen").get();
        // The first Back only shows the press_again_to_close toast; the second, with no other step
        // in between, finishes the activity.
        dashboard.onBackPressed();
        assertEquals(app.getString(R.string.press_again_to_close), ShadowToast.getTextOfLatestToast());
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }
}
