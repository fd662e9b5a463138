/*
 * Room generates the implementation. The LiveData queries re-run when their tables change and emit
 * again, while the two String queries run once on the calling thread. Rows are written only
 * through the two REPLACE inserts, so a re-synced day or interval overwrites its earlier row.
 */
package com.renvaria.covedb.walk;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.renvaria.covedb.walk.model.PersonalBest;
import com.renvaria.covedb.walk.model.StepsDataModelMonthWiseCommon;
import com.renvaria.covedb.walk.model.StepsDataModelWeekWiseCommon;

import java.util.List;

/**
 * Daily and hourly step rows. Dates are yyyy-MM-dd text, so they sort and compare as dates. Weeks
 * are strftime('%W')+1 as in HeartRateDao, months yyyy-MM; the lists run oldest first. The queries
 * without a device id sum all devices.
 */
@Dao
public interface WalkDataDao {

    @Query("SELECT * FROM dailywalkdata WHERE mac_address=:macAddress ORDER BY mDate")
    LiveData<List<DailyWalkData>> getCompleteDailyWalkData(String macAddress);

    /**
     * Each day's rows from all devices are merged, so two devices with 4000 and 3000 steps give
     * value 7000. mac_address is a bare column here, so SQLite takes it from one row of the group.
     */
    @Query("SELECT mDate, mac_address, SUM(value) AS value, SUM(calories) AS calories, SUM(meters) AS meters, "
            + "MAX(stepsTarget) AS stepsTarget FROM dailywalkdata GROUP BY mDate ORDER BY mDate")
    LiveData<List<DailyWalkData>> getAllDailyWalkData();

    /**
     * Every stored interval of the device, ordered by day and then by start_time as text.
     */
    @Query("SELECT * FROM hourlywalkdata WHERE mac_address=:macAddress ORDER BY mDate, start_time")
    LiveData<List<HourlyWalkData>> getAllFiveMinuteData(String macAddress);

    @Query("SELECT * FROM hourlywalkdata WHERE mDate=:date AND mac_address=:macAddress ORDER BY start_time")
    LiveData<List<HourlyWalkData>> getAllFiveMinuteDataForDate(String date, String macAddress);

    /**
     * Latest day of any device, or null when the table is empty. Room rejects this call on the
     * main thread unless the database allows main-thread queries.
     */
    @Query("SELECT MAX(mDate) FROM dailywalkdata")
    String getTOTALLastDate();

    /**
     * The same lookup for one device; returns null when that device has no rows.
     */
    @Query("SELECT MAX(mDate) FROM dailywalkdata WHERE mac_address=:macAddress")
    String getLastDate(String macAddress);

    /**
     * A row whose primary key already exists replaces the stored row instead of failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<HourlyWalkData> hourlyWalkData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DailyWalkData dailyWalkData);

    /**
     * Emits null while the device has no row for that date.
     */
    @Query("SELECT * FROM dailywalkdata WHERE mDate=:date AND mac_address=:macAddress")
    LiveData<DailyWalkData> getWalkDataFor(String date, String macAddress);

    /**
     * The month key is yyyy-MM and covers all devices; SUM(meters) arrives as distance.
     */
    @Query("SELECT strftime('%Y-%m', mDate) AS month, SUM(value) AS stepCount, SUM(calories) AS calories, "
            + "SUM(meters) AS distance FROM dailywalkdata GROUP BY month ORDER BY month")
    LiveData<List<StepsDataModelMonthWiseCommon>> getTotalWalkDataMonthWiseCommon();

    @Query("SELECT strftime('%Y-%m', mDate) AS month, SUM(value) AS stepCount, SUM(calories) AS calories, "
            + "SUM(meters) AS distance FROM dailywalkdata WHERE mac_address=:macAddress GROUP BY month ORDER BY month")
    LiveData<List<StepsDataModelMonthWiseCommon>> getWalkDataMonthWiseCommon(String macAddress);

    /**
     * %W numbers Monday-start weeks from 00, with the days before the first Monday in week 00, so
     * +1 starts the count at 1. Grouping by year and week keeps the same week number of different
     * years apart.
     */
    @Query("SELECT strftime('%W', mDate)+1 AS week, SUM(value) AS stepCount, SUM(calories) AS calories, "
            + "SUM(meters) AS distance FROM dailywalkdata GROUP BY strftime('%Y-%W', mDate) ORDER BY MIN(mDate)")
    LiveData<List<StepsDataModelWeekWiseCommon>> getTotalWalkDataWeekWiseCommon();

    @Query("SELECT strftime('%W', mDate)+1 AS week, SUM(value) AS stepCount, SUM(calories) AS calories, "
            + "SUM(meters) AS distance FROM dailywalkdata WHERE mac_address=:macAddress "
            + "GROUP BY strftime('%Y-%W', mDate) ORDER BY MIN(mDate)")
    LiveData<List<StepsDataModelWeekWiseCommon>> getWalkDataWeekWiseCommon(String macAddress);

    /**
     * The day with the most steps so far; SQLite takes that row's date along with MAX.
     */
    @Query("SELECT mDate AS date, MAX(value) AS value FROM dailywalkdata")
    LiveData<PersonalBest> getMaxValueTillData();

    /**
     * Matches the days whose year and Monday-start week equal today's in local time, summed over
     * all devices. It emits null rather than 0 when no such day exists, because SUM over no rows
     * is NULL.
     */
    @Query("SELECT SUM(value) FROM dailywalkdata WHERE strftime('%Y-%W', mDate)=strftime('%Y-%W', 'now', 'localtime')")
    LiveData<Integer> getCurrentWeekStepCount();

    /**
     * Both ends are inclusive, and each day's devices are merged as in getAllDailyWalkData.
     */
    @Query("SELECT mDate, mac_address, SUM(value) AS value, SUM(calories) AS calories, SUM(meters) AS meters, "
            + "MAX(stepsTarget) AS stepsTarget FROM dailywalkdata WHERE mDate BETWEEN :startDate AND :endDate "
            + "GROUP BY mDate ORDER BY mDate")
    LiveData<List<DailyWalkData>> getWalkDataFrom(String startDate, String endDate);
}
