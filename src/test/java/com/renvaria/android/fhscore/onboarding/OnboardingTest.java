/*
 * Pages through onboarding to the fifth of five pages and presses skip, checking that onboarding
 * is recorded as seen and that phone validation opens as a new task while onboarding finishes.
 */
package com.renvaria.android.fhscore.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.example.covepreferences.HelpManager;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.onboarding.ui.activities.ActivityOnboarding;
import com.renvaria.android.fhscore.phonevalidation.ui.activities.ActivityPhoneValidation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void fifthPageMarksOnboardingSeenAndOpensPhoneValidation() throws Exception {
        // The static HelpManager instance is cleared, so the onboarding-visited state does not
        // come from an earlier test.
        Field instance = HelpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ActivityOnboarding activity = Robolectric.buildActivity(ActivityOnboarding.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.onboarding_viewpager);
        // Five indicator tabs, one per page, so index 4 is the last page.
        assertEquals(5, ((TabLayout) activity.findViewById(R.id.indicator)).getTabCount());

        pager.setCurrentItem(4);
        // The page change is settled on the main looper before skip is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.skip).performClick();

        assertTrue(HelpManager.getInstance(activity).onboardingVisited());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPhoneValidation.class.getName(), next.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK leaves phone validation as the only activity in the
        // new task, which the finishing onboarding activity also shows.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
    }
}
