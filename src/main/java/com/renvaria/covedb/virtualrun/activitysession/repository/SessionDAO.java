/*
 * Declares the Room queries behind the run-session store: writes and reads for the session,
 * activitysession, location and heartrate tables, a per-date total, and deletes keyed by session
 * id. Inserts and updates take a single row or a list and use REPLACE on conflict, so writing a
 * row whose primary key already exists overwrites that row rather than failing. Reads return
 * LiveData, which emits again when the queried table changes. The plain update and delete queries
 * return nothing and run on whatever thread calls them. Child tables link to a session through
 * ses_id, while session itself is keyed by session_id.
 */
package com.renvaria.covedb.virtualrun.activitysession.repository;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.renvaria.covedb.virtualrun.activitysession.EntityHeartRate;
import com.renvaria.covedb.virtualrun.activitysession.EntityLocation;
import com.renvaria.covedb.virtualrun.activitysession.EntitySession;
import com.renvaria.covedb.virtualrun.activitysession.EntitySessionActivity;
import com.renvaria.covedb.virtualrun.activitysession.model.TotalSessionData;

import java.util.List;

@Dao
public interface SessionDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSession(EntitySession entitySession);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllSession(List<EntitySession> entitySession);

    /**
     * Room matches the row to change by primary key, so an entity whose key has no stored row
     * writes nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateSession(EntitySession entitySession);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateAllSession(List<EntitySession> entitySession);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSessionActivityData(EntitySessionActivity entitySession);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSessionActivityDataList(List<EntitySessionActivity> entitySession);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateSessionActivityData(EntitySessionActivity entitySession);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateSessionActivityDataList(List<EntitySessionActivity> entitySession);

    @Query("select * from activitysession where ses_id=:sessionId")
    LiveData<List<EntitySessionActivity>> getSessionActivityDataBy(String sessionId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLocation(EntityLocation entityLocation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLocationList(List<EntityLocation> entityLocation);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateLocation(EntityLocation entityLocation);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateLocationList(List<EntityLocation> entityLocation);

    @Query("select * from location where ses_id=:sessionId")
    LiveData<List<EntityLocation>> getLocationDataBy(String sessionId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHeartRateData(EntityHeartRate entityHeartRate);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHeartRateDataList(List<EntityHeartRate> entityHeartRate);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateHeartRateData(EntityHeartRate entityHeartRate);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateHeartRateDataList(List<EntityHeartRate> entityHeartRate);

    @Query("select * from heartrate where ses_id=:sessionId")
    LiveData<List<EntityHeartRate>> getHeartRateDataBy(String sessionId);

    /**
     * Sums distance, calories and duration over every session whose date equals the argument as an
     * exact string. For example, two rows with distances 3.0 and 2.5 give 5.5, and with no
     * matching rows the sums come back NULL.
     */
    @Query("SELECT \n" +
            "SUM(totalDistance) as distance,\n" +
            "SUM(totalCalories) as calories, \n" +
            "SUM(totalDuration) as duration,\n" +
            "date as date from session where date=:date")
    LiveData<TotalSessionData> getTotalSessionDataFor(String date);

    @Query("select * from session where session_id=:sessionId")
    LiveData<EntitySession>getSessionBy(String sessionId);

    @Query("select * from session where trackId=:id")
    LiveData<List<EntitySession>> getAllSessionList(int id);

    /**
     * Lists sessions whose fitnessSessionId has never been set. Once
     * updateFitnessSessionIdBySessionId stores a non-null value, that row drops out of this result
     * and the LiveData emits again.
     */
    @Query("SELECT * FROM session WHERE fitnessSessionId is NULL")
    LiveData<List<EntitySession>> getUnUploadedSession();

    @Query("UPDATE session set fitnessSessionId=:fitnessSessionId where session_id=:sessionId")
    void updateFitnessSessionIdBySessionId(String fitnessSessionId, String sessionId);

    /**
     * Removes only the session row; the heartrate, activitysession and location deletes below must
     * be called separately to clear rows that share its id.
     */
    @Query("DELETE FROM session where session_id=:sessionId")
    void deleteSessionById(String sessionId);

    @Query("DELETE FROM heartrate where ses_id=:sessionId")
    void deleteHrBySessionId(String sessionId);

    @Query("DELETE FROM activitysession where ses_id=:sessionId")
    void deleteSessionActivityBySessionId(String sessionId);

    @Query("DELETE FROM location where ses_id=:sessionId")
    void deleteLocationBySessionId(String sessionId);


}
