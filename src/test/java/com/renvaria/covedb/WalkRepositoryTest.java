/*
 * Checks the walking data stored per band: daily step rows, hourly rows of step blocks, and the
 * week and month summaries built from the daily rows. Each test inserts through the repository,
 * waits for the background writes, then unwraps LiveData results with read. Each test uses its own
 * band address.
 */
package com.renvaria.covedb;

import static com.renvaria.covedb.RoomTestSupport.awaitAsyncTasks;
import static com.renvaria.covedb.RoomTestSupport.read;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.renvaria.covedb.walk.DailyWalkData;
import com.renvaria.covedb.walk.HourlyWalkData;
import com.renvaria.covedb.walk.model.StepsDataModelMonthWiseCommon;
import com.renvaria.covedb.walk.model.StepsDataModelWeekWiseCommon;
import com.renvaria.covedb.walk.repository.WalkRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalkRepositoryTest {
    private WalkRepository repository;

    @Before
    public void setUp() {
        RoomTestSupport.runLiveDataInline();
        Context context = RuntimeEnvironment.getApplication();
        repository = WalkRepository.getInstance(context);
    }

    /**
     * Calories are derived as steps / 20, so 2500 steps give 125.0; every day gets a 10000-step
     * target.
     */
    private static DailyWalkData day(String mac, String date, int steps, int meters) {
        DailyWalkData data = new DailyWalkData();
        data.setmDate(date);
        data.setMac_address(mac);
        data.setValue(steps);
        data.setCalories(steps / 20f);
        data.setMeters(meters);
        data.setStepsTarget(10000);
        return data;
    }

    /**
     * The blocks are copied into an ArrayList rather than kept as the fixed-size Arrays.asList
     * view. Every hour is dated the same day and belongs to band W1.
     */
    private static HourlyWalkData hour(String start, Integer... blocks) {
        HourlyWalkData hour = new HourlyWalkData("2019-03-04", start, null, new ArrayList<>(Arrays.asList(blocks)), 0);
        hour.setMac_address("W1");
        return hour;
    }

    @Test
    public void storedDayAndHoursReadBackForTheDashboardAndSync() throws Exception {
        repository.insertDailyData(day("W1", "2019-03-05", 2500, 1800));
        repository.insertDailyData(day("W1", "2019-03-04", 1200, 900));
        // This is a second row for the same band and date. The read below expects it to replace
        // the first, leaving two days, with 1500 steps on the earlier one.
        repository.insertDailyData(day("W1", "2019-03-04", 1500, 1000));
        // The 11:00 hour goes in before the 10:00 hour, yet the read returns 10:00 first, so the
        // order comes from start time and not from insertion.
        repository.insertHourlyStepsData(Arrays.asList(hour("11:00", 100, 0, 200, 0), hour("10:00", 5, 5, 5, 5)));
        awaitAsyncTasks();

        List<DailyWalkData> days = read(repository.getCompleteDailyWalkData(false, "W1"));
        assertEquals(2, days.size());
        assertEquals("2019-03-04", days.get(0).getmDate());
        assertEquals(1500, days.get(0).getValue());
        DailyWalkData today = read(repository.getDailyWalkDataForDate("2019-03-05", "W1"));
        assertEquals(2500, today.getValue());
        assertEquals(125.0, today.getCalories(), 0.001);
        assertEquals(1800, today.getMeters());
        assertEquals(10000, today.getStepsTarget());
        List<HourlyWalkData> hours = read(repository.getHourlyWalkDataForDate("2019-03-04", true, "W1"));
        assertEquals(2, hours.size());
        assertEquals("10:00", hours.get(0).getStartTime());
        // The block list comes back whole and in its stored order.
        assertEquals(Arrays.asList(100, 0, 200, 0), hours.get(1).getCodevalue());
    }

    @Test
    public void weekAndMonthSummariesAddUpTheDays() throws Exception {
        // The first two days, a Monday and the Sunday after it, share one week; the next Monday
        // starts another week, and the April day makes a third.
        repository.insertDailyData(day("W2", "2019-03-04", 1000, 700));
        repository.insertDailyData(day("W2", "2019-03-10", 2000, 1400));
        repository.insertDailyData(day("W2", "2019-03-11", 4000, 2800));
        repository.insertDailyData(day("W2", "2019-04-01", 8000, 5600));
        awaitAsyncTasks();

        List<StepsDataModelWeekWiseCommon> weeks = read(repository.getStepsDataWeekWiseCommon("W2"));
        assertEquals(3, weeks.size());
        assertEquals("10", weeks.get(0).getWeek());
        // Week sums: steps 1000 + 2000 = 3000, meters 700 + 1400 = 2100, calories 50 + 100 = 150.
        assertEquals(3000, weeks.get(0).getStepCount());
        assertEquals(2100, weeks.get(0).getDistance());
        assertEquals(150.0, weeks.get(0).getCalories(), 0.001);
        assertEquals("11", weeks.get(1).getWeek());
        List<StepsDataModelMonthWiseCommon> months = read(repository.getStepsDataMonthWiseCommon("W2"));
        assertEquals(2, months.size());
        // Months: March adds 1000 + 2000 + 4000 = 7000, and April holds only the 8000-step day.
        assertEquals("2019-03", months.get(0).getMonth());
        assertEquals(7000, months.get(0).getStepCount());
        assertEquals(8000, months.get(1).getStepCount());
    }
}
