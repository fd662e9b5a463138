/*
 * Covers the leaderboard's badge screens and badge cache under Robolectric. Tests go from the
 * first-time screen to the all-badges list, a badge's levels dialog and the user's own badges,
 * waiting on server answers with waitFor. They also check that skipping the first-time screen is
 * remembered, that the API intent service fills both badge caches, and how the no-badges and
 * badge-notification fragments navigate. The fragments are hosted in a bare FragmentActivity so
 * each can be checked alone.
 */
package com.renvaria.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvaria.fastlane.FastlaneTestBase;
import com.renvaria.fastlane.dashboard.ActivityFastlaneHome;
import com.renvaria.leaderboard.services.LeaderBoardApiIntentService;
import com.renvaria.leaderboard.utils.LeaderBoardDataUtiils;
import com.renvaria.leaderboard.views.activities.ActivityLeaderBoardOnboarding;
import com.renvaria.leaderboard.views.fragment.BadgesHomeFragment;
import com.renvaria.leaderboard.views.fragment.MultipleBadgeNotificationFragment;
import com.renvaria.leaderboard.views.fragment.NoBadgesFragment;
import com.renvaria.leaderboard.views.fragment.OneBadgeNotificationFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BadgesTest extends FastlaneTestBase {

    /**
     * Returns the list only once it exists, is visible, has an adapter and holds at least one
     * item; otherwise it returns null, which keeps waitFor polling. The layout pass gives the list
     * a 1080x3000 frame so getChildAt finds bound rows.
     */
    private static RecyclerView shownList(FragmentActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        if (list == null || list.getVisibility() != View.VISIBLE || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
            return null;
        }
        // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the list measures freely before
        // the fixed layout below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return list;
    }

    /**
     * Adds the fragment to android.R.id.content with commitNow, so its views exist as soon as this
     * returns and can be clicked straight away.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void firstTimeScreenLeadsToAllBadgesTheirLevelsAndMyBadges() throws Exception {
        final ActivityLeaderBoardOnboarding activity = Robolectric.buildActivity(ActivityLeaderBoardOnboarding.class).setup().get();
        // Badge data comes from the server, so the test waits until the all-badges list actually
        // has rows.
        activity.findViewById(R.id.learnAboutBadges).performClick();
        waitFor(() -> shownList(activity, R.id.badgesRecyclerView) != null);
        RecyclerView all = shownList(activity, R.id.badgesRecyclerView);
        String firstBadge = ((TextView) all.getChildAt(0).findViewById(R.id.badge_item_name)).getText().toString();

        // Tapping the first row must open a dialog for that same badge, with a visible, non-empty
        // list of levels.
        all.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(firstBadge, ((TextView) dialog.findViewById(R.id.badgeName)).getText().toString());
        RecyclerView levels = dialog.findViewById(R.id.levelRecyclerview);
        assertEquals(View.VISIBLE, levels.getVisibility());
        assertTrue(levels.getAdapter().getItemCount() > 0);
        // The dialog is closed so the next click reaches the activity's own button.
        dialog.findViewById(R.id.close).performClick();

        // Nothing cached yet: the user's badges still show once the server answers.
        activity.findViewById(R.id.showMyBadges).performClick();
        // The id is spelled myBages in the resources. The list must fill from the server even
        // though no badges were cached before.
        waitFor(() -> shownList(activity, R.id.myBagesRecyclerView) != null);
        // Showing the user's badges leaves both caches filled, so later opens can read them.
        assertNotNull(LeaderBoardDataUtiils.getMyBadges(activity));
        assertNotNull(LeaderBoardDataUtiils.getAllBadges(activity));
    }

    @Test
    public void skippingTheFirstTimeScreenIsRemembered() {
        ActivityLeaderBoardOnboarding activity = Robolectric.buildActivity(ActivityLeaderBoardOnboarding.class).setup().get();
        // Skip both finishes the screen and stores the first-time flag that is checked on the next
        // line.
        activity.findViewById(R.id.skip).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(LeaderBoardDataUtiils.isFirstTimeLeaderBoardShown(app));
    }

    @Test
    public void serviceCachesAllBadgesAndTheUsers() throws Exception {
        // The intent service is started directly with no caller, and the test waits until both
        // caches hold data.
        Robolectric.buildService(LeaderBoardApiIntentService.class).create().startCommand(0, 1);
        waitFor(() -> LeaderBoardDataUtiils.getAllBadges(app) != null && LeaderBoardDataUtiils.getMyBadges(app) != null);
        // The cached all-badges value must contain "badgeName", the field the badge JSON uses.
        assertTrue(LeaderBoardDataUtiils.getAllBadges(app).contains("badgeName"));
    }

    @Test
    public void noBadgesScreenOpensBadgesOrTheTimeline() {
        FragmentActivity activity = host(new NoBadgesFragment());
        // The location button starts ActivityFastlaneHome as a new activity. The badges button
        // instead swaps BadgesHomeFragment into the same container, which shows only after the
        // main looper idles.
        activity.findViewById(R.id.location).performClick();
        assertEquals(ActivityFastlaneHome.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.badges).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof BadgesHomeFragment);
    }

    @Test
    public void badgeNotificationsShowTheBadgeAndLeadToMyBadges() throws Exception {
        // The fragment takes its content as one JSON string. The title and badgeName fields are
        // read back from their views.
        String json = new JSONObject().put("title", "New level!").put("badgeName", "Explorer")
                .put("message", "You checked in at 5 places").put("levelDescription", "Level 1").toString();
        FragmentActivity one = host(OneBadgeNotificationFragment.newInstance(json));
        assertEquals("New level!", ((TextView) one.findViewById(R.id.title)).getText().toString());
        assertEquals("Explorer", ((TextView) one.findViewById(R.id.badgeName)).getText().toString());
        one.findViewById(R.id.myBadges).performClick();
        Intent next = shadowOf(one).getNextStartedActivity();
        // "My badges" is sent as an intent identified by its action "LeaderHomeScreen" rather than
        // by a component, and the host finishes.
        assertEquals("LeaderHomeScreen", next.getAction());
        assertTrue(one.isFinishing());

        // The many-badges fragment is built without arguments; its close button finishes the host.
        FragmentActivity many = host(new MultipleBadgeNotificationFragment());
        many.findViewById(R.id.close).performClick();
        assertTrue(many.isFinishing());
    }
}
