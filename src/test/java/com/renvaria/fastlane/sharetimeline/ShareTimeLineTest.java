/*
 * Checks two screens of the fastlane module under Robolectric. The first is the share-timeline
 * activity, fed a fitness card through its intent; the test reads the rendered name and step
 * count, then follows the share button into a chooser that wraps a send intent. The second is the
 * onboarding activity, where the test selects the last of its three tabs and checks the pager
 * position and the visible fragment.
 */
package com.renvaria.fastlane.sharetimeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.covedb.timeline.model.Fitness;
import com.renvaria.fastlane.FastlaneTestBase;
import com.renvaria.fastlane.R;
import com.renvaria.fastlane.onboarding.ActivityFastlaneOnboarding;
import com.renvaria.fastlane.onboarding.FragmentFastlaneOnboarding3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTimeLineTest extends FastlaneTestBase {

    @Test
    public void cardIsShownWithTheUsersNameAndShared() throws Exception {
        // A card of type "FITNESS" with only a step count set is enough for the share screen; it
        // reaches the activity as the "timelinedata" extra.
        TimeLineData card = new TimeLineData(1766050000000L, "2025-12-18", "FITNESS");
        Fitness fitness = new Fitness();
        fitness.setStepsValue(12500);
        card.setFitnessData(fitness);
        ActivityShareTimeLine activity = Robolectric.buildActivity(ActivityShareTimeLine.class,
                new Intent(app, ActivityShareTimeLine.class).putExtra("timelinedata", card)).setup().get();

        // The same user name must show in its own view and also appear inside the fitness title.
        assertEquals("Asha", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        // The step count is shown as bare digits with no grouping: 12500 becomes "12500".
        assertEquals("12500", ((TextView) activity.findViewById(R.id.timeline_steps)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.fitness_title_text)).getText().toString().contains("Asha"));

        activity.findViewById(R.id.share_btn).performClick();
        // The share button starts a chooser rather than the send intent itself; the ACTION_SEND
        // intent sits inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
    }

    @Test
    public void onboardingHasItsThreePages() {
        ActivityFastlaneOnboarding activity = Robolectric.buildActivity(ActivityFastlaneOnboarding.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // Index 2 is the third tab. Idling the main looper lets the pager's page change run before
        // its position is read.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // The most recently added fragment in the manager is taken as the page now shown; it must
        // be the third onboarding fragment and actually visible.
        Fragment shown = pages.get(pages.size() - 1);
        assertTrue(shown instanceof FragmentFastlaneOnboarding3);
        assertTrue(shown.getView().isShown());
    }
}
