/*
 * Checks the heart-rate repository's per-minute rows and the per-day and per-month summaries built
 * from them. LiveData runs inline, so read can take each result straight away. Two minutes are
 * stored for one day and one minute for a later month.
 */
package com.renvaria.covedb;

import static com.renvaria.covedb.RoomTestSupport.read;
import static org.junit.Assert.assertEquals;

import com.renvaria.covedb.heartrate.DailyHeartRateData;
import com.renvaria.covedb.heartrate.EntityMinuteHeartRateData;
import com.renvaria.covedb.heartrate.HeartRateRepository;
import com.renvaria.covedb.heartrate.MonthlyHeartRateData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeartRateRepositoryTest {

    /**
     * Every row uses MAC "H1"; only the date, start time and the min and max values change between
     * rows.
     */
    private static EntityMinuteHeartRateData minute(String date, String start, int min, int max) {
        EntityMinuteHeartRateData data = new EntityMinuteHeartRateData();
        data.setMac_address("H1");
        data.setDate(date);
        data.setStart_time(start);
        data.setMin_heart_rate(min);
        data.setMax_heart_rate(max);
        return data;
    }

    @Test
    public void minuteRowsGiveTheDayAndMonthRanges() {
        // This must run before the repository is used; otherwise read may find no value yet.
        RoomTestSupport.runLiveDataInline();
        HeartRateRepository repository = HeartRateRepository.getInstance(RuntimeEnvironment.getApplication());
        // Both rows share a date, so the day query below sees two rows.
        repository.inserHeartRateDataList(Arrays.asList(
                minute("2031-07-01", "10:00", 60, 90), minute("2031-07-01", "10:01", 55, 120)));
        repository.insertHeartRate(minute("2031-08-02", "09:00", 70, 80));

        assertEquals(2, read(repository.getHearRateDataFor("2031-07-01")).size());
        DailyHeartRateData day = read(repository.getDayLevelHeartRateDataFor("2031-07-01"));
        // The day's minimum is the lower of 60 and 55, which is 55. Its maximum is the higher of
        // 90 and 120, which is 120.
        assertEquals(55, day.getMin_heart_rate());
        assertEquals(120, day.getMax_heart_rate());
        List<MonthlyHeartRateData> months = read(repository.getMonthWiseHeartRateHistory());
        // The test expects the latest month to come last in the history list.
        MonthlyHeartRateData august = months.get(months.size() - 1);
        assertEquals("08", august.getMonth());
        // August has a single row, so its minimum is that row's 70.
        assertEquals(70, august.getMin_heart_rate());
    }
}
