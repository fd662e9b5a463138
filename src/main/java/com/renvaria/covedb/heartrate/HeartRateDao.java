/*
 * Room data-access interface for the heart-rate tables. Its summary queries aggregate the
 * per-minute table by date, week number or month number. Its other queries read rows by date or
 * device, and its inserts overwrite rows on a key conflict. Reads return LiveData, so Room reruns
 * each query and pushes a new value whenever the table changes while the result is observed.
 */
package com.renvaria.covedb.heartrate;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public
interface HeartRateDao {
    /**
     * Produces one row per distinct date across all devices. The average here is the plain mean of
     * the per-row averages, not weighted by how many readings each row covers.
     */
    @Query("SELECT mac_address as mac_address,MAX(max_heart_rate) as max_heart_rate, MIN(min_heart_rate) as " +
            "min_heart_rate, AVG(avg_heart_rate) as avg_heart_rate, date as date from " +
            "minute_heart_rate_table" + " group by date")
    LiveData<List<DailyHeartRateData>> getDayWiseHeartRateDataFor();

    /**
     * Has no GROUP BY, so SQLite returns exactly one row even when no row matches; the aggregates
     * and the date are then NULL.
     */
    @Query("SELECT mac_address as mac_address,MAX(max_heart_rate) as max_heart_rate, MIN(min_heart_rate) as " +
            "min_heart_rate, AVG(avg_heart_rate) as avg_heart_rate, date as date from " +
            "minute_heart_rate_table" + " where date=:date")
    LiveData<DailyHeartRateData> getDailyHeartRateDAtaFor(String date);

    /**
     * strftime only parses dates stored as SQLite time strings such as YYYY-MM-DD and yields the
     * two-digit month. The same month in different years therefore falls into one group.
     */
    @Query("SELECT mac_address as mac_address,MAX(max_heart_rate) as max_heart_rate, MIN(min_heart_rate) as " +
            "min_heart_rate, AVG(avg_heart_rate) as avg_heart_rate, strftime('%m',date) as month from " +
            "minute_heart_rate_table group by month")
    LiveData<List<MonthlyHeartRateData>> getMonthWiseHeartRateDataFor();

    /**
     * %W gives the week of the year, 00 to 53, with weeks starting on Monday; adding 1 turns it
     * into a number from 1 to 54, so "00" becomes 1. Weeks with the same number in different years
     * are merged.
     */
    @Query("SELECT mac_address as mac_address,MAX(max_heart_rate) as max_heart_rate, MIN(min_heart_rate) as " +
            "min_heart_rate, AVG(avg_heart_rate) as avg_heart_rate, strftime('%W',date)+1 as week from " +
            "minute_heart_rate_table group by week")
    LiveData<List<WeeklyHeartRateData>> getWeekWiseHeartRateDataFor();

    @Query("SELECT * FROM minute_heart_rate_table WHERE date=:date")
    LiveData<List<EntityMinuteHeartRateData>> getHeartRateDataFor(String date);

    /**
     * On a key conflict, REPLACE deletes the existing row and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(EntityMinuteHeartRateData heartRateData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<EntityMinuteHeartRateData> heartRateDataList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDailyHeartRate(EntityDailyHeartRateData dailyHeartRateData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllDailyHeartRate(List<EntityDailyHeartRateData> heartRateDataList);

    @Query("SELECT * FROM daily_heart_rate_table WHERE date=:date")
    LiveData<List<EntityDailyHeartRateData>> getAllDailyHeartRateDataByDate(String date);

    @Query("SELECT * FROM daily_heart_rate_table WHERE mac_address=:macAddress")
    LiveData<List<EntityDailyHeartRateData>> getAllDailyHeartRateDataByMacAddress(String macAddress);

    @Query("SELECT * FROM daily_heart_rate_table WHERE mac_address=:macAddress and date=:date")
    LiveData<List<EntityDailyHeartRateData>> getAllDailyHeartRateDataFor(String macAddress, String date);


}
