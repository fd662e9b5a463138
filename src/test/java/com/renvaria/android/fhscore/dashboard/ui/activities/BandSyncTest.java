/*
 * Tests that opening the dashboard for a paired user with a stored last sync date reads each day
 * since that date from the band into the walk, sleep and device-info repositories. The test
 * subscribes itself on the CoveEventBusManager bus and records ConnectionState names and a
 * "synced" marker in posted. It waits for the marker, then drains the Room background tasks before
 * reading rows back. Band days and expected dates are computed relative to today, so the checks
 * hold on any run date.
 */
package com.renvaria.android.fhscore.dashboard.ui.activities;

import static com.renvaria.covedb.RoomTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalribex.cuptime.blesdk.ConnectionState;
import com.renvaria.android.fhscore.AppTestBase;
import com.renvaria.android.fhscore.dashboard.ui.DataSyncFromBandCompleted;
import com.renvaria.covedb.RoomTestSupport;
import com.renvaria.covedb.deviceinfo.DeviceInfoRepository;
import com.renvaria.covedb.deviceinfo.EntityDeviceInfo;
import com.renvaria.covedb.sleep.DailySleepData;
import com.renvaria.covedb.sleep.HourlySleepData;
import com.renvaria.covedb.sleep.repository.SleepRepository;
import com.renvaria.covedb.walk.DailyWalkData;
import com.renvaria.covedb.walk.HourlyWalkData;
import com.renvaria.covedb.walk.repository.WalkRepository;
import com.renvaria.utils.CoveEventBusManager;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.band.StandInBand;

/** The dashboard's band sync, from its start as the splash screen opens it for a paired user. */
@RunWith(RobolectricTestRunner.class)
public class BandSyncTest extends AppTestBase {
    /**
     * Bus events in the order they arrive. It is filled only while the test is registered, so
     * events posted before register or after unregister are not recorded.
     */
    final List<String> posted = new ArrayList<>();

    /**
     * Otto picks the subscriber by parameter type. Only the enum name is kept, so the whole list
     * can be compared as one string.
     */
    @Subscribe
    public void on(ConnectionState state) {
        posted.add(state.getState().name());
    }

    @Subscribe
    public void on(DataSyncFromBandCompleted done) {
        posted.add("synced");
    }

    /**
     * A band day daysAgo days before now with its daily totals. km is in kilometres: 3.1 is
     * expected to be stored as 3100 metres.
     */
    static StandInBand.Day day(int daysAgo, int steps, int kcal, float km) {
        StandInBand.Day day = new StandInBand.Day(Calendar.getInstance());
        day.date.add(Calendar.DATE, -daysAgo);
        day.steps = steps;
        day.kcal = kcal;
        day.distance = km;
        return day;
    }

    /**
     * Formats as yyyy-MM-dd, the form the repositories take as date keys.
     */
    static String date(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void daysSinceTheLastSyncBecomeWalkAndSleepRows() throws Exception {
        loggedIn("+15550100");
        session.saveConnectedDeviceMAcAddress(MAC);
        session.createDevicePairedSession();
        EntityDeviceInfo info = new EntityDeviceInfo();
        info.setMacAddress(MAC);
        // With yesterday as the last sync date, the sync is expected to cover yesterday and today,
        // which is why the band holds days 1 and 0.
        info.setLastSyncDate(date(1));
        DeviceInfoRepository.getInstance(app).insertDeviceInfo(info);
        StandInBand.Day yesterday = day(1, 4200, 180, 3.1f);
        // Slots are quarter hours: slot 40 / 4 = hour 10. The 10:00 row is expected to total 1000
        // + 200 = 1200 steps and to list its four slots as [1000, 200, 0, 0].
        yesterday.slots[40] = StandInBand.Slot.sport(1000, 40.5f, 700);
        yesterday.slots[41] = StandInBand.Slot.sport(200, 8.25f, 150);
        // Slots 8 to 11 are hour 2, expected as 60 minutes of deep sleep. Slots 12 and 13 give
        // hour 3 thirty minutes, counted as light, so the day totals 60 + 30 = 90 minutes.
        for (int slot = 8; slot < 12; slot++) yesterday.slots[slot] = StandInBand.Slot.sleep(1, 1, 1, 1, 1, 1, 1, 1);
        yesterday.slots[12] = yesterday.slots[13] = StandInBand.Slot.sleep(5, 5, 5, 5, 5, 5, 5, 5);
        band.days.put(1, yesterday);
        StandInBand.Day today = day(0, 1500, 60, 1.2f);
        // Slot 36 / 4 = hour 9, hence today's ninth hourly row holds 1500.
        today.slots[36] = StandInBand.Slot.sport(1500, 60f, 1200);
        band.days.put(0, today);
        // Registered before the activity is built, so the first CONNECTED is not missed.
        CoveEventBusManager.getInstance().getEventBus().register(this);

        Robolectric.buildActivity(ActivityDashboard.class,
                new Intent(app, ActivityDashboard.class).setAction("HomeScreen")).setup();
        // The "synced" event can arrive before the database writes finish, so the test also waits
        // for the async tasks. Unregistering keeps later events out of posted.
        runUntil(() -> posted.contains("synced"));
        RoomTestSupport.awaitAsyncTasks();
        CoveEventBusManager.getInstance().getEventBus().unregister(this);

        // Exactly one CONNECTED, then the sync marker, with no other state in between.
        assertEquals("[CONNECTED, synced]", posted.toString());
        assertFalse(band.ancs);
        assertTrue(band.clock != null);
        RoomTestSupport.runLiveDataInline();
        List<DailyWalkData> days = read(WalkRepository.getInstance(app).getWalkDataFrom(date(1), date(0)));
        assertEquals(2, days.size());
        assertEquals(4200, days.get(0).getValue());
        assertEquals(180f, days.get(0).getCalories(), 0.001);
        assertEquals(3100, days.get(0).getMeters());
        assertEquals(1500, days.get(1).getValue());
        assertEquals(1200, days.get(1).getMeters());
        List<HourlyWalkData> hours = read(WalkRepository.getInstance(app).getHourlyWalkDataForDate(date(1), true, MAC));
        // One row for each of the 24 hours, including hours with no steps.
        assertEquals(24, hours.size());
        assertEquals("10:00", hours.get(10).getStartTime());
        assertEquals(1200, hours.get(10).getIntervelValue());
        assertEquals("[1000, 200, 0, 0]", hours.get(10).getCodevalue().toString());
        assertEquals(1500, read(WalkRepository.getInstance(app).getHourlyWalkDataForDate(date(0), true, MAC)).get(9).getIntervelValue());
        List<HourlySleepData> night = read(SleepRepository.getInstance(app).getCompleteHourlySleepDataForDate(date(1), MAC));
        assertEquals(60, night.get(2).getIntervalValue());
        assertEquals(60, night.get(2).getDeepSleep());
        assertEquals(30, night.get(3).getIntervalValue());
        DailySleepData sleep = read(SleepRepository.getInstance(app).getSleepDataFrom(date(1), date(1), MAC)).get(0);
        assertEquals(90, sleep.getValue());
        assertEquals(30, sleep.getLightSleep());
        // The stored last sync date moves forward to today.
        assertEquals(date(0), DeviceInfoRepository.getInstance(app).getDeviceInfoBy(MAC).getLastSyncDate());
        List<String> services = new ArrayList<>();
        // The class name and action of each started service are collected and printed on failure,
        // so a missing sync service shows what did start.
        for (Intent started : shadowOf(app).getAllStartedServices()) services.add(started.getComponent().getClassName() + " " + started.getAction());
        assertTrue(services.toString(), services.contains("com.renvaria.android.fhscore.fitness.FitnessSyncService action_fitness_sync"));
    }
}
