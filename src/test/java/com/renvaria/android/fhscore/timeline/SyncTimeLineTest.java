/*
 * A Robolectric test, run against the base class's test server, of building timeline cards from
 * stored walk and sleep data and uploading them. It first clears the sync, database and repository
 * singletons so it starts with an empty database. It then signs up, stores two walk days and one
 * hour of sleep, and runs the sync with an activity as the lifecycle owner. It waits until every
 * card has a log id written back. Last, it checks the server's timeline and the local cards agree.
 */
package com.renvaria.android.fhscore.timeline;

import static com.renvaria.android.fhscore.fitness.FitnessScreensTest.daysAgo;
import static com.renvaria.covedb.RoomTestSupport.awaitAsyncTasks;
import static com.renvaria.covedb.RoomTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvaria.android.fhscore.fitness.ActivityFitnessHome;
import com.renvaria.coveaccess.CoveServerTestBase;
import com.renvaria.coveaccess.timeline.TimeLineManager;
import com.renvaria.coveaccess.timeline.model.FetchTimeLineDataReq;
import com.renvaria.coveaccess.timeline.model.FetchTimeLineDataRes;
import com.renvaria.covedb.CoveAppDatabase;
import com.renvaria.covedb.ProviderDummyData;
import com.renvaria.covedb.RoomTestSupport;
import com.renvaria.covedb.sleep.HourlySleepData;
import com.renvaria.covedb.sleep.repository.SleepRepository;
import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.covedb.timeline.TimeLineRepository;
import com.renvaria.covedb.walk.DailyWalkData;
import com.renvaria.covedb.walk.repository.WalkRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncTimeLineTest extends CoveServerTestBase {
    /**
     * Both the stored rows and the provider's current address use this value.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:05";

    /**
     * Stores one walk day. Meters use integer math, so 5000 steps give 3500 m and 250.0 calories.
     * The product steps * 7 overflows above about 306 million steps.
     */
    private void storeDay(String date, int steps) {
        DailyWalkData day = new DailyWalkData();
        day.setmDate(date);
        day.setMac_address(MAC);
        day.setValue(steps);
        day.setCalories(steps / 20.0);
        day.setMeters(steps * 7 / 10);
        day.setStepsTarget(10000);
        WalkRepository.getInstance(app).insertDailyData(day);
    }

    /**
     * Nulls a static field by reflection. It throws NoSuchFieldException when the class has no
     * field of that name.
     */
    private static void clear(Class<?> c, String name) throws Exception {
        Field instance = c.getDeclaredField(name);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void stepAndSleepCardsAreBuiltFromStoredDaysUploadedAndGivenTheirLogIds() throws Exception {
        RoomTestSupport.runLiveDataInline();
        // A fresh database for this run: cards of other tests would change which days are synced.
        clear(SyncTimeLine.class, "instance");
        // The database and each repository are cleared too, so fresh instances open with no
        // earlier rows.
        clear(CoveAppDatabase.class, "instance");
        clear(TimeLineRepository.class, "sInstance");
        clear(WalkRepository.class, "instance");
        clear(SleepRepository.class, "instance");
        ProviderDummyData.macAddress = MAC;
        signUp("+15550105", "Tara");
        // Only the 5000-step day is expected to produce a fitness card.
        storeDay(daysAgo(2), 1500);
        storeDay(daysAgo(1), 5000);
        // One sleep hour of 20 deep and 40 light minutes, from 23:00 to midnight two days ago.
        HourlySleepData hour = new HourlySleepData();
        hour.setDate(daysAgo(2));
        hour.setMac_address(MAC);
        hour.setStartTime("23:00:00");
        hour.setEndTime("00:00:00");
        hour.setDeepSleep(20);
        hour.setLigthSleep(40);
        SleepRepository.getInstance(app).insertHourlySleepData(Arrays.asList(hour));
        awaitAsyncTasks();

        // The dashboard hands itself in as the lifecycle owner; any screen of the app does.
        ActivityFitnessHome owner = Robolectric.buildActivity(ActivityFitnessHome.class).setup().get();
        // Builds the cards from the stored days, with the activity serving as context and
        // lifecycle owner.
        SyncTimeLine.getInstance(owner).syncAndCreateTimeLineEnteries(owner);
        awaitAsyncTasks();
        List<TimeLineData> cards = read(TimeLineRepository.getInstance(app).getAllTimeLineEntries());
        // 1500 steps are below a card's minimum; the night before yesterday is yesterday's sleep.
        assertEquals(2, cards.size());

        // Advances the main-looper clock by a minute so uploads the sync scheduled with a delay
        // get run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The uploads are answered with the log ids that are written back.
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds of wall time until no card lacks a log id. Each round runs
        // main-looper work, waits for background tasks and sleeps 5 ms so replies from other
        // threads can land. A timeout just ends the loop, and the assertions below then fail.
        while (!read(TimeLineRepository.getInstance(app).getAllTimeLineEntriesNoLogId()).isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            awaitAsyncTasks();
            Thread.sleep(5);
        }
        Result<FetchTimeLineDataRes> yesterday = new Result<>();
        TimeLineManager.getTimeLineDataFromServer(new FetchTimeLineDataReq(1, 20), yesterday);
        List<com.renvaria.coveaccess.timeline.model.TimeLineData> logged = ok(yesterday).getTimeLineDataList();
        // Both uploaded cards are on the server.
        assertEquals(2, logged.size());
        for (TimeLineData card : read(TimeLineRepository.getInstance(app).getAllTimeLineEntries())) {
            // The card's type is the failure message, so a missing log id names the card that
            // lacks it.
            assertNotNull(card.getTimeline_data_type(), card.getLogId());
            if ("FITNESS".equals(card.getTimeline_data_type())) {
                // The fitness card comes from the 5000-step day, and the other card holds the
                // stored hour's 20 deep minutes.
                assertEquals(5000, card.getFitnessData().getStepsValue());
            } else {
                assertEquals(20, card.getSleepData().getDeepSleep());
            }
        }
    }
}
