/*
 * Checks that the sleep repository stores a band's daily and hourly sleep rows and reads them
 * back. Rows are inserted, awaitAsyncTasks lets the background writes finish, and read unwraps
 * each LiveData result. The assertions fix how hourly rows are grouped into noon-to-noon nights,
 * which daily row gives a night its target, and how queries filter by band address.
 */
package com.renvaria.covedb;

import static com.renvaria.covedb.RoomTestSupport.awaitAsyncTasks;
import static com.renvaria.covedb.RoomTestSupport.read;
import static org.junit.Assert.assertEquals;

import com.renvaria.covedb.sleep.DailySleepData;
import com.renvaria.covedb.sleep.DailySleepDataAlias;
import com.renvaria.covedb.sleep.HourlySleepData;
import com.renvaria.covedb.sleep.model.SleepDataModelForLastNight;
import com.renvaria.covedb.sleep.repository.SleepRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SleepRepositoryTest {

    /**
     * Builds one hour of sleep for band S1; deep, light and awake are minute counts, as the sums
     * asserted below show.
     */
    private static HourlySleepData hour(String date, String start, String end, int deep, int light, int awake) {
        HourlySleepData hour = new HourlySleepData();
        hour.setDate(date);
        hour.setMac_address("S1");
        hour.setStartTime(start);
        hour.setEndTime(end);
        hour.setDeepSleep(deep);
        hour.setLigthSleep(light);
        hour.setAwake(awake);
        return hour;
    }

    @Test
    public void lastNightRunsFromNoonToNoonWithTheDaysTarget() throws Exception {
        RoomTestSupport.runLiveDataInline();
        SleepRepository repository = SleepRepository.getInstance(RuntimeEnvironment.getApplication());
        DailySleepData day = new DailySleepData();
        day.setDate("2019-03-05");
        day.setMac_address("S1");
        day.setLightSleep(60);
        day.setSleepTarget(480);
        repository.insertDailySleepData(day);
        // The 22:00, 23:00 and 06:00 hours fall in one noon-to-noon window; the 13:00 hour lies
        // after noon and so opens the following night.
        repository.insertHourlySleepData(Arrays.asList(
                hour("2019-03-05", "06:00", "07:00", 0, 60, 15),
                hour("2019-03-04", "22:00", "23:00", 30, 30, 0),
                hour("2019-03-04", "23:00", "00:00", 15, 45, 0),
                hour("2019-03-05", "13:00", "14:00", 0, 15, 0)));
        awaitAsyncTasks();

        List<DailySleepDataAlias> nights = read(repository.getCompleteSleepData("S1"));
        // Two nights come back: the one ending at this day's noon, and the one the afternoon hour
        // starts, dated a day later.
        assertEquals(2, nights.size());
        DailySleepDataAlias night = nights.get(0);
        assertEquals("2019-03-05", night.getDate());
        // Total sleep leaves out awake time: deep 30+15+0 = 45 plus light 30+45+60 = 135 gives
        // 180, and the 15 awake minutes are reported on their own.
        assertEquals(180, night.getLastNightSleep());
        assertEquals(45, night.getLastNightDeepSleep());
        assertEquals(135, night.getLastNightLightSleep());
        assertEquals(15, night.getLastNightawake());
        assertEquals(480, night.getTarget());
        assertEquals("2019-03-06", nights.get(1).getDate());

        // The explicit range runs noon to noon as datetime strings, so the 13:00 hour falls
        // outside it and three rows remain.
        List<SleepDataModelForLastNight> hours = read(repository.getLastNightSleepData(
                "2019-03-04 12:00:00", "2019-03-05 12:00:00", "S1"));
        assertEquals(3, hours.size());
        // Rows come back in time order, first the 22:00 hour and last the 06:00 hour with its 60
        // light minutes.
        assertEquals("23:00", hours.get(0).getEndTime());
        assertEquals(30, hours.get(0).getDeepSleep());
        assertEquals(60, hours.get(2).getLigthSleep());
        assertEquals(60, read(repository.getTotalSleepDataFrom("S1")).get(0).getLightSleep());

        // Another band's night on the same date stays out of this band's range.
        DailySleepData other = new DailySleepData();
        other.setDate("2019-03-05");
        other.setMac_address("S2");
        other.setLightSleep(30);
        repository.insertDailySleepData(other);
        awaitAsyncTasks();
        // The range is filtered by band as well as date, so the other band's row on the same date
        // is left out.
        List<DailySleepData> range = read(repository.getSleepDataFrom("2019-03-01", "2019-03-31", "S1"));
        assertEquals(1, range.size());
        assertEquals(60, range.get(0).getLightSleep());
    }
}
