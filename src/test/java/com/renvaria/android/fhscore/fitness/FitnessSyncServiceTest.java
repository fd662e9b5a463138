/*
 * Checks the fitness sync service end to end against the server that the tests run with. Walk,
 * sleep and heart-rate rows are stored under one band address, the sync action uploads them, and
 * the retrieve action, run after the session has switched to a second address, writes them back
 * locally under that second address. The run helper starts the service as the system would and
 * drives it until it stops itself, so every assertion sees a finished sync. The second test stores
 * two walk days but gives hourly rows to only one of them, and checks that the service still stops
 * and the server holds exactly that one day.
 */
package com.renvaria.android.fhscore.fitness;

import static com.renvaria.android.fhscore.fitness.FitnessScreensTest.daysAgo;
import static com.renvaria.covedb.RoomTestSupport.awaitAsyncTasks;
import static com.renvaria.covedb.RoomTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.gcm.TaskParams;
import com.renvaria.android.fhscore.AppTestBase;
import com.renvaria.coveaccess.CoveActivityTracker;
import com.renvaria.coveaccess.fitness.ActivityType;
import com.renvaria.coveaccess.fitness.model.ActivityData;
import com.renvaria.covedb.RoomTestSupport;
import com.renvaria.covedb.heartrate.EntityMinuteHeartRateData;
import com.renvaria.covedb.heartrate.HeartRateRepository;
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
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FitnessSyncServiceTest extends AppTestBase {
    private static final String OTHER_MAC = "C4:7C:8D:6A:17:99";
    /**
     * Counts FitnessDataDownloadCompleted events received while this test object is registered on
     * the bus; the retrieve test expects exactly one for the whole run.
     */
    private int downloads;

    @Subscribe
    public void onDownloaded(FitnessDataDownloadCompleted event) {
        downloads++;
    }

    /** Runs the service with the intent as Android would, until it stops itself. */
    private void run(Intent intent) throws Exception {
        // Create and then onStartCommand with flags 0 and start id 1, the same order the system
        // uses for a started service.
        ServiceController<FitnessSyncService> service = Robolectric.buildService(FitnessSyncService.class, intent).create().startCommand(0, 1);
        // Polls until the service has called stopSelf; the assertion that follows fails the test
        // if runUntil gave up before that happened.
        runUntil(() -> shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Destroying the controller lets the service's onDestroy run before the next run builds a
        // fresh instance.
        service.destroy();
    }

    @Test
    public void syncUploadsWalkSleepAndHeartRateAndRetriveDownloadsThemBack() throws Exception {
        RoomTestSupport.runLiveDataInline();
        loggedIn("+15550801");
        session.saveConnectedDeviceMAcAddress(MAC);
        // All rows use this one date, so the upload and the later download can be matched by day.
        String day = daysAgo(2);
        DailyWalkData walk = new DailyWalkData();
        walk.setmDate(day);
        walk.setMac_address(MAC);
        walk.setValue(4200);
        walk.setCalories(150);
        walk.setMeters(3000);
        WalkRepository.getInstance(app).insertDailyData(walk);
        HourlyWalkData hour = new HourlyWalkData(day, "09:00:00", "10:00:00", new ArrayList<>(Arrays.asList(1, 2)), 4200);
        hour.setMac_address(MAC);
        hour.setCalories(150);
        // The hourly row carries calories 150, a value the retrieve must bring back under the
        // other address.
        WalkRepository.getInstance(app).insertHourlyStepsData(Arrays.asList(hour));
        DailySleepData sleep = new DailySleepData();
        sleep.setDate(day);
        sleep.setMac_address(MAC);
        sleep.setValue(60);
        SleepRepository.getInstance(app).insertDailySleepData(sleep);
        HourlySleepData night = new HourlySleepData();
        night.setDate(day);
        night.setMac_address(MAC);
        night.setStartTime("01:00:00");
        night.setEndTime("02:00:00");
        night.setIntervalValue(60);
        night.setDeepSleep(25);
        night.setLigthSleep(30);
        night.setAwake(5);
        SleepRepository.getInstance(app).insertHourlySleepData(Arrays.asList(night));
        EntityMinuteHeartRateData heart = new EntityMinuteHeartRateData();
        heart.setMac_address(MAC);
        heart.setDate(day);
        heart.setStart_time("09:00:00");
        heart.setEnd_time("10:00:00");
        heart.setMax_heart_rate(120);
        heart.setMin_heart_rate(60);
        HeartRateRepository.getInstance(app).inserHeartRateDataList(Arrays.asList(heart));
        // The repository inserts run asynchronously, so this waits for every row to exist before
        // the sync reads them.
        awaitAsyncTasks();

        // The hourly GCM task starts the service with the sync action.
        Robolectric.setupService(FitnessSyncScheduler.class).onRunTask(new TaskParams("fitness_sync"));
        // The scheduler only queues a start intent; the test takes that intent and runs the
        // service with it itself.
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals("action_fitness_sync", sync.getAction());
        run(sync);

        // Another band on this account: what it gets can only have come from the server.
        session.saveConnectedDeviceMAcAddress(OTHER_MAC);
        // A fresh bus, as at a start of the app: screens of earlier tests may still be registered.
        Field bus = CoveEventBusManager.class.getDeclaredField("instance");
        bus.setAccessible(true);
        // The static field is set to null on the class itself, so the next getInstance call builds
        // a new bus with no earlier subscribers.
        bus.set(null, null);
        CoveEventBusManager.getInstance().getEventBus().register(this);
        // The unregister sits in finally so that this test is not left subscribed if the run
        // throws.
        try {
            run(new Intent(app, FitnessSyncService.class).setAction("action_fitness_retrive"));
        } finally {
            CoveEventBusManager.getInstance().getEventBus().unregister(this);
        }
        // The downloaded rows are written asynchronously, so this waits before anything is read.
        awaitAsyncTasks();
        // One completion event covers all the data types downloaded together.
        assertEquals(1, downloads);
        DailyWalkData walked = read(WalkRepository.getInstance(app).getDailyWalkDataForDate(day, OTHER_MAC));
        assertEquals(4200, walked.getValue());
        assertEquals(3000, walked.getMeters());
        List<HourlyWalkData> hours = read(WalkRepository.getInstance(app).getHourlyWalkDataForDate(day, true, OTHER_MAC));
        assertEquals(1, hours.size());
        assertEquals(150, hours.get(0).getCalories());
        List<DailySleepData> nights = read(SleepRepository.getInstance(app).getTotalSleepDataFrom(OTHER_MAC));
        assertEquals(1, nights.size());
        // Deep and light sleep were set only on the hourly row, yet here they are read back from
        // the daily row.
        assertEquals(25, nights.get(0).getDeepSleep());
        assertEquals(30, nights.get(0).getLightSleep());
        List<HourlySleepData> sleptHours = read(SleepRepository.getInstance(app).getCompleteHourlySleepDataForDate(day, OTHER_MAC));
        assertEquals(5, sleptHours.get(0).getAwake());
        // The heart-rate query filters by date only, so rows under both addresses come back; only
        // OTHER_MAC rows are counted, and exactly one is expected.
        int beats = 0;
        for (EntityMinuteHeartRateData row : read(HeartRateRepository.getInstance(app).getHearRateDataFor(day))) {
            if (OTHER_MAC.equals(row.getMac_address())) {
                assertEquals(120, row.getMax_heart_rate());
                beats++;
            }
        }
        assertEquals(1, beats);
    }

    @Test
    public void datesWithoutHourlyRowsStillLetTheWalkUploadAndTheSyncStop() throws Exception {
        RoomTestSupport.runLiveDataInline();
        loggedIn("+15550802");
        session.saveConnectedDeviceMAcAddress(MAC);
        String day = daysAgo(2);
        // Two days of walk data, three days ago and two days ago; only the later day gets an
        // hourly row.
        for (String date : Arrays.asList(daysAgo(3), day)) {
            DailyWalkData walk = new DailyWalkData();
            walk.setmDate(date);
            walk.setMac_address(MAC);
            walk.setValue(4200);
            WalkRepository.getInstance(app).insertDailyData(walk);
        }
        HourlyWalkData hour = new HourlyWalkData(day, "09:00:00", "10:00:00", new ArrayList<>(Arrays.asList(1, 2)), 4200);
        hour.setMac_address(MAC);
        WalkRepository.getInstance(app).insertHourlyStepsData(Arrays.asList(hour));
        // A night with no hourly rows.
        DailySleepData sleep = new DailySleepData();
        sleep.setDate(day);
        sleep.setMac_address(MAC);
        sleep.setValue(60);
        SleepRepository.getInstance(app).insertDailySleepData(sleep);
        awaitAsyncTasks();

        // Runs the sync action directly, without the scheduler.
        run(new Intent(app, FitnessSyncService.class).setAction("action_fitness_sync"));
        Result<ActivityData> walked = new Result<>();
        // Asks the server for walk data from three days ago through today; the answer is collected
        // in walked.
        CoveActivityTracker.getActivityDataFromServer(daysAgo(3), daysAgo(0), ActivityType.WALK, true, walked);
        // Only the day with hourly rows reached the server, and the service still stopped even
        // though the other date had no hourly rows.
        assertEquals(1, ok(walked).data.size());
        assertEquals(day, ok(walked).data.get(0).getDate());
    }
}
