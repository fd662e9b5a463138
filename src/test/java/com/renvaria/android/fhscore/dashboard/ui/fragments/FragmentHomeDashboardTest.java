/*
 * Tests that the home screen shows today's figures, last night's sleep and the live heart rate
 * after a band sync, that its band icon follows the connection, and that each row opens its own
 * screen. All band data is set before the activity is built. The test then polls until both the
 * heart rate and the sleep hours appear, because they arrive separately and asynchronously.
 * Helpers read a TextView's text, the drawable resource the band icon was created from, and the
 * target of the activity a click starts.
 */
package com.renvaria.android.fhscore.dashboard.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaria.android.fhscore.AppTestBase;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.dashboard.ui.activities.ActivityDashboard;
import com.renvaria.covedb.deviceinfo.DeviceInfoRepository;
import com.renvaria.covedb.deviceinfo.EntityDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import standin.band.StandInBand;

/** Home: today's figures and last night's sleep after a sync, the live heart rate, the band icon, the rows. */
@RunWith(RobolectricTestRunner.class)
public class FragmentHomeDashboardTest extends AppTestBase {

    /**
     * An empty band day daysAgo days before now. Its totals and slots are left at their defaults.
     */
    static StandInBand.Day day(int daysAgo) {
        StandInBand.Day day = new StandInBand.Day(Calendar.getInstance());
        day.date.add(Calendar.DATE, -daysAgo);
        return day;
    }

    String text(ActivityDashboard dashboard, int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    int bandIcon(ActivityDashboard dashboard) {
        // Compares resource ids, not images, by asking the shadow which resource the drawable was
        // built from.
        return shadowOf(((ImageView) dashboard.findViewById(R.id.iv_band_connection_status)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the class name for an explicit intent, or the data URI for an implicit one such as a
     * web link. getNextStartedActivity removes the intent it returns, so consecutive calls each
     * see the next one.
     */
    String opened(ActivityDashboard dashboard, int id) {
        dashboard.findViewById(id).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        return next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
    }

    @Test
    public void homeShowsTheSyncedDayAndOpensItsScreens() throws Exception {
        loggedIn("+15550103");
        session.saveConnectedDeviceMAcAddress(MAC);
        session.createDevicePairedSession();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        EntityDeviceInfo info = new EntityDeviceInfo();
        info.setMacAddress(MAC);
        // A last sync date of yesterday makes the sync reach back over both days placed on the
        // band.
        info.setLastSyncDate(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()));
        DeviceInfoRepository.getInstance(app).insertDeviceInfo(info);
        StandInBand.Day today = day(0);
        today.steps = 6000;
        today.kcal = 250;
        today.distance = 4.2f;
        // Slots 0 to 7 are today's first two hours, 8 × 15 = 120 minutes. With yesterday's slots
        // 92 to 95 (hour 23, 60 minutes), that makes 180 minutes, shown as 3 hours 0 minutes.
        for (int slot = 0; slot < 8; slot++) today.slots[slot] = StandInBand.Slot.sleep(1, 1, 1, 1, 1, 1, 1, 1);
        band.days.put(0, today);
        StandInBand.Day before = day(1);
        for (int slot = 92; slot < 96; slot++) before.slots[slot] = StandInBand.Slot.sleep(5, 5, 5, 5, 5, 5, 5, 5);
        band.days.put(1, before);
        // Only the first reading, 74, is expected on screen once the polling below ends.
        band.liveHeartRate = new int[]{74, 90, 60};

        ActivityDashboard dashboard = Robolectric.buildActivity(ActivityDashboard.class,
                new Intent(app, ActivityDashboard.class).setAction("HomeScreen")).setup().get();
        // Both conditions are needed: either value alone can appear before the other.
        runUntil(() -> text(dashboard, R.id.heart_rate).equals("74") && text(dashboard, R.id.sleep_time_hour).equals("3"));

        assertEquals("6000", text(dashboard, R.id.steps_count));
        // The calorie and distance texts carry a trailing space, and calories show one decimal
        // place.
        assertEquals("250.0 ", text(dashboard, R.id.cal_textview));
        assertEquals("4.2 ", text(dashboard, R.id.distance_textview));
        assertEquals("3", text(dashboard, R.id.sleep_time_hour));
        assertEquals("0", text(dashboard, R.id.sleep_time_minutes));
        assertEquals("74", text(dashboard, R.id.heart_rate));
        assertEquals(R.drawable.band, bandIcon(dashboard));
        // The icon changes only after the disconnect has been handled, so the test polls for it.
        band.leave();
        runUntil(() -> bandIcon(dashboard) == R.drawable.band_disconnected);
        assertEquals(R.drawable.band_disconnected, bandIcon(dashboard));

        assertEquals("com.renvaria.android.fhscore.fitness.ActivityFitnessHome", opened(dashboard, R.id.fitness_frame_layout));
        assertEquals("com.renvaria.android.fhscore.sleep.ActivitySleepHome", opened(dashboard, R.id.sleep_frame_layout));
        assertEquals("com.renvaria.android.fhscore.heartrate.ActivityHeartRateDashboard", opened(dashboard, R.id.circularProgressbar));
        assertEquals("com.renvaria.android.fhscore.googlefit.GoogleFitConnectActivity", opened(dashboard, R.id.gfit_layout));
        // The first tap shows the share_help page; the tap after it leads to TrackListActivity.
        dashboard.findViewById(R.id.virtual_run_layout).performClick();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.share_help).getVisibility());
        assertEquals("com.renvaria.virtualrun.ui.activities.TrackListActivity", opened(dashboard, R.id.virtual_run_layout));
        // The started link may end with a slash, so one trailing slash is stripped before
        // comparing.
        assertEquals("https://www.brand.example", opened(dashboard, R.id.bottom_logo).replaceAll("/$", ""));
    }
}
