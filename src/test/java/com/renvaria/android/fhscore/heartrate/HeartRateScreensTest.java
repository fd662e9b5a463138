/*
 * Drives the heart-rate dashboard with a StandInBand connected through BraceletBleOperation and
 * with rows stored directly in HeartRateRepository. The first test gives the band three history
 * records, opens the dashboard and checks the hourly rows written for today, the day summary, the
 * 24-candle chart and the share intent. The second test stores rows for three days, switches to
 * the monthly history and taps the February candle to check the summary and the share extras. Both
 * tests run LiveData inline and pump the main looper, because band reads and database results
 * arrive as posted work.
 */
package com.renvaria.android.fhscore.heartrate;

import static com.renvaria.android.fhscore.fitness.FitnessScreensTest.daysAgo;
import static com.renvaria.android.fhscore.sleep.SleepScreensTest.text;
import static com.renvaria.covedb.RoomTestSupport.awaitAsyncTasks;
import static com.renvaria.covedb.RoomTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.covepreferences.SessionManager;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.data.CandleEntry;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;
import com.jalribex.cuptime.blesdk.BraceletBleOperation;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.sleep.SleepScreensTest;
import com.renvaria.covedb.RoomTestSupport;
import com.renvaria.covedb.heartrate.EntityMinuteHeartRateData;
import com.renvaria.covedb.heartrate.HeartRateRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import standin.band.StandInBand;

@RunWith(RobolectricTestRunner.class)
public class HeartRateScreensTest {
    private static final String MAC = "C4:7C:8D:6A:17:52";

    /**
     * Keeps today's date and the current seconds and milliseconds, and replaces only the hour and
     * minute.
     */
    private static Calendar todayAt(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        return time;
    }

    @Test
    public void openingReadsTheBandsHistoryByHourAndShowsTheDay() throws Exception {
        RoomTestSupport.runLiveDataInline();
        Context context = RuntimeEnvironment.getApplication();
        // The static instance is cleared, so the saved address goes into a fresh SessionManager
        // that the dashboard then reads.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SessionManager.getInstance(context).saveConnectedDeviceMAcAddress(MAC);
        // The adapter must report enabled for the connect below to proceed.
        shadowOf(((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        StandInBand band = new StandInBand(context, "HR1752", MAC);
        // A time followed by twelve samples; here all twelve are non-zero, 60 through 71, and they
        // sum to 786.
        band.heartRateHistory.add(new StandInBand.HeartRateRecord(todayAt(9, 0), 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71));
        // Only the first and last samples are non-zero, 80 and 90; the zeros take no part in min,
        // max or average.
        band.heartRateHistory.add(new StandInBand.HeartRateRecord(todayAt(9, 30), 80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 90));
        // A single sample, 100, in hour 10.
        band.heartRateHistory.add(new StandInBand.HeartRateRecord(todayAt(10, 0), 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        BluetoothAPIManager.bleOperation = new BraceletBleOperation(context);
        // The callbacks do nothing; the connection is checked through isConnected after the looper
        // has run for 100 ms.
        BluetoothAPIManager.bleOperation.connect(MAC, b -> { }, b -> { }, () -> { }, b -> { });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(BluetoothAPIManager.bleOperation.isConnected());

        // After launch the order matters: the looper runs the band's history read, awaitAsyncTasks
        // waits for the database writes, and the final idle delivers the LiveData updates to the
        // views.
        ActivityHeartRateDashboard activity = Robolectric.buildActivity(ActivityHeartRateDashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        awaitAsyncTasks();
        shadowOf(Looper.getMainLooper()).idle();

        // Hour 9 is closed by the first sample of hour 10: its 14 non-zero samples sum to 956.
        List<EntityMinuteHeartRateData> rows = read(HeartRateRepository.getInstance(context).getHearRateDataFor(daysAgo(0)));
        // Worked average for hour 9: (786 + 80 + 90) / 14 = 956 / 14 = 68.29, which is stored as
        // 68; min 60 and max 90 come from the same 14 samples.
        EntityMinuteHeartRateData nine = rows.get(0);
        assertEquals(MAC, nine.getMac_address());
        assertEquals("09:00:00", nine.getStart_time());
        assertEquals("10:00:00", nine.getEnd_time());
        assertEquals(60, nine.getMin_heart_rate());
        assertEquals(90, nine.getMax_heart_rate());
        assertEquals(68f, nine.getAvg_heart_rate(), 0);
        // The history ends in hour 10, which is kept too.
        EntityMinuteHeartRateData ten = rows.get(1);
        assertEquals("10:00:00", ten.getStart_time());
        assertEquals(100, ten.getMax_heart_rate());

        // The day summary is read from the views inside container_layout.
        View home = activity.findViewById(R.id.container_layout);
        assertEquals("100", text(home, R.id.max_heart_rate_value));
        assertEquals("60", text(home, R.id.min_heart_rate_value));
        // The shown average 84.0 equals (68 + 100) / 2, the mean of the two hourly averages.
        assertEquals("84.0", text(home, R.id.avg_heart_rate_value));
        CandleStickChart chart = home.findViewById(R.id.candlestickchart);
        List<CandleEntry> hours = chart.getData().getDataSetByIndex(0).getEntries();
        // One candle for each hour of the day, so index 9 is hour 9, whose open and close are its
        // min 60 and max 90.
        assertEquals(24, hours.size());
        assertEquals(60f, hours.get(9).getOpen(), 0);
        assertEquals(90f, hours.get(9).getClose(), 0);

        home.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityHeartSharePopup.class.getName(), share.getComponent().getClassName());
        // The share popup receives a serializable HeartRateData whose dwm value is today's date.
        HeartRateData shared = (HeartRateData) share.getSerializableExtra("fitness_data");
        assertEquals(100, shared.getMaxHr());
        assertEquals(daysAgo(0), shared.getDwmValue());
    }

    /**
     * Builds a stored row for one hour of one day under MAC.
     */
    private static EntityMinuteHeartRateData hour(String date, String start, int min, int max) {
        EntityMinuteHeartRateData row = new EntityMinuteHeartRateData();
        row.setMac_address(MAC);
        row.setDate(date);
        row.setStart_time(start);
        // The end time becomes the last second of the same hour, for example 08:00:00 becomes
        // 08:59:59.
        row.setEnd_time(start.replace(":00:00", ":59:59"));
        row.setMin_heart_rate(min);
        row.setMax_heart_rate(max);
        // Integer average of min and max, for example (50 + 150) / 2 = 100.
        row.setAvg_heart_rate((min + max) / 2);
        return row;
    }

    @Test
    public void historyMonthsGatherTheHoursAndATappedCandleFillsTheSummary() throws Exception {
        RoomTestSupport.runLiveDataInline();
        Context context = RuntimeEnvironment.getApplication();
        // Two February days and one March day, so the monthly view has at least two months to tell
        // apart.
        HeartRateRepository.getInstance(context).inserHeartRateDataList(Arrays.asList(hour("2019-02-10", "08:00:00", 50, 150),
                hour("2019-02-11", "08:00:00", 55, 130), hour("2019-03-05", "08:00:00", 70, 120)));
        awaitAsyncTasks();
        // No band is connected, so opening reads no history.
        BluetoothAPIManager.bleOperation = new BraceletBleOperation(context);
        ActivityHeartRateDashboard activity = Robolectric.buildActivity(ActivityHeartRateDashboard.class).setup().get();
        // The history tab shows the months option that is clicked next.
        activity.findViewById(R.id.history).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.months_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CandleStickChart chart = activity.findViewById(R.id.candlestickchart);
        List<CandleEntry> months = chart.getData().getDataSetByIndex(0).getEntries();
        // Finds the February candle by its dwm value "02" rather than by a fixed index; the loop
        // assumes that such an entry exists.
        int february = 0;
        while (!"02".equals(((HeartRateData) months.get(february).getData()).getDwmValue())) {
            february++;
        }
        // Taps the chart at candle february of months.size(), using SleepScreensTest's helper.
        SleepScreensTest.tap(chart, february, months.size());
        View history = activity.findViewById(R.id.container_layout);
        // Max 150 and min 50 both come from the 10th, which shows the summary covers the whole
        // month and not March's 70 and 120.
        assertEquals("150", text(history, R.id.max_heart_rate_value));
        assertEquals("50", text(history, R.id.min_heart_rate_value));
        assertTrue(text(history, R.id.tv_dwm_info).startsWith("February"));

        history.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // A tap in the monthly view shares with duration "monthly".
        assertEquals("monthly", share.getStringExtra("data_duration"));
        assertEquals(150, ((HeartRateData) share.getSerializableExtra("fitness_data")).getMaxHr());
    }
}
