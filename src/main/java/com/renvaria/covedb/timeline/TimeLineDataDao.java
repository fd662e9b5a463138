/*
 * Room queries over timelinedata. Both inserts replace any row with the same timestamp. The
 * LiveData reads are re-run whenever the table changes, while the methods returning TimeLineData
 * or String run synchronously on the caller's thread and give null when no row matches.
 */
package com.renvaria.covedb.timeline;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface TimeLineDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<TimeLineData> data);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TimeLineData data);

    @Delete
    public void delectTimeLineEntry(TimeLineData data);

    @Query("SELECT * FROM timelinedata ORDER BY timestamp DESC")
    LiveData<List<TimeLineData>> getAllTimeLineData();

    @Query("SELECT * FROM timelinedata WHERE logId IS NULL ORDER BY timestamp DESC")
    LiveData<List<TimeLineData>> getAllTimeLineEntriesNoLogId();

    /**
     * A primary-key lookup, so it yields at most one row.
     */
    @Query("SELECT * FROM timelinedata WHERE timestamp=:timestamp")
    LiveData<TimeLineData> getTimeLineDataWith(long timestamp);

    @Query("SELECT * FROM timelinedata WHERE logId=:logId")
    LiveData<TimeLineData> getTimeLineDataWith(String logId);

    /**
     * Matches rows by timestamp rounded down to a multiple of 1000, so tiemStamp must be such a
     * multiple; for example a row at 1700000123456 is matched by 1700000123000.
     */
    @Query("UPDATE timelinedata SET logId=:logId WHERE (timestamp-timestamp%1000)=:tiemStamp")
    public void updateLogIdFor(long tiemStamp, String logId);

    /**
     * Returns the date column of the row with the largest timestamp.
     */
    @Query("SELECT date from timelinedata ORDER BY timestamp DESC LIMIT 1")
    String getLastLoggedDate();

    @Query("SELECT date from timelinedata WHERE timeline_data_type='" + "FITNESS" + "' OR timeline_data_type='" + "SLEEP" + "' ORDER BY timestamp DESC LIMIT 1")
    String getLastLoggedDateForFitness();

    @Query("SELECT * FROM timelinedata WHERE date=:date AND timeline_data_type='" + "FITNESS" + "'  ORDER BY timestamp DESC LIMIT 1")
    TimeLineData getLastWalkTimeLineDataFor(String date);

    @Query("SELECT * FROM timelinedata WHERE timeline_data_type='" + "CHECKIN" + "' ORDER BY timestamp DESC LIMIT 1")
    TimeLineData getLastCheckIn();
}
