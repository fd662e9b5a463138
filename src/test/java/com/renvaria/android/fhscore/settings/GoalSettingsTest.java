/*
 * Tests the goal settings screen. A steps goal picked in the dialog reaches the paired band, then
 * the stored goal data, and a second pick keeps the same goal id. A sleep goal is stored as
 * minutes. With no paired band, a steps pick shows the connect prompt and stores nothing. Each
 * test clicks a row to open a picker dialog, sets and confirms it with pick, then waits on the
 * stored data with idleUntil.
 */
package com.renvaria.android.fhscore.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.example.covepreferences.UserDataManager;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.ui.activities.ActivityGoalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoalSettingsTest extends SettingsTestBase {

    @Test
    public void stepsGoalGoesToTheBandThenTheServerThenIsStored() throws Exception {
        pairBand();
        ActivityGoalSettings activity = Robolectric.buildActivity(ActivityGoalSettings.class).setup().get();
        final UserDataManager stored = UserDataManager.getInstance(app);
        activity.findViewById(R.id.steps_layout).performClick();
        // The asserts below pair picker value 11 with a 12000-step goal, and value 14 with 15000.
        pick(R.id.number_picker, 11).findViewById(R.id.ok_popup).performClick();
        // The goal reaches storage only after the band and server callbacks run on the main
        // looper, so the band's value is checked after this wait.
        idleUntil(() -> stored.getFitnessGoalStepsData() != null);
        assertEquals(12000, band.goal);
        assertEquals("12000 steps", ((TextView) activity.findViewById(R.id.steps_goal_value)).getText().toString());
        // The id is kept so the second save can be shown to update this same goal record instead
        // of creating another.
        final int goalId = stored.getFitnessGoalStepsData().goalId;
        assertEquals(12000, stored.getFitnessGoalStepsData().target);
        assertEquals(12000, stored.getGoalSttingsData().getSteps());

        // a known goal is updated on the server, under its id
        activity.findViewById(R.id.steps_layout).performClick();
        pick(R.id.number_picker, 14).findViewById(R.id.ok_popup).performClick();
        // The goal data already exists from the first save, so the wait is on the new target
        // rather than on non-null.
        idleUntil(() -> stored.getFitnessGoalStepsData().target == 15000);
        assertEquals(15000, band.goal);
        assertEquals(goalId, stored.getFitnessGoalStepsData().goalId);
    }

    @Test
    public void sleepGoalGoesToTheServerInMinutes() throws Exception {
        ActivityGoalSettings activity = Robolectric.buildActivity(ActivityGoalSettings.class).setup().get();
        final UserDataManager stored = UserDataManager.getInstance(app);
        activity.findViewById(R.id.sleep_layout).performClick();
        pick(R.id.number_picker, 7).findViewById(R.id.ok_popup).performClick();
        idleUntil(() -> stored.getFitnessGoalSleepData() != null);
        // 7 hours times 60 gives the 420 minutes held on the fitness goal, while the goal settings
        // keep the hour count.
        assertEquals(420, stored.getFitnessGoalSleepData().target);
        assertEquals(7, stored.getGoalSttingsData().getSleep_hours());
    }

    @Test
    public void stepsGoalNeedsTheBand() throws Exception {
        // No pairBand call here, so no band is connected when the goal is confirmed.
        ActivityGoalSettings activity = Robolectric.buildActivity(ActivityGoalSettings.class).setup().get();
        activity.findViewById(R.id.steps_layout).performClick();
        pick(R.id.number_picker, 11).findViewById(R.id.ok_popup).performClick();
        // The condition holds at once, so no looper time passes; the toast and the empty store are
        // checked as the click left them.
        idleUntil(() -> true);
        assertEquals(activity.getString(R.string.please_connect_the_device), ShadowToast.getTextOfLatestToast());
        assertNull(UserDataManager.getInstance(app).getGoalSttingsData());
    }
}
