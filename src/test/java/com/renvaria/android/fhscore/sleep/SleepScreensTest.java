/*
 * Robolectric tests for the sleep home screen, also providing the text and tap helpers that other
 * screen tests import. The fixture stores hourly and nightly sleep rows for yesterday and today
 * through the sleep repository. The test opens the home screen and checks today's night on the
 * dashboard. It then switches to history, taps the bar for yesterday and shares that night.
 */
package com.renvaria.android.fhscore.sleep;

import static com.renvaria.android.fhscore.fitness.FitnessScreensTest.daysAgo;
import static com.renvaria.covedb.RoomTestSupport.awaitAsyncTasks;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.renvaria.android.fhscore.R;
import com.renvaria.covedb.ProviderDummyData;
import com.renvaria.covedb.RoomTestSupport;
import com.renvaria.covedb.sleep.DailySleepData;
import com.renvaria.covedb.sleep.HourlySleepData;
import com.renvaria.covedb.sleep.repository.SleepRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SleepScreensTest {
    /**
     * Every stored row carries this address, and the provider's current address is set to the same
     * value so the stored rows match it.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:02";

    /**
     * Builds one hourly sleep row with the given date, start and end times and deep, light and
     * awake values.
     */
    private static HourlySleepData hour(String date, String start, String end, int deep, int light, int awake) {
        HourlySleepData hour = new HourlySleepData();
        hour.setDate(date);
        hour.setMac_address(MAC);
        hour.setStartTime(start);
        hour.setEndTime(end);
        hour.setDeepSleep(deep);
        hour.setLigthSleep(light);
        hour.setAwake(awake);
        return hour;
    }

    /**
     * Builds one night. Its value is deep plus light, without awake, so night(d, 100, 200, 20)
     * stores 300 against a target of 480.
     */
    private static DailySleepData night(String date, int deep, int light, int awake) {
        DailySleepData day = new DailySleepData();
        day.setDate(date);
        day.setMac_address(MAC);
        day.setDeepSleep(deep);
        day.setLightSleep(light);
        day.setAwakeTime(awake);
        day.setValue(deep + light);
        day.setSleepTarget(480);
        return day;
    }

    /**
     * Reads the text of a view found under root. It throws if the id is absent or the view is not
     * a TextView.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a chart at the x slot of the index-th of count entries. */
    public static void tap(View chart, int index, int count) {
        // The tap lands mid-slot: index 0 of 2 on a 1000 px wide chart gives (0 + 0.5) / 2 * 1000
        // = 250. An unmeasured chart has width 0, so every tap would land at x = 0.
        float x = (index + 0.5f) / count * chart.getWidth();
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, chart.getHeight() / 2f, 0));
    }

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.runLiveDataInline();
        // Uses the same address as the rows, so the rows and the provider's current address agree.
        ProviderDummyData.macAddress = MAC;
        SleepRepository repository = SleepRepository.getInstance(RuntimeEnvironment.getApplication());
        // The three hours span two dates: two hours before midnight yesterday and one hour this
        // morning.
        repository.insertHourlySleepData(Arrays.asList(
                hour(daysAgo(1), "22:00:00", "23:00:00", 30, 30, 0),
                hour(daysAgo(1), "23:00:00", "00:00:00", 15, 45, 0),
                hour(daysAgo(0), "06:00:00", "07:00:00", 0, 60, 15)));
        // Yesterday's night is 100 deep, 200 light and 20 awake minutes. Today's is 45, 135 and
        // 15.
        repository.insertDailySleepData(night(daysAgo(1), 100, 200, 20));
        repository.insertDailySleepData(night(daysAgo(0), 45, 135, 15));
        // Any queued background inserts finish here, before the screen queries the repository.
        awaitAsyncTasks();
    }

    @Test
    public void lastNightAndHistoryShowStoredSleepAndShareIt() {
        ActivitySleepHome activity = Robolectric.buildActivity(ActivitySleepHome.class).setup().get();
        // Runs the main-looper work the screen posted while loading, so the views hold the stored
        // values before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View dashboard = activity.findViewById(R.id.sleep_history_fragment_container);
        // Today's 45 deep minutes show as 0 h 45, and 135 light minutes as 2 h 15.
        assertEquals("0", text(dashboard, R.id.text_deep_sleep_hour));
        assertEquals("45", text(dashboard, R.id.text_deep_sleep_minutes));
        assertEquals("2", text(dashboard, R.id.text_light_sleep_hour));
        assertEquals("15", text(dashboard, R.id.text_light_sleep_minutes));
        assertEquals("15", text(dashboard, R.id.text_awake_minutes));
        assertEquals("Today", text(dashboard, R.id.day));
        BarChart nightChart = dashboard.findViewById(R.id.barchart);
        // All three hours appear as bars. The second bar is the 23:00 hour, whose stack holds 45
        // then 15, that is its light value before its deep value.
        List<BarEntry> hours = nightChart.getData().getDataSetByIndex(0).getEntries();
        assertEquals(3, hours.size());
        assertEquals(45f, hours.get(1).getYVals()[0], 0);
        assertEquals(15f, hours.get(1).getYVals()[1], 0);

        activity.findViewById(R.id.history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The fragment added last is taken to be the history screen just opened.
        View history = fragments.get(fragments.size() - 1).getView();
        assertEquals("45", text(history, R.id.text_deep_sleep_minutes));
        assertEquals("Today", text(history, R.id.tv_dwm_info));

        // Slot 0 of the two stored nights is yesterday, whose 100 deep minutes read as 1 h 40.
        tap(history.findViewById(R.id.barchart), 0, 2);
        assertEquals("1", text(history, R.id.text_deep_sleep_hour));
        assertEquals("40", text(history, R.id.text_deep_sleep_minutes));
        assertEquals("Yesterday", text(history, R.id.tv_dwm_info));

        // Sharing from history passes the selected night, not today's, as serialized sleep data
        // with a daily duration.
        history.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySharePopupSleep.class.getName(), share.getComponent().getClassName());
        assertEquals("daily", share.getStringExtra("data_duration"));
        SleepData shared = (SleepData) share.getSerializableExtra("sleep_data");
        assertEquals("100", shared.getDeep_sleep());
        assertEquals(daysAgo(1), shared.getDwmValue());
    }
}
