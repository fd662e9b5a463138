/*
 * Room generates the implementation. The LiveData queries re-run and emit again whenever their
 * tables change, while getLastDate runs once on the calling thread. Rows are written only through
 * the two REPLACE inserts, so re-syncing the same hours or day overwrites the rows instead of
 * duplicating them.
 */
package com.renvaria.covedb.sleep;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.renvaria.covedb.sleep.model.SleepDataModelForLastNight;
import com.renvaria.covedb.sleep.model.SleepDataModelMonthWiseCommon;
import com.renvaria.covedb.sleep.model.SleepDataModelWeekWiseCommon;

import java.util.List;

/**
 * Daily and hourly sleep rows, in minutes. Dates are yyyy-MM-dd text; weeks are strftime('%W')+1 as
 * in HeartRateDao, months yyyy-MM, and the lists run oldest first. A night belongs to the date it
 * ends on: an hour counts for the date twelve hours after its start.
 */
@Dao
public interface SleepDataDao {

    /**
     * Each hourly row's date and start time are shifted twelve hours, and the resulting date
     * becomes the night. Hours starting 22:00 and 23:00 on one day and 01:00 on the next all land
     * on that next day; with 20 deep and 25 light minutes in each, lastNightSleep is 135. Awake
     * minutes are summed separately, and the target comes from the daily row for the same device
     * and night, or is 0 when there is none.
     */
    @Query("SELECT date(h.date || ' ' || h.startTime, '+12 hours') AS date, SUM(h.deepSleep + h.ligthSleep) AS lastNightSleep, "
            + "SUM(h.deepSleep) AS lastNightDeepSleep, SUM(h.ligthSleep) AS lastNightLightSleep, SUM(h.awake) AS lastNightawake, "
            + "IFNULL((SELECT d.sleepTarget FROM dailysleepdata d WHERE d.mac_address = h.mac_address "
            + "AND d.date = date(h.date || ' ' || h.startTime, '+12 hours')), 0) AS target "
            + "FROM hourlysleepdata h WHERE h.mac_address = :macAddress "
            + "GROUP BY date(h.date || ' ' || h.startTime, '+12 hours') ORDER BY date(h.date || ' ' || h.startTime, '+12 hours')")
    LiveData<List<DailySleepDataAlias>> getDailyCompleteSleepData(String macAddress);

    /**
     * startTime is ordered as text, which gives clock order only while the times are zero-padded.
     */
    @Query("SELECT * FROM hourlysleepdata WHERE date=:date AND mac_address=:macAddress ORDER BY startTime")
    LiveData<List<HourlySleepData>> getCompleteMinuteDataForDate(String date, String macAddress);

    /**
     * The month key holds both year and month, so the same month of different years stays
     * separate; no total of the value column is returned.
     */
    @Query("SELECT strftime('%Y-%m', date) AS month, SUM(lightSleep) AS totalLightSleep, SUM(deepSleep) AS totalDeepSleep, "
            + "SUM(awakeTime) AS awake FROM dailysleepdata WHERE mac_address=:macAddress GROUP BY month ORDER BY month")
    LiveData<List<SleepDataModelMonthWiseCommon>> getSleepDataMonthWiseCommon(String macAddress);

    /**
     * %W numbers Monday-start weeks from 00, with the days before the year's first Monday in week
     * 00, so +1 starts the count at 1. Grouping by year and week keeps equal week numbers of
     * different years apart, and MIN(date) orders the groups.
     */
    @Query("SELECT strftime('%W', date)+1 AS week, SUM(lightSleep) AS totalLightSleep, SUM(deepSleep) AS totalDeepSleep, "
            + "SUM(awakeTime) AS awake FROM dailysleepdata WHERE mac_address=:macAddress "
            + "GROUP BY strftime('%Y-%W', date) ORDER BY MIN(date)")
    LiveData<List<SleepDataModelWeekWiseCommon>> getSleepDataWeekWiseCommon(String macAddress);

    /**
     * Returns null when the device has no daily rows. Because this is not LiveData, Room rejects a
     * call on the main thread unless the database allows main-thread queries.
     */
    @Query("SELECT MAX(date) FROM dailysleepdata WHERE mac_address=:macAddress")
    String getLastDate(String macAddress);

    /**
     * The hours that start at or after from and before to (yyyy-MM-dd HH:mm:ss).
     */
    @Query("SELECT endTime, ligthSleep, deepSleep FROM hourlysleepdata WHERE mac_address=:macAddress "
            + "AND datetime(date || ' ' || startTime) >= :from AND datetime(date || ' ' || startTime) < :to "
            + "ORDER BY datetime(date || ' ' || startTime)")
    LiveData<List<SleepDataModelForLastNight>> getLastNightSleepDataCommon(String from, String to, String macAddress);

    /**
     * BETWEEN includes both ends, so the rows dated from and to are both returned.
     */
    @Query("SELECT * FROM dailysleepdata WHERE mac_address=:macAddress AND date BETWEEN :from AND :to ORDER BY date")
    LiveData<List<DailySleepData>> getSleepDataFrom(String from, String to, String macAddress);

    @Query("SELECT * FROM dailysleepdata WHERE mac_address=:macAddress ORDER BY date")
    LiveData<List<DailySleepData>> getTotalSleepDataFrom(String macAddress);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllSleepData(List<HourlySleepData> hourlySleepData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DailySleepData dailySleepData);
}
