/*
 * Tests ActivityFitnessHome against walk rows stored straight into WalkRepository. It covers the
 * daily view, switching to yesterday, the monthly history with a tapped bar, and the share intent
 * each view starts. setUp turns LiveData delivery inline, points ProviderDummyData at this test's
 * MAC, and stores two days and two hourly rows. It then waits for the inserts before any activity
 * is built. Most dates are counted back from today so they match the run date; the history test
 * adds fixed 2019 days so they fall in known months.
 */
package com.renvaria.android.fhscore.fitness;

import static com.renvaria.covedb.RoomTestSupport.awaitAsyncTasks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.dashboard.ui.activities.ActivitySharePopup;
import com.renvaria.android.fhscore.sleep.SleepScreensTest;
import com.renvaria.covedb.ProviderDummyData;
import com.renvaria.covedb.RoomTestSupport;
import com.renvaria.covedb.walk.DailyWalkData;
import com.renvaria.covedb.walk.HourlyWalkData;
import com.renvaria.covedb.walk.repository.WalkRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FitnessScreensTest {
    /**
     * Every stored row and ProviderDummyData use this address, so reads for the device find the
     * rows.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";

    /**
     * Locale.US keeps the digits ASCII under any default locale, so the strings match the
     * repository's date keys.
     */
    public static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /**
     * Calories are derived as steps / 20.0, for example 2500 → 125.0, and every day gets a
     * 10000-step target.
     */
    private static void storeDay(WalkRepository repository, String date, int steps, int meters) {
        DailyWalkData day = new DailyWalkData();
        day.setmDate(date);
        day.setMac_address(MAC);
        day.setValue(steps);
        day.setCalories(steps / 20.0);
        day.setMeters(meters);
        day.setStepsTarget(10000);
        repository.insertDailyData(day);
    }

    /**
     * The row's slot values are the steps followed by one zero, and its total equals the steps.
     */
    private static HourlyWalkData hour(String date, String start, String end, int steps) {
        HourlyWalkData hour = new HourlyWalkData(date, start, end, new ArrayList<>(Arrays.asList(steps, 0)), steps);
        hour.setMac_address(MAC);
        return hour;
    }

    @Before
    public void setUp() throws Exception {
        // Turned on before anything reads from the repository.
        RoomTestSupport.runLiveDataInline();
        ProviderDummyData.macAddress = MAC;
        WalkRepository repository = WalkRepository.getInstance(RuntimeEnvironment.getApplication());
        storeDay(repository, daysAgo(0), 2500, 1800);
        storeDay(repository, daysAgo(1), 4000, 3200);
        repository.insertHourlyStepsData(Arrays.asList(hour(daysAgo(0), "09:00:00", "10:00:00", 1000),
                hour(daysAgo(0), "10:00:00", "11:00:00", 1500)));
        // The inserts finish on background tasks, and the activities read the rows only after this
        // wait.
        awaitAsyncTasks();
    }

    @Test
    public void dayTabsShowStoredStepsAndShareHandsOnTheDay() {
        ActivityFitnessHome activity = Robolectric.buildActivity(ActivityFitnessHome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2500", ((TextView) activity.findViewById(R.id.steps_value)).getText().toString());
        // 1800 metres are shown as 1.8 kilometres.
        assertEquals("1.8", ((TextView) activity.findViewById(R.id.distance_value)).getText().toString());
        assertEquals("Today", ((TextView) activity.findViewById(R.id.day)).getText().toString());
        BarChart chart = activity.findViewById(R.id.barchart);
        // The two hourly rows give two bars. The second one, 10:00 to 11:00, holds 1500 steps.
        assertEquals(2, chart.getData().getEntryCount());
        assertEquals(1500f, chart.getData().getDataSetByIndex(0).getEntries().get(1).getY(), 0);

        // date2 selects yesterday. Its stored 4000 steps replace today's 2500.
        activity.findViewById(R.id.date2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4000", ((TextView) activity.findViewById(R.id.steps_value)).getText().toString());
        assertEquals("Yesterday", ((TextView) activity.findViewById(R.id.day)).getText().toString());

        activity.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySharePopup.class.getName(), share.getComponent().getClassName());
        // The share carries "daily" and a WalkData for yesterday: 4000 steps, with yesterday's
        // date as its day, week or month value.
        assertEquals("daily", share.getStringExtra("data_duration"));
        WalkData walkData = (WalkData) share.getSerializableExtra("fitness_data");
        assertNotNull(walkData);
        assertEquals(4000, walkData.getSteps());
        assertEquals(daysAgo(1), walkData.getDwmValue());
    }

    @Test
    public void historyMonthsSumTheDaysAndATappedBarFillsTheSummary() throws Exception {
        WalkRepository repository = WalkRepository.getInstance(RuntimeEnvironment.getApplication());
        // Far-past days fix known months: February 2019 has 1000 steps, and March 2019 has 2000 +
        // 3000 = 5000.
        storeDay(repository, "2019-02-10", 1000, 700);
        storeDay(repository, "2019-03-04", 2000, 1500);
        storeDay(repository, "2019-03-05", 3000, 2500);
        awaitAsyncTasks();
        ActivityFitnessHome activity = Robolectric.buildActivity(ActivityFitnessHome.class).setup().get();
        // History is opened first, and the months view is chosen in it next.
        activity.findViewById(R.id.history).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.months_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BarChart chart = activity.findViewById(R.id.barchart);
        // The bar count is passed to the tap helper below, which needs the total to locate a bar.
        int months = chart.getData().getEntryCount();
        // The last bar is this month (today's 2500 steps, and yesterday's 4000 unless today is the
        // 1st), the first February 2019.
        assertEquals(daysAgo(1).startsWith(daysAgo(0).substring(0, 8)) ? "6500" : "2500", text(activity, R.id.steps_value));
        // Bar 0 is the earliest month, February 2019. Its single day fills the summary: 1000 steps
        // and 700 m, shown as 0.7.
        SleepScreensTest.tap(chart, 0, months);
        assertEquals("1000", text(activity, R.id.steps_value));
        assertEquals("0.7", text(activity, R.id.distance_value));
        assertEquals("February 2019", text(activity, R.id.tv_dwm_info));

        activity.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("monthly", share.getStringExtra("data_duration"));
        // A monthly share is keyed by year and month, here "2019-02".
        assertEquals("2019-02", ((WalkData) share.getSerializableExtra("fitness_data")).getDwmValue());
    }

    private static String text(ActivityFitnessHome activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
