/*
 * Stores workout sessions and their per-session location, heart-rate and activity rows in four
 * SQLite tables through Room, and reads them back. Each write runs a reusable insert adapter,
 * update adapter or shared statement inside a transaction on the one RoomDatabase the class holds,
 * so a list is written all or nothing. Each read binds a pooled query once with the caller's
 * argument and returns LiveData that reruns the query whenever its table is written. List-typed
 * fields are turned into strings by ConvertorsMediaList when written and back into lists when
 * read. Child rows point to their session through a ses_id column and are read and deleted by that
 * value.
 */
package com.renvaria.covedb.virtualrun.activitysession.repository;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.renvaria.covedb.ConvertorsMediaList;
import com.renvaria.covedb.virtualrun.activitysession.EntityHeartRate;
import com.renvaria.covedb.virtualrun.activitysession.EntityLocation;
import com.renvaria.covedb.virtualrun.activitysession.EntitySession;
import com.renvaria.covedb.virtualrun.activitysession.EntitySessionActivity;
import com.renvaria.covedb.virtualrun.activitysession.model.TotalSessionData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements SessionDAO on one RoomDatabase. The constructor builds one insert adapter and one
 * update adapter per table, plus five fixed statements. The write methods each run one of these
 * inside a transaction. The read methods return LiveData backed by pooled queries that recompute
 * when their table changes.
 */
public class SessionDAO_Impl implements SessionDAO {
  /**
   * The one database that every adapter, statement and query is bound to. It supplies the
   * transactions around each write, the invalidation tracker that drives the LiveData reads, and
   * query() for running the pooled SELECT statements.
   */
  private final RoomDatabase database;

  /**
   * Writes whole EntitySession rows with INSERT OR REPLACE. insertSession uses it for one session
   * and insertAllSession for a list, both inside a transaction.
   */
  private final EntityInsertionAdapter sessionInsertionAdapter;

  /**
   * Writes EntityLocation rows. Its SQL passes loc_id through nullif, so an entity whose id is
   * still 0 is inserted with a NULL key instead of 0.
   */
  private final EntityInsertionAdapter locationInsertionAdapter;

  /**
   * Writes EntityHeartRate rows the same way as locations, with hr_id as the key that nullif turns
   * from 0 into NULL.
   */
  private final EntityInsertionAdapter heartRateInsertionAdapter;

  /**
   * Writes EntitySessionActivity rows. The id column goes through nullif, so a zero id reaches
   * SQLite as NULL.
   */
  private final EntityInsertionAdapter sessionActivityInsertionAdapter;

  /**
   * Rewrites a stored session row matched by session_id. Every column, including the key, is set
   * from the entity, so any field left null on the entity becomes NULL in the table.
   */
  private final EntityDeletionOrUpdateAdapter sessionUpdateAdapter;

  /**
   * Rewrites a location row matched by loc_id, setting all nine columns from the entity.
   */
  private final EntityDeletionOrUpdateAdapter locationUpdateAdapter;

  /**
   * Rewrites a heart-rate row matched by hr_id, setting all fifteen columns from the entity.
   */
  private final EntityDeletionOrUpdateAdapter heartRateUpdateAdapter;

  /**
   * Rewrites an activitysession row matched by id, setting all twelve columns from the entity.
   */
  private final EntityDeletionOrUpdateAdapter sessionActivityUpdateAdapter;

  /**
   * Reusable statement that changes only the fitnessSessionId of one session and leaves its other
   * columns as stored, unlike sessionUpdateAdapter.
   */
  private final SharedSQLiteStatement updateFitnessSessionIdStatement;

  /**
   * Reusable statement that removes session rows by session_id. Its SQL names only the session
   * table.
   */
  private final SharedSQLiteStatement deleteSessionStatement;

  /**
   * Reusable statement that removes every heartrate row whose ses_id equals the bound value, so
   * one call can delete many rows.
   */
  private final SharedSQLiteStatement deleteHeartRateStatement;

  /**
   * Reusable statement that removes every location row whose ses_id equals the bound value.
   */
  private final SharedSQLiteStatement deleteLocationStatement;

  /**
   * Reusable statement that removes every activitysession row whose ses_id equals the bound value.
   */
  private final SharedSQLiteStatement deleteSessionActivityStatement;

  /**
   * Builds every adapter and statement against the given database without touching it. Each
   * anonymous class supplies SQL through createQuery and, for adapters, a bind method. Room
   * compiles that SQL only when a statement is first acquired, so constructing the DAO is cheap.
   */
  public SessionDAO_Impl(RoomDatabase __db) {
    this.database = __db;
    // Maps an EntitySession onto the 31 placeholders of the session insert. Each bind index must
    // stay in step with its column's position in createQuery; otherwise values land in the wrong
    // column with no error.
    this.sessionInsertionAdapter = new EntityInsertionAdapter<EntitySession>(__db) {
      @Override
      public String createQuery() {
        // If the new row clashes with a stored row on a unique key, OR REPLACE makes SQLite delete
        // the old row and insert this one. Fields that are null on the entity therefore become
        // NULL rather than keeping their old values. session_id has no nullif, so the caller's
        // value is stored as given.
        return "INSERT OR REPLACE INTO `session`(`session_id`,`fitnessSessionId`,`sessionType`,`sessionStartDate`,`sessionEndDate`,`target`,`date`,`totalSteps`,`totalDistance`,`totalDuration`,`totalCalories`,`minHr`,`maxHr`,`avgHr`,`avgPace`,`restingHr`,`total_walk_steps`,`total_run_steps`,`total_walk_calories`,`total_run_calories`,`total_walk_distance`,`total_run_distance`,`session_base_unit`,`weight`,`height`,`runningStrideLength`,`walkingStrideLength`,`race_join_id`,`event_id`,`exertionPer250m`,`trackId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntitySession value) {
        // Boxed and String getters are checked for null before binding. A null value then becomes
        // SQL NULL at that index instead of failing when the bind call needs a primitive.
        if (value.getSession_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSession_id());
        }
        if (value.getFitnessSessionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFitnessSessionId());
        }
        if (value.getSessionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSessionType());
        }
        if (value.getSessionStartDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSessionStartDate());
        }
        if (value.getSessionEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSessionEndDate());
        }
        // Integer fields go through bindLong, which widens the int. For example, a target of 5000
        // binds the long 5000 at index 6, and a null target binds NULL there.
        if (value.getTarget() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTarget());
        }
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate());
        }
        if (value.getTotalSteps() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTotalSteps());
        }
        if (value.getTotalDistance() == null) {
          stmt.bindNull(9);
        } else {
          // Double fields use bindDouble so fractional values survive. A totalDistance of 4.3 is
          // stored as the REAL 4.3, and a null one as NULL.
          stmt.bindDouble(9, value.getTotalDistance());
        }
        if (value.getTotalDuration() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTotalDuration());
        }
        if (value.getTotalCalories() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getTotalCalories());
        }
        if (value.getMinHr() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMinHr());
        }
        if (value.getMaxHr() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMaxHr());
        }
        if (value.getAvgHr() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAvgHr());
        }
        if (value.getAvgPace() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getAvgPace());
        }
        if (value.getRestingHr() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRestingHr());
        }
        if (value.getTotal_walk_steps() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTotal_walk_steps());
        }
        if (value.getTotal_run_steps() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getTotal_run_steps());
        }
        if (value.getTotal_walk_calories() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getTotal_walk_calories());
        }
        if (value.getTotal_run_calories() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getTotal_run_calories());
        }
        if (value.getTotal_walk_distance() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getTotal_walk_distance());
        }
        if (value.getTotal_run_distance() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getTotal_run_distance());
        }
        if (value.getSession_base_unit() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSession_base_unit());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getWeight());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getHeight());
        }
        if (value.getRunningStrideLength() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getRunningStrideLength());
        }
        if (value.getWalkingStrideLength() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getWalkingStrideLength());
        }
        if (value.getRace_join_id() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRace_join_id());
        }
        if (value.getEvent_id() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getEvent_id());
        }
        final String _tmp;
        // The exertionPer250m list is flattened to a string by ConvertorsMediaList.fromListDouble.
        // If that call returns null, index 30 is bound NULL. The read methods rebuild the list
        // with frommStringToListDouble, so the two converters must agree on the string form.
        _tmp = ConvertorsMediaList.fromListDouble(value.getExertionPer250m());
        if (_tmp == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp);
        }
        // trackId is the last of the 31 placeholders. getAllSessionList filters on this column, so
        // a session saved with a null trackId is never returned by it.
        if (value.getTrackId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getTrackId());
        }
      }
    };
    // Binds an EntityLocation to the nine placeholders of the location insert. Two list fields are
    // flattened to strings through ConvertorsMediaList.
    this.locationInsertionAdapter = new EntityInsertionAdapter<EntityLocation>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound loc_id of 0 into NULL; if loc_id is an integer primary key,
        // SQLite then picks a new rowid. A non-zero id such as 42 is kept and, through OR REPLACE,
        // overwrites a stored row 42.
        return "INSERT OR REPLACE INTO `location`(`loc_id`,`ses_id`,`startTime`,`endTime`,`logs`,`slotId`,`time_stamp`,`accuracy_coded_values`,`n_minute`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityLocation value) {
        // loc_id is a primitive long, so it is bound without a null check. A fresh entity carries
        // 0 here and relies on the nullif in the SQL.
        stmt.bindLong(1, value.getLoc_id());
        if (value.getSes_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSes_id());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndTime());
        }
        final String _tmp;
        // logs is converted by fromLocationCodedListArrayList. A null result from the converter is
        // stored as NULL, not as a string.
        _tmp = ConvertorsMediaList.fromLocationCodedListArrayList(value.getLogs());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getSlotId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSlotId());
        }
        if (value.getTime_stamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTime_stamp());
        }
        final String _tmp_1;
        // accuracy_coded_values is flattened by fromListFloat and read back by
        // frommStringToListFloat in getLocationDataBy.
        _tmp_1 = ConvertorsMediaList.fromListFloat(value.getAccuracy_coded_values());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // n_minute is a primitive int and is always bound, so a location written without setting
        // it stores 0.
        stmt.bindLong(9, value.getN_minute());
      }
    };
    // Binds an EntityHeartRate to the fifteen placeholders of the heartrate insert. Here minHr,
    // maxHr, avgHr and restingHr are strings, unlike the integer columns of the same names on
    // session.
    this.heartRateInsertionAdapter = new EntityInsertionAdapter<EntityHeartRate>(__db) {
      @Override
      public String createQuery() {
        // As with locations, nullif maps an hr_id of 0 to NULL, so a new row can get a
        // database-assigned key. A non-zero hr_id replaces the row that already has that key.
        return "INSERT OR REPLACE INTO `heartrate`(`hr_id`,`ses_id`,`startTime`,`endTime`,`codedValues`,`slotId`,`timestamp`,`minHr`,`maxHr`,`avgHr`,`restingHr`,`n_minute`,`exertion`,`column1`,`column2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityHeartRate value) {
        stmt.bindLong(1, value.getHr_id());
        if (value.getSes_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSes_id());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndTime());
        }
        final String _tmp;
        // codedValues is flattened by fromListInteger. getHeartRateDataBy rebuilds it with
        // frommIntegerToListFloat, which returns the List<Integer> that setCodedValues takes.
        _tmp = ConvertorsMediaList.fromListInteger(value.getCodedValues());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getSlotId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSlotId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimestamp());
        }
        // The four summary values are bound with bindString, so they are stored as the exact text
        // the entity holds, or NULL when the getter returns null.
        if (value.getMinHr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMinHr());
        }
        if (value.getMaxHr() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMaxHr());
        }
        if (value.getAvgHr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAvgHr());
        }
        if (value.getRestingHr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRestingHr());
        }
        // n_minute and exertion are primitives and are always bound. exertion goes through
        // bindDouble, so 0.0 is stored when it was never set.
        stmt.bindLong(12, value.getN_minute());
        stmt.bindDouble(13, value.getExertion());
        // column1 and column2 are plain nullable strings carried through unchanged, with null
        // becoming NULL.
        if (value.getColumn1() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getColumn1());
        }
        if (value.getColumn2() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getColumn2());
        }
      }
    };
    // Binds an EntitySessionActivity to the twelve placeholders of the activitysession insert. Its
    // three list-of-string fields are flattened with fromListString.
    this.sessionActivityInsertionAdapter = new EntityInsertionAdapter<EntitySessionActivity>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL, so the row can take its key from the table. Any other id
        // replaces the row stored with that id.
        return "INSERT OR REPLACE INTO `activitysession`(`id`,`ses_id`,`pace_coded_value`,`walk_steps_coded_values`,`run_steps_coded_values`,`timestamp`,`startTime`,`endTime`,`n_minute`,`slotId`,`totalSteps`,`pacePerKm`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntitySessionActivity value) {
        stmt.bindLong(1, value.getId());
        if (value.getSes_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSes_id());
        }
        final String _tmp;
        // Each coded-value list goes through the same fromListString converter and a null result
        // is bound as NULL. getSessionActivityDataBy reads all three back with
        // frommStringToListString.
        _tmp = ConvertorsMediaList.fromListString(value.getPace_coded_value());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ConvertorsMediaList.fromListString(value.getWalk_steps_coded_values());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ConvertorsMediaList.fromListString(value.getRun_steps_coded_values());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimestamp());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndTime());
        }
        // n_minute is a primitive and is always bound, so an unset value is stored as 0.
        stmt.bindLong(9, value.getN_minute());
        if (value.getSlotId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSlotId());
        }
        // totalSteps is a primitive int here, unlike the nullable Integer of the same name on
        // EntitySession. Rows written by this adapter therefore never hold NULL in that column.
        stmt.bindLong(11, value.getTotalSteps());
        // pacePerKm is a boxed Double, so a missing pace stays NULL and getSessionActivityDataBy
        // reads it back as null, not 0.0.
        if (value.getPacePerKm() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getPacePerKm());
        }
      }
    };
    // Binds an EntitySession to the 32 placeholders of the session update. Indexes 1 to 31 set
    // every column in the same order as the insert, and index 32 is the WHERE key.
    this.sessionUpdateAdapter = new EntityDeletionOrUpdateAdapter<EntitySession>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with another row on a unique key, SQLite
        // deletes that other row so this update can go through. A session whose session_id is not
        // stored changes nothing, and no row is inserted.
        return "UPDATE OR REPLACE `session` SET `session_id` = ?,`fitnessSessionId` = ?,`sessionType` = ?,`sessionStartDate` = ?,`sessionEndDate` = ?,`target` = ?,`date` = ?,`totalSteps` = ?,`totalDistance` = ?,`totalDuration` = ?,`totalCalories` = ?,`minHr` = ?,`maxHr` = ?,`avgHr` = ?,`avgPace` = ?,`restingHr` = ?,`total_walk_steps` = ?,`total_run_steps` = ?,`total_walk_calories` = ?,`total_run_calories` = ?,`total_walk_distance` = ?,`total_run_distance` = ?,`session_base_unit` = ?,`weight` = ?,`height` = ?,`runningStrideLength` = ?,`walkingStrideLength` = ?,`race_join_id` = ?,`event_id` = ?,`exertionPer250m` = ?,`trackId` = ? WHERE `session_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntitySession value) {
        // Index 1 sets session_id to the same value used in the WHERE clause, so this adapter
        // rewrites a row in place but never changes its key.
        if (value.getSession_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSession_id());
        }
        if (value.getFitnessSessionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFitnessSessionId());
        }
        if (value.getSessionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSessionType());
        }
        if (value.getSessionStartDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSessionStartDate());
        }
        if (value.getSessionEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSessionEndDate());
        }
        if (value.getTarget() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTarget());
        }
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate());
        }
        if (value.getTotalSteps() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTotalSteps());
        }
        if (value.getTotalDistance() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getTotalDistance());
        }
        if (value.getTotalDuration() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTotalDuration());
        }
        if (value.getTotalCalories() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getTotalCalories());
        }
        if (value.getMinHr() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMinHr());
        }
        if (value.getMaxHr() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMaxHr());
        }
        if (value.getAvgHr() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAvgHr());
        }
        if (value.getAvgPace() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getAvgPace());
        }
        if (value.getRestingHr() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRestingHr());
        }
        if (value.getTotal_walk_steps() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTotal_walk_steps());
        }
        if (value.getTotal_run_steps() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getTotal_run_steps());
        }
        if (value.getTotal_walk_calories() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getTotal_walk_calories());
        }
        if (value.getTotal_run_calories() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getTotal_run_calories());
        }
        if (value.getTotal_walk_distance() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getTotal_walk_distance());
        }
        if (value.getTotal_run_distance() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getTotal_run_distance());
        }
        if (value.getSession_base_unit() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSession_base_unit());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getWeight());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getHeight());
        }
        if (value.getRunningStrideLength() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getRunningStrideLength());
        }
        if (value.getWalkingStrideLength() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getWalkingStrideLength());
        }
        if (value.getRace_join_id() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRace_join_id());
        }
        if (value.getEvent_id() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getEvent_id());
        }
        final String _tmp;
        // Uses the same converter as the insert path, so an updated row stores exertionPer250m in
        // the string form the read methods expect.
        _tmp = ConvertorsMediaList.fromListDouble(value.getExertionPer250m());
        if (_tmp == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp);
        }
        if (value.getTrackId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getTrackId());
        }
        // The WHERE key comes from getSession_id a second time. For example, a session with id
        // "s1" binds "s1" at both 1 and 32. A null session_id binds NULL here, and session_id =
        // NULL matches no row, so the update does nothing.
        if (value.getSession_id() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSession_id());
        }
      }
    };
    // Binds an EntityLocation to ten placeholders: nine SET values, then loc_id again as the WHERE
    // key at index 10.
    this.locationUpdateAdapter = new EntityDeletionOrUpdateAdapter<EntityLocation>(__db) {
      @Override
      public String createQuery() {
        // Unlike the insert, this SQL has no nullif. An entity still carrying loc_id 0 matches
        // only a row whose key is 0; otherwise it updates nothing.
        return "UPDATE OR REPLACE `location` SET `loc_id` = ?,`ses_id` = ?,`startTime` = ?,`endTime` = ?,`logs` = ?,`slotId` = ?,`time_stamp` = ?,`accuracy_coded_values` = ?,`n_minute` = ? WHERE `loc_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityLocation value) {
        stmt.bindLong(1, value.getLoc_id());
        if (value.getSes_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSes_id());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndTime());
        }
        final String _tmp;
        _tmp = ConvertorsMediaList.fromLocationCodedListArrayList(value.getLogs());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getSlotId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSlotId());
        }
        if (value.getTime_stamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTime_stamp());
        }
        final String _tmp_1;
        _tmp_1 = ConvertorsMediaList.fromListFloat(value.getAccuracy_coded_values());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        stmt.bindLong(9, value.getN_minute());
        // Uses the same getter as index 1, so loc_id 42 both sets and selects row 42 and the key
        // stays unchanged.
        stmt.bindLong(10, value.getLoc_id());
      }
    };
    // Binds an EntityHeartRate to sixteen placeholders: fifteen SET values followed by hr_id as
    // the WHERE key.
    this.heartRateUpdateAdapter = new EntityDeletionOrUpdateAdapter<EntityHeartRate>(__db) {
      @Override
      public String createQuery() {
        // hr_id is compared directly, with no nullif, so the entity must carry the key of a stored
        // row. An hr_id of 0 reaches only a row whose key is 0.
        return "UPDATE OR REPLACE `heartrate` SET `hr_id` = ?,`ses_id` = ?,`startTime` = ?,`endTime` = ?,`codedValues` = ?,`slotId` = ?,`timestamp` = ?,`minHr` = ?,`maxHr` = ?,`avgHr` = ?,`restingHr` = ?,`n_minute` = ?,`exertion` = ?,`column1` = ?,`column2` = ? WHERE `hr_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityHeartRate value) {
        stmt.bindLong(1, value.getHr_id());
        if (value.getSes_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSes_id());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndTime());
        }
        final String _tmp;
        _tmp = ConvertorsMediaList.fromListInteger(value.getCodedValues());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getSlotId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSlotId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimestamp());
        }
        if (value.getMinHr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMinHr());
        }
        if (value.getMaxHr() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMaxHr());
        }
        if (value.getAvgHr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAvgHr());
        }
        if (value.getRestingHr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRestingHr());
        }
        stmt.bindLong(12, value.getN_minute());
        stmt.bindDouble(13, value.getExertion());
        if (value.getColumn1() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getColumn1());
        }
        if (value.getColumn2() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getColumn2());
        }
        // hr_id is bound again at index 16 to pick the row, while the SET at index 1 writes the
        // same value back.
        stmt.bindLong(16, value.getHr_id());
      }
    };
    // Binds an EntitySessionActivity to thirteen placeholders, the last being id as the WHERE key.
    this.sessionActivityUpdateAdapter = new EntityDeletionOrUpdateAdapter<EntitySessionActivity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any other row the new values would clash with on a unique key. A row
        // whose id is not present is left alone, and nothing is inserted.
        return "UPDATE OR REPLACE `activitysession` SET `id` = ?,`ses_id` = ?,`pace_coded_value` = ?,`walk_steps_coded_values` = ?,`run_steps_coded_values` = ?,`timestamp` = ?,`startTime` = ?,`endTime` = ?,`n_minute` = ?,`slotId` = ?,`totalSteps` = ?,`pacePerKm` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntitySessionActivity value) {
        stmt.bindLong(1, value.getId());
        if (value.getSes_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSes_id());
        }
        final String _tmp;
        _tmp = ConvertorsMediaList.fromListString(value.getPace_coded_value());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ConvertorsMediaList.fromListString(value.getWalk_steps_coded_values());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ConvertorsMediaList.fromListString(value.getRun_steps_coded_values());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimestamp());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndTime());
        }
        stmt.bindLong(9, value.getN_minute());
        if (value.getSlotId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSlotId());
        }
        stmt.bindLong(11, value.getTotalSteps());
        if (value.getPacePerKm() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getPacePerKm());
        }
        // id is bound once more at index 13. For example, id 7 sets id = 7 and selects WHERE id =
        // 7, so the row keeps its key.
        stmt.bindLong(13, value.getId());
      }
    };
    // Shared statement with two placeholders: fitnessSessionId first and session_id second.
    // updateFitnessSessionIdBySessionId binds them in that order.
    this.updateFitnessSessionIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only fitnessSessionId changes, so every other session field keeps its stored value,
        // unlike updateSession, which rewrites the whole row.
        final String _query = "UPDATE session set fitnessSessionId=? WHERE session_id=?";
        return _query;
      }
    };
    // Shared statement used by deleteSessionById, with a single session_id placeholder.
    this.deleteSessionStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows of the session table whose session_id equals the bound value.
        // Location, heartrate and activitysession rows go through their own statements.
        final String _query = "DELETE FROM session WHERE session_id=?";
        return _query;
      }
    };
    // Shared statement used by deleteHrBySessionId. It matches on ses_id, the column that links
    // heart-rate rows to their session.
    this.deleteHeartRateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM heartrate WHERE ses_id=?";
        return _query;
      }
    };
    // Shared statement used by deleteLocationBySessionId, matching location rows on ses_id.
    this.deleteLocationStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location WHERE ses_id=?";
        return _query;
      }
    };
    // Shared statement used by deleteSessionActivityBySessionId, matching activitysession rows on
    // ses_id.
    this.deleteSessionActivityStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM activitysession WHERE ses_id=?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one session inside its own transaction, so the write either commits alone
   * or is rolled back if the insert throws.
   */
  @Override
  public void insertSession(EntitySession session) {
    // The Android database beginTransaction can nest inside a transaction the caller already
    // opened. A caller can therefore wrap several DAO calls and commit them together.
    this.database.beginTransaction();
    try {
      sessionInsertionAdapter.insert(session);
      // Success is marked only after insert returns. An exception skips this line, and
      // endTransaction then rolls the insert back.
      this.database.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is closed on every path. It commits only when
      // setTransactionSuccessful ran.
      this.database.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction. If any session fails, none of the list is kept. An
   * empty list commits without writing anything.
   */
  @Override
  public void insertAllSession(List<EntitySession> sessionList) {
    this.database.beginTransaction();
    try {
      sessionInsertionAdapter.insert(sessionList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Writes one location row in its own transaction; the nullif in the SQL assigns a key when
   * loc_id is 0.
   */
  @Override
  public void insertLocation(EntityLocation locationData) {
    this.database.beginTransaction();
    try {
      locationInsertionAdapter.insert(locationData);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Writes all location rows in one transaction, reusing one compiled statement for each element.
   * A failure part-way leaves none of them saved.
   */
  @Override
  public void insertLocationList(List<EntityLocation> locationDataList) {
    this.database.beginTransaction();
    try {
      locationInsertionAdapter.insert(locationDataList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Writes one heart-rate row in a transaction of its own, rolled back if the insert throws.
   */
  @Override
  public void insertHeartRateData(EntityHeartRate heartRateData) {
    this.database.beginTransaction();
    try {
      heartRateInsertionAdapter.insert(heartRateData);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Writes the whole heart-rate list in one transaction: either every row is kept or none is.
   */
  @Override
  public void insertHeartRateDataList(List<EntityHeartRate> heartRateDataList) {
    this.database.beginTransaction();
    try {
      heartRateInsertionAdapter.insert(heartRateDataList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Writes one activitysession row in a transaction of its own.
   */
  @Override
  public void insertSessionActivityData(EntitySessionActivity sessionActivity) {
    this.database.beginTransaction();
    try {
      sessionActivityInsertionAdapter.insert(sessionActivity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Writes the whole activity list in one transaction, so a failure on any element discards all of
   * them.
   */
  @Override
  public void insertSessionActivityDataList(List<EntitySessionActivity> sessionActivityDataList) {
    this.database.beginTransaction();
    try {
      sessionActivityInsertionAdapter.insert(sessionActivityDataList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Rewrites one stored session chosen by session_id. handle returns the affected row count, but
   * it is dropped here, so the caller is not told whether any row matched.
   */
  @Override
  public void updateSession(EntitySession session) {
    this.database.beginTransaction();
    try {
      sessionUpdateAdapter.handle(session);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Runs the update for every session in the list inside one transaction. Sessions whose ids are
   * not stored are passed over without error, and a failure on any one rolls back all.
   */
  @Override
  public void updateAllSession(List<EntitySession> listEntitySession) {
    this.database.beginTransaction();
    try {
      sessionUpdateAdapter.handleMultiple(listEntitySession);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Rewrites one location row chosen by loc_id inside a transaction.
   */
  @Override
  public void updateLocation(EntityLocation locationData) {
    this.database.beginTransaction();
    try {
      locationUpdateAdapter.handle(locationData);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Rewrites each location in the list by loc_id in one transaction. The summed count from
   * handleMultiple is not returned.
   */
  @Override
  public void updateLocationList(List<EntityLocation> locationDataList) {
    this.database.beginTransaction();
    try {
      locationUpdateAdapter.handleMultiple(locationDataList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Rewrites one heart-rate row chosen by hr_id inside a transaction.
   */
  @Override
  public void updateHeartRateData(EntityHeartRate heartRateData) {
    this.database.beginTransaction();
    try {
      heartRateUpdateAdapter.handle(heartRateData);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Rewrites each heart-rate row in the list in one transaction, all or nothing.
   */
  @Override
  public void updateHeartRateDataList(List<EntityHeartRate> heartRateDataList) {
    this.database.beginTransaction();
    try {
      heartRateUpdateAdapter.handleMultiple(heartRateDataList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Rewrites one activitysession row chosen by id inside a transaction.
   */
  @Override
  public void updateSessionActivityData(EntitySessionActivity sessionActivityData) {
    this.database.beginTransaction();
    try {
      sessionActivityUpdateAdapter.handle(sessionActivityData);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Rewrites each activitysession row in the list in one transaction, all or nothing.
   */
  @Override
  public void updateSessionActivityDataList(
      List<EntitySessionActivity> sessionActivityDataList) {
    this.database.beginTransaction();
    try {
      sessionActivityUpdateAdapter.handleMultiple(sessionActivityDataList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Sets fitnessSessionId on the session with the given session_id without loading or rewriting
   * the rest of the row.
   */
  @Override
  public void updateFitnessSessionIdBySessionId(String fitnessSessionId, String sessionId) {
    // The shared statement is acquired before the transaction and released in finally, so it goes
    // back even when the update throws. Two overlapping calls still work, because acquire hands
    // out the cached statement only when it is free and otherwise compiles a new one.
    final SupportSQLiteStatement _stmt = updateFitnessSessionIdStatement.acquire();
    this.database.beginTransaction();
    try {
      // A null fitnessSessionId writes NULL. That puts the session back among the rows of
      // getUnUploadedSession, which selects fitnessSessionId IS NULL.
      if (fitnessSessionId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, fitnessSessionId);
      }
      // A null sessionId is bound as NULL, and session_id = NULL is never true in SQL, so nothing
      // is updated.
      if (sessionId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, sessionId);
      }
      // executeUpdateDelete returns the number of changed rows, but it is not used, so an unknown
      // sessionId raises no error.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released after endTransaction on both success and failure, leaving the cached statement
      // free for the next acquire.
      updateFitnessSessionIdStatement.release(_stmt);
    }
  }

  /**
   * Deletes the session row with the given session_id in its own transaction. The statement
   * touches only the session table; the three ses_id delete methods clear the child rows.
   */
  @Override
  public void deleteSessionById(String sessionId) {
    final SupportSQLiteStatement _stmt = deleteSessionStatement.acquire();
    this.database.beginTransaction();
    try {
      // A null id is bound as NULL, which equals no session_id, so a null id deletes nothing.
      if (sessionId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, sessionId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteSessionStatement.release(_stmt);
    }
  }

  /**
   * Deletes every heart-rate row linked to the session with one statement in one transaction. A
   * session with no such rows deletes nothing and does not fail.
   */
  @Override
  public void deleteHrBySessionId(String sessionId) {
    final SupportSQLiteStatement _stmt = deleteHeartRateStatement.acquire();
    this.database.beginTransaction();
    try {
      if (sessionId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, sessionId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteHeartRateStatement.release(_stmt);
    }
  }

  /**
   * Deletes every location row whose ses_id matches, in one statement. A null id matches nothing.
   */
  @Override
  public void deleteLocationBySessionId(String sessionId) {
    final SupportSQLiteStatement _stmt = deleteLocationStatement.acquire();
    this.database.beginTransaction();
    try {
      if (sessionId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, sessionId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteLocationStatement.release(_stmt);
    }
  }

  /**
   * Deletes every activitysession row whose ses_id matches. Each of the four delete methods
   * commits on its own, so a caller that wants them to succeed or fail together must wrap all four
   * in an outer transaction.
   */
  @Override
  public void deleteSessionActivityBySessionId(String sessionId) {
    final SupportSQLiteStatement _stmt = deleteSessionActivityStatement.acquire();
    this.database.beginTransaction();
    try {
      if (sessionId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, sessionId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteSessionActivityStatement.release(_stmt);
    }
  }

  /**
   * Returns LiveData of every session with the given trackId. The argument is bound once here and
   * reused on every recompute, so a different trackId needs a new call.
   */
  @Override
  public LiveData<List<EntitySession>> getAllSessionList(int trackId) {
    final String _sql = "SELECT * FROM session WHERE trackId=?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument. It is held for
    // the LiveData's lifetime and handed back in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // trackId is bound as a long. Rows whose trackId is NULL never equal it and are left out.
    _statement.bindLong(_argIndex, trackId);
    // ComputableLiveData runs compute on a background executor when the LiveData becomes active
    // and again after each invalidate, posting each new list to observers.
    return new ComputableLiveData<List<EntitySession>>() {
      // Created on the first compute and kept in a field, so the weakly registered observer stays
      // reachable as long as this ComputableLiveData is.
      private Observer _observer;

      @Override
      protected List<EntitySession> compute() {
        // Registering only while _observer is null stops each recompute from adding another
        // observer.
        if (_observer == null) {
          // Watches the whole session table, so any write to it, even to a session on another
          // track, triggers a fresh query.
          _observer = new Observer("session") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // addWeakObserver holds the observer weakly. Once this object is no longer referenced,
          // the tracker drops the observer instead of keeping the LiveData alive.
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the pooled statement with the bindings made when the method was called. Each
        // recompute opens a new cursor.
        final Cursor _cursor = database.query(_statement);
        try {
          // Column positions are looked up by name once per query, not per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if a named column is absent from
          // the result.
          final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("session_id");
          final int _cursorIndexOfFitnessSessionId = _cursor.getColumnIndexOrThrow("fitnessSessionId");
          final int _cursorIndexOfSessionType = _cursor.getColumnIndexOrThrow("sessionType");
          final int _cursorIndexOfSessionStartDate = _cursor.getColumnIndexOrThrow("sessionStartDate");
          final int _cursorIndexOfSessionEndDate = _cursor.getColumnIndexOrThrow("sessionEndDate");
          final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfTotalSteps = _cursor.getColumnIndexOrThrow("totalSteps");
          final int _cursorIndexOfTotalDistance = _cursor.getColumnIndexOrThrow("totalDistance");
          final int _cursorIndexOfTotalDuration = _cursor.getColumnIndexOrThrow("totalDuration");
          final int _cursorIndexOfTotalCalories = _cursor.getColumnIndexOrThrow("totalCalories");
          final int _cursorIndexOfMinHr = _cursor.getColumnIndexOrThrow("minHr");
          final int _cursorIndexOfMaxHr = _cursor.getColumnIndexOrThrow("maxHr");
          final int _cursorIndexOfAvgHr = _cursor.getColumnIndexOrThrow("avgHr");
          final int _cursorIndexOfAvgPace = _cursor.getColumnIndexOrThrow("avgPace");
          final int _cursorIndexOfRestingHr = _cursor.getColumnIndexOrThrow("restingHr");
          final int _cursorIndexOfTotalWalkSteps = _cursor.getColumnIndexOrThrow("total_walk_steps");
          final int _cursorIndexOfTotalRunSteps = _cursor.getColumnIndexOrThrow("total_run_steps");
          final int _cursorIndexOfTotalWalkCalories = _cursor.getColumnIndexOrThrow("total_walk_calories");
          final int _cursorIndexOfTotalRunCalories = _cursor.getColumnIndexOrThrow("total_run_calories");
          final int _cursorIndexOfTotalWalkDistance = _cursor.getColumnIndexOrThrow("total_walk_distance");
          final int _cursorIndexOfTotalRunDistance = _cursor.getColumnIndexOrThrow("total_run_distance");
          final int _cursorIndexOfSessionBaseUnit = _cursor.getColumnIndexOrThrow("session_base_unit");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
          final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
          final int _cursorIndexOfRunningStrideLength = _cursor.getColumnIndexOrThrow("runningStrideLength");
          final int _cursorIndexOfWalkingStrideLength = _cursor.getColumnIndexOrThrow("walkingStrideLength");
          final int _cursorIndexOfRaceJoinId = _cursor.getColumnIndexOrThrow("race_join_id");
          final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("event_id");
          final int _cursorIndexOfExertionPer250m = _cursor.getColumnIndexOrThrow("exertionPer250m");
          final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
          // The list is sized to the row count up front, so a track with 12 sessions allocates 12
          // slots. An empty result returns an empty list, not null.
          final List<EntitySession> _result = new ArrayList<EntitySession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EntitySession _item;
            _item = new EntitySession();
            final String _tmpSessionId;
            // getString already returns null for a NULL column, so String fields need no isNull
            // check.
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            _item.setSession_id(_tmpSessionId);
            final String _tmpFitnessSessionId;
            _tmpFitnessSessionId = _cursor.getString(_cursorIndexOfFitnessSessionId);
            _item.setFitnessSessionId(_tmpFitnessSessionId);
            final String _tmpSessionType;
            _tmpSessionType = _cursor.getString(_cursorIndexOfSessionType);
            _item.setSessionType(_tmpSessionType);
            final String _tmpSessionStartDate;
            _tmpSessionStartDate = _cursor.getString(_cursorIndexOfSessionStartDate);
            _item.setSessionStartDate(_tmpSessionStartDate);
            final String _tmpSessionEndDate;
            _tmpSessionEndDate = _cursor.getString(_cursorIndexOfSessionEndDate);
            _item.setSessionEndDate(_tmpSessionEndDate);
            final Integer _tmpTarget;
            // Boxed fields are tested with isNull before the read, so a missing target arrives as
            // null rather than as a number.
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _tmpTarget = null;
            } else {
              _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
            }
            _item.setTarget(_tmpTarget);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final Integer _tmpTotalSteps;
            if (_cursor.isNull(_cursorIndexOfTotalSteps)) {
              _tmpTotalSteps = null;
            } else {
              _tmpTotalSteps = _cursor.getInt(_cursorIndexOfTotalSteps);
            }
            _item.setTotalSteps(_tmpTotalSteps);
            final Double _tmpTotalDistance;
            if (_cursor.isNull(_cursorIndexOfTotalDistance)) {
              _tmpTotalDistance = null;
            } else {
              _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
            }
            _item.setTotalDistance(_tmpTotalDistance);
            final Integer _tmpTotalDuration;
            if (_cursor.isNull(_cursorIndexOfTotalDuration)) {
              _tmpTotalDuration = null;
            } else {
              _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
            }
            _item.setTotalDuration(_tmpTotalDuration);
            final Double _tmpTotalCalories;
            if (_cursor.isNull(_cursorIndexOfTotalCalories)) {
              _tmpTotalCalories = null;
            } else {
              _tmpTotalCalories = _cursor.getDouble(_cursorIndexOfTotalCalories);
            }
            _item.setTotalCalories(_tmpTotalCalories);
            final Integer _tmpMinHr;
            if (_cursor.isNull(_cursorIndexOfMinHr)) {
              _tmpMinHr = null;
            } else {
              _tmpMinHr = _cursor.getInt(_cursorIndexOfMinHr);
            }
            _item.setMinHr(_tmpMinHr);
            final Integer _tmpMaxHr;
            if (_cursor.isNull(_cursorIndexOfMaxHr)) {
              _tmpMaxHr = null;
            } else {
              _tmpMaxHr = _cursor.getInt(_cursorIndexOfMaxHr);
            }
            _item.setMaxHr(_tmpMaxHr);
            final Integer _tmpAvgHr;
            if (_cursor.isNull(_cursorIndexOfAvgHr)) {
              _tmpAvgHr = null;
            } else {
              _tmpAvgHr = _cursor.getInt(_cursorIndexOfAvgHr);
            }
            _item.setAvgHr(_tmpAvgHr);
            final Integer _tmpAvgPace;
            if (_cursor.isNull(_cursorIndexOfAvgPace)) {
              _tmpAvgPace = null;
            } else {
              _tmpAvgPace = _cursor.getInt(_cursorIndexOfAvgPace);
            }
            _item.setAvgPace(_tmpAvgPace);
            final Integer _tmpRestingHr;
            if (_cursor.isNull(_cursorIndexOfRestingHr)) {
              _tmpRestingHr = null;
            } else {
              _tmpRestingHr = _cursor.getInt(_cursorIndexOfRestingHr);
            }
            _item.setRestingHr(_tmpRestingHr);
            final Integer _tmpTotal_walk_steps;
            if (_cursor.isNull(_cursorIndexOfTotalWalkSteps)) {
              _tmpTotal_walk_steps = null;
            } else {
              _tmpTotal_walk_steps = _cursor.getInt(_cursorIndexOfTotalWalkSteps);
            }
            _item.setTotal_walk_steps(_tmpTotal_walk_steps);
            final Integer _tmpTotal_run_steps;
            if (_cursor.isNull(_cursorIndexOfTotalRunSteps)) {
              _tmpTotal_run_steps = null;
            } else {
              _tmpTotal_run_steps = _cursor.getInt(_cursorIndexOfTotalRunSteps);
            }
            _item.setTotal_run_steps(_tmpTotal_run_steps);
            final Double _tmpTotal_walk_calories;
            if (_cursor.isNull(_cursorIndexOfTotalWalkCalories)) {
              _tmpTotal_walk_calories = null;
            } else {
              _tmpTotal_walk_calories = _cursor.getDouble(_cursorIndexOfTotalWalkCalories);
            }
            _item.setTotal_walk_calories(_tmpTotal_walk_calories);
            final Double _tmpTotal_run_calories;
            if (_cursor.isNull(_cursorIndexOfTotalRunCalories)) {
              _tmpTotal_run_calories = null;
            } else {
              _tmpTotal_run_calories = _cursor.getDouble(_cursorIndexOfTotalRunCalories);
            }
            _item.setTotal_run_calories(_tmpTotal_run_calories);
            final Double _tmpTotal_walk_distance;
            if (_cursor.isNull(_cursorIndexOfTotalWalkDistance)) {
              _tmpTotal_walk_distance = null;
            } else {
              _tmpTotal_walk_distance = _cursor.getDouble(_cursorIndexOfTotalWalkDistance);
            }
            _item.setTotal_walk_distance(_tmpTotal_walk_distance);
            final Double _tmpTotal_run_distance;
            if (_cursor.isNull(_cursorIndexOfTotalRunDistance)) {
              _tmpTotal_run_distance = null;
            } else {
              _tmpTotal_run_distance = _cursor.getDouble(_cursorIndexOfTotalRunDistance);
            }
            _item.setTotal_run_distance(_tmpTotal_run_distance);
            final String _tmpSession_base_unit;
            _tmpSession_base_unit = _cursor.getString(_cursorIndexOfSessionBaseUnit);
            _item.setSession_base_unit(_tmpSession_base_unit);
            final Integer _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            }
            _item.setWeight(_tmpWeight);
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            _item.setHeight(_tmpHeight);
            final Integer _tmpRunningStrideLength;
            if (_cursor.isNull(_cursorIndexOfRunningStrideLength)) {
              _tmpRunningStrideLength = null;
            } else {
              _tmpRunningStrideLength = _cursor.getInt(_cursorIndexOfRunningStrideLength);
            }
            _item.setRunningStrideLength(_tmpRunningStrideLength);
            final Integer _tmpWalkingStrideLength;
            if (_cursor.isNull(_cursorIndexOfWalkingStrideLength)) {
              _tmpWalkingStrideLength = null;
            } else {
              _tmpWalkingStrideLength = _cursor.getInt(_cursorIndexOfWalkingStrideLength);
            }
            _item.setWalkingStrideLength(_tmpWalkingStrideLength);
            final String _tmpRace_join_id;
            _tmpRace_join_id = _cursor.getString(_cursorIndexOfRaceJoinId);
            _item.setRace_join_id(_tmpRace_join_id);
            final String _tmpEvent_id;
            _tmpEvent_id = _cursor.getString(_cursorIndexOfEventId);
            _item.setEvent_id(_tmpEvent_id);
            final List<Double> _tmpExertionPer250m;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfExertionPer250m);
            // frommStringToListDouble turns the stored string back into a list, the counterpart of
            // fromListDouble on the write side. A NULL column reaches the converter as null.
            _tmpExertionPer250m = ConvertorsMediaList.frommStringToListDouble(_tmp);
            _item.setExertionPer250m(_tmpExertionPer250m);
            final Integer _tmpTrackId;
            if (_cursor.isNull(_cursorIndexOfTrackId)) {
              _tmpTrackId = null;
            } else {
              _tmpTrackId = _cursor.getInt(_cursorIndexOfTrackId);
            }
            _item.setTrackId(_tmpTrackId);
            // Rows are added in cursor order. The query has no ORDER BY, so that is whatever order
            // SQLite returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or a converter
          // throws.
          _cursor.close();
        }
      }

      // Returns the pooled query to Room's pool only when this ComputableLiveData is
      // garbage-collected, since its bindings must stay valid for every recompute until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns LiveData of every session whose fitnessSessionId is NULL. Setting a non-null value
   * through updateFitnessSessionIdBySessionId removes a session from this list on the next
   * recompute.
   */
  @Override
  public LiveData<List<EntitySession>> getUnUploadedSession() {
    // IS NULL is required here, because fitnessSessionId = NULL is never true and would return no
    // rows.
    final String _sql = "SELECT * FROM session WHERE fitnessSessionId is NULL";
    // Zero arguments, so nothing is bound and the same query object serves every recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<EntitySession>>() {
      private Observer _observer;

      @Override
      protected List<EntitySession> compute() {
        if (_observer == null) {
          // Watches the session table, so both inserts of new sessions and changes to
          // fitnessSessionId refresh this list.
          _observer = new Observer("session") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("session_id");
          final int _cursorIndexOfFitnessSessionId = _cursor.getColumnIndexOrThrow("fitnessSessionId");
          final int _cursorIndexOfSessionType = _cursor.getColumnIndexOrThrow("sessionType");
          final int _cursorIndexOfSessionStartDate = _cursor.getColumnIndexOrThrow("sessionStartDate");
          final int _cursorIndexOfSessionEndDate = _cursor.getColumnIndexOrThrow("sessionEndDate");
          final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfTotalSteps = _cursor.getColumnIndexOrThrow("totalSteps");
          final int _cursorIndexOfTotalDistance = _cursor.getColumnIndexOrThrow("totalDistance");
          final int _cursorIndexOfTotalDuration = _cursor.getColumnIndexOrThrow("totalDuration");
          final int _cursorIndexOfTotalCalories = _cursor.getColumnIndexOrThrow("totalCalories");
          final int _cursorIndexOfMinHr = _cursor.getColumnIndexOrThrow("minHr");
          final int _cursorIndexOfMaxHr = _cursor.getColumnIndexOrThrow("maxHr");
          final int _cursorIndexOfAvgHr = _cursor.getColumnIndexOrThrow("avgHr");
          final int _cursorIndexOfAvgPace = _cursor.getColumnIndexOrThrow("avgPace");
          final int _cursorIndexOfRestingHr = _cursor.getColumnIndexOrThrow("restingHr");
          final int _cursorIndexOfTotalWalkSteps = _cursor.getColumnIndexOrThrow("total_walk_steps");
          final int _cursorIndexOfTotalRunSteps = _cursor.getColumnIndexOrThrow("total_run_steps");
          final int _cursorIndexOfTotalWalkCalories = _cursor.getColumnIndexOrThrow("total_walk_calories");
          final int _cursorIndexOfTotalRunCalories = _cursor.getColumnIndexOrThrow("total_run_calories");
          final int _cursorIndexOfTotalWalkDistance = _cursor.getColumnIndexOrThrow("total_walk_distance");
          final int _cursorIndexOfTotalRunDistance = _cursor.getColumnIndexOrThrow("total_run_distance");
          final int _cursorIndexOfSessionBaseUnit = _cursor.getColumnIndexOrThrow("session_base_unit");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
          final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
          final int _cursorIndexOfRunningStrideLength = _cursor.getColumnIndexOrThrow("runningStrideLength");
          final int _cursorIndexOfWalkingStrideLength = _cursor.getColumnIndexOrThrow("walkingStrideLength");
          final int _cursorIndexOfRaceJoinId = _cursor.getColumnIndexOrThrow("race_join_id");
          final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("event_id");
          final int _cursorIndexOfExertionPer250m = _cursor.getColumnIndexOrThrow("exertionPer250m");
          final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
          // Rows are mapped field for field as in getAllSessionList. When no row matches, the
          // result is an empty list rather than null.
          final List<EntitySession> _result = new ArrayList<EntitySession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EntitySession _item;
            _item = new EntitySession();
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            _item.setSession_id(_tmpSessionId);
            final String _tmpFitnessSessionId;
            _tmpFitnessSessionId = _cursor.getString(_cursorIndexOfFitnessSessionId);
            _item.setFitnessSessionId(_tmpFitnessSessionId);
            final String _tmpSessionType;
            _tmpSessionType = _cursor.getString(_cursorIndexOfSessionType);
            _item.setSessionType(_tmpSessionType);
            final String _tmpSessionStartDate;
            _tmpSessionStartDate = _cursor.getString(_cursorIndexOfSessionStartDate);
            _item.setSessionStartDate(_tmpSessionStartDate);
            final String _tmpSessionEndDate;
            _tmpSessionEndDate = _cursor.getString(_cursorIndexOfSessionEndDate);
            _item.setSessionEndDate(_tmpSessionEndDate);
            final Integer _tmpTarget;
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _tmpTarget = null;
            } else {
              _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
            }
            _item.setTarget(_tmpTarget);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final Integer _tmpTotalSteps;
            if (_cursor.isNull(_cursorIndexOfTotalSteps)) {
              _tmpTotalSteps = null;
            } else {
              _tmpTotalSteps = _cursor.getInt(_cursorIndexOfTotalSteps);
            }
            _item.setTotalSteps(_tmpTotalSteps);
            final Double _tmpTotalDistance;
            if (_cursor.isNull(_cursorIndexOfTotalDistance)) {
              _tmpTotalDistance = null;
            } else {
              _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
            }
            _item.setTotalDistance(_tmpTotalDistance);
            final Integer _tmpTotalDuration;
            if (_cursor.isNull(_cursorIndexOfTotalDuration)) {
              _tmpTotalDuration = null;
            } else {
              _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
            }
            _item.setTotalDuration(_tmpTotalDuration);
            final Double _tmpTotalCalories;
            if (_cursor.isNull(_cursorIndexOfTotalCalories)) {
              _tmpTotalCalories = null;
            } else {
              _tmpTotalCalories = _cursor.getDouble(_cursorIndexOfTotalCalories);
            }
            _item.setTotalCalories(_tmpTotalCalories);
            final Integer _tmpMinHr;
            if (_cursor.isNull(_cursorIndexOfMinHr)) {
              _tmpMinHr = null;
            } else {
              _tmpMinHr = _cursor.getInt(_cursorIndexOfMinHr);
            }
            _item.setMinHr(_tmpMinHr);
            final Integer _tmpMaxHr;
            if (_cursor.isNull(_cursorIndexOfMaxHr)) {
              _tmpMaxHr = null;
            } else {
              _tmpMaxHr = _cursor.getInt(_cursorIndexOfMaxHr);
            }
            _item.setMaxHr(_tmpMaxHr);
            final Integer _tmpAvgHr;
            if (_cursor.isNull(_cursorIndexOfAvgHr)) {
              _tmpAvgHr = null;
            } else {
              _tmpAvgHr = _cursor.getInt(_cursorIndexOfAvgHr);
            }
            _item.setAvgHr(_tmpAvgHr);
            final Integer _tmpAvgPace;
            if (_cursor.isNull(_cursorIndexOfAvgPace)) {
              _tmpAvgPace = null;
            } else {
              _tmpAvgPace = _cursor.getInt(_cursorIndexOfAvgPace);
            }
            _item.setAvgPace(_tmpAvgPace);
            final Integer _tmpRestingHr;
            if (_cursor.isNull(_cursorIndexOfRestingHr)) {
              _tmpRestingHr = null;
            } else {
              _tmpRestingHr = _cursor.getInt(_cursorIndexOfRestingHr);
            }
            _item.setRestingHr(_tmpRestingHr);
            final Integer _tmpTotal_walk_steps;
            if (_cursor.isNull(_cursorIndexOfTotalWalkSteps)) {
              _tmpTotal_walk_steps = null;
            } else {
              _tmpTotal_walk_steps = _cursor.getInt(_cursorIndexOfTotalWalkSteps);
            }
            _item.setTotal_walk_steps(_tmpTotal_walk_steps);
            final Integer _tmpTotal_run_steps;
            if (_cursor.isNull(_cursorIndexOfTotalRunSteps)) {
              _tmpTotal_run_steps = null;
            } else {
              _tmpTotal_run_steps = _cursor.getInt(_cursorIndexOfTotalRunSteps);
            }
            _item.setTotal_run_steps(_tmpTotal_run_steps);
            final Double _tmpTotal_walk_calories;
            if (_cursor.isNull(_cursorIndexOfTotalWalkCalories)) {
              _tmpTotal_walk_calories = null;
            } else {
              _tmpTotal_walk_calories = _cursor.getDouble(_cursorIndexOfTotalWalkCalories);
            }
            _item.setTotal_walk_calories(_tmpTotal_walk_calories);
            final Double _tmpTotal_run_calories;
            if (_cursor.isNull(_cursorIndexOfTotalRunCalories)) {
              _tmpTotal_run_calories = null;
            } else {
              _tmpTotal_run_calories = _cursor.getDouble(_cursorIndexOfTotalRunCalories);
            }
            _item.setTotal_run_calories(_tmpTotal_run_calories);
            final Double _tmpTotal_walk_distance;
            if (_cursor.isNull(_cursorIndexOfTotalWalkDistance)) {
              _tmpTotal_walk_distance = null;
            } else {
              _tmpTotal_walk_distance = _cursor.getDouble(_cursorIndexOfTotalWalkDistance);
            }
            _item.setTotal_walk_distance(_tmpTotal_walk_distance);
            final Double _tmpTotal_run_distance;
            if (_cursor.isNull(_cursorIndexOfTotalRunDistance)) {
              _tmpTotal_run_distance = null;
            } else {
              _tmpTotal_run_distance = _cursor.getDouble(_cursorIndexOfTotalRunDistance);
            }
            _item.setTotal_run_distance(_tmpTotal_run_distance);
            final String _tmpSession_base_unit;
            _tmpSession_base_unit = _cursor.getString(_cursorIndexOfSessionBaseUnit);
            _item.setSession_base_unit(_tmpSession_base_unit);
            final Integer _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            }
            _item.setWeight(_tmpWeight);
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            _item.setHeight(_tmpHeight);
            final Integer _tmpRunningStrideLength;
            if (_cursor.isNull(_cursorIndexOfRunningStrideLength)) {
              _tmpRunningStrideLength = null;
            } else {
              _tmpRunningStrideLength = _cursor.getInt(_cursorIndexOfRunningStrideLength);
            }
            _item.setRunningStrideLength(_tmpRunningStrideLength);
            final Integer _tmpWalkingStrideLength;
            if (_cursor.isNull(_cursorIndexOfWalkingStrideLength)) {
              _tmpWalkingStrideLength = null;
            } else {
              _tmpWalkingStrideLength = _cursor.getInt(_cursorIndexOfWalkingStrideLength);
            }
            _item.setWalkingStrideLength(_tmpWalkingStrideLength);
            final String _tmpRace_join_id;
            _tmpRace_join_id = _cursor.getString(_cursorIndexOfRaceJoinId);
            _item.setRace_join_id(_tmpRace_join_id);
            final String _tmpEvent_id;
            _tmpEvent_id = _cursor.getString(_cursorIndexOfEventId);
            _item.setEvent_id(_tmpEvent_id);
            final List<Double> _tmpExertionPer250m;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfExertionPer250m);
            _tmpExertionPer250m = ConvertorsMediaList.frommStringToListDouble(_tmp);
            _item.setExertionPer250m(_tmpExertionPer250m);
            final Integer _tmpTrackId;
            if (_cursor.isNull(_cursorIndexOfTrackId)) {
              _tmpTrackId = null;
            } else {
              _tmpTrackId = _cursor.getInt(_cursorIndexOfTrackId);
            }
            _item.setTrackId(_tmpTrackId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns LiveData of the session with the given session_id, or null when none exists. The value
   * is recomputed whenever the session table changes.
   */
  @Override
  public LiveData<EntitySession> getSessionBy(String sessionId) {
    final String _sql = "SELECT * FROM session WHERE session_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sessionId binds NULL, which matches nothing, so this LiveData emits null.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    return new ComputableLiveData<EntitySession>() {
      private Observer _observer;

      @Override
      protected EntitySession compute() {
        if (_observer == null) {
          // Watches the whole session table, so a write to any session, not only this one, reruns
          // the query and emits the row again.
          _observer = new Observer("session") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("session_id");
          final int _cursorIndexOfFitnessSessionId = _cursor.getColumnIndexOrThrow("fitnessSessionId");
          final int _cursorIndexOfSessionType = _cursor.getColumnIndexOrThrow("sessionType");
          final int _cursorIndexOfSessionStartDate = _cursor.getColumnIndexOrThrow("sessionStartDate");
          final int _cursorIndexOfSessionEndDate = _cursor.getColumnIndexOrThrow("sessionEndDate");
          final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfTotalSteps = _cursor.getColumnIndexOrThrow("totalSteps");
          final int _cursorIndexOfTotalDistance = _cursor.getColumnIndexOrThrow("totalDistance");
          final int _cursorIndexOfTotalDuration = _cursor.getColumnIndexOrThrow("totalDuration");
          final int _cursorIndexOfTotalCalories = _cursor.getColumnIndexOrThrow("totalCalories");
          final int _cursorIndexOfMinHr = _cursor.getColumnIndexOrThrow("minHr");
          final int _cursorIndexOfMaxHr = _cursor.getColumnIndexOrThrow("maxHr");
          final int _cursorIndexOfAvgHr = _cursor.getColumnIndexOrThrow("avgHr");
          final int _cursorIndexOfAvgPace = _cursor.getColumnIndexOrThrow("avgPace");
          final int _cursorIndexOfRestingHr = _cursor.getColumnIndexOrThrow("restingHr");
          final int _cursorIndexOfTotalWalkSteps = _cursor.getColumnIndexOrThrow("total_walk_steps");
          final int _cursorIndexOfTotalRunSteps = _cursor.getColumnIndexOrThrow("total_run_steps");
          final int _cursorIndexOfTotalWalkCalories = _cursor.getColumnIndexOrThrow("total_walk_calories");
          final int _cursorIndexOfTotalRunCalories = _cursor.getColumnIndexOrThrow("total_run_calories");
          final int _cursorIndexOfTotalWalkDistance = _cursor.getColumnIndexOrThrow("total_walk_distance");
          final int _cursorIndexOfTotalRunDistance = _cursor.getColumnIndexOrThrow("total_run_distance");
          final int _cursorIndexOfSessionBaseUnit = _cursor.getColumnIndexOrThrow("session_base_unit");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
          final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
          final int _cursorIndexOfRunningStrideLength = _cursor.getColumnIndexOrThrow("runningStrideLength");
          final int _cursorIndexOfWalkingStrideLength = _cursor.getColumnIndexOrThrow("walkingStrideLength");
          final int _cursorIndexOfRaceJoinId = _cursor.getColumnIndexOrThrow("race_join_id");
          final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("event_id");
          final int _cursorIndexOfExertionPer250m = _cursor.getColumnIndexOrThrow("exertionPer250m");
          final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
          final EntitySession _result;
          // Only the first row is read; if several rows shared the session_id, the rest would be
          // ignored.
          if(_cursor.moveToFirst()) {
            _result = new EntitySession();
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            _result.setSession_id(_tmpSessionId);
            final String _tmpFitnessSessionId;
            _tmpFitnessSessionId = _cursor.getString(_cursorIndexOfFitnessSessionId);
            _result.setFitnessSessionId(_tmpFitnessSessionId);
            final String _tmpSessionType;
            _tmpSessionType = _cursor.getString(_cursorIndexOfSessionType);
            _result.setSessionType(_tmpSessionType);
            final String _tmpSessionStartDate;
            _tmpSessionStartDate = _cursor.getString(_cursorIndexOfSessionStartDate);
            _result.setSessionStartDate(_tmpSessionStartDate);
            final String _tmpSessionEndDate;
            _tmpSessionEndDate = _cursor.getString(_cursorIndexOfSessionEndDate);
            _result.setSessionEndDate(_tmpSessionEndDate);
            final Integer _tmpTarget;
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _tmpTarget = null;
            } else {
              _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
            }
            _result.setTarget(_tmpTarget);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _result.setDate(_tmpDate);
            final Integer _tmpTotalSteps;
            if (_cursor.isNull(_cursorIndexOfTotalSteps)) {
              _tmpTotalSteps = null;
            } else {
              _tmpTotalSteps = _cursor.getInt(_cursorIndexOfTotalSteps);
            }
            _result.setTotalSteps(_tmpTotalSteps);
            final Double _tmpTotalDistance;
            if (_cursor.isNull(_cursorIndexOfTotalDistance)) {
              _tmpTotalDistance = null;
            } else {
              _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
            }
            _result.setTotalDistance(_tmpTotalDistance);
            final Integer _tmpTotalDuration;
            if (_cursor.isNull(_cursorIndexOfTotalDuration)) {
              _tmpTotalDuration = null;
            } else {
              _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
            }
            _result.setTotalDuration(_tmpTotalDuration);
            final Double _tmpTotalCalories;
            if (_cursor.isNull(_cursorIndexOfTotalCalories)) {
              _tmpTotalCalories = null;
            } else {
              _tmpTotalCalories = _cursor.getDouble(_cursorIndexOfTotalCalories);
            }
            _result.setTotalCalories(_tmpTotalCalories);
            final Integer _tmpMinHr;
            if (_cursor.isNull(_cursorIndexOfMinHr)) {
              _tmpMinHr = null;
            } else {
              _tmpMinHr = _cursor.getInt(_cursorIndexOfMinHr);
            }
            _result.setMinHr(_tmpMinHr);
            final Integer _tmpMaxHr;
            if (_cursor.isNull(_cursorIndexOfMaxHr)) {
              _tmpMaxHr = null;
            } else {
              _tmpMaxHr = _cursor.getInt(_cursorIndexOfMaxHr);
            }
            _result.setMaxHr(_tmpMaxHr);
            final Integer _tmpAvgHr;
            if (_cursor.isNull(_cursorIndexOfAvgHr)) {
              _tmpAvgHr = null;
            } else {
              _tmpAvgHr = _cursor.getInt(_cursorIndexOfAvgHr);
            }
            _result.setAvgHr(_tmpAvgHr);
            final Integer _tmpAvgPace;
            if (_cursor.isNull(_cursorIndexOfAvgPace)) {
              _tmpAvgPace = null;
            } else {
              _tmpAvgPace = _cursor.getInt(_cursorIndexOfAvgPace);
            }
            _result.setAvgPace(_tmpAvgPace);
            final Integer _tmpRestingHr;
            if (_cursor.isNull(_cursorIndexOfRestingHr)) {
              _tmpRestingHr = null;
            } else {
              _tmpRestingHr = _cursor.getInt(_cursorIndexOfRestingHr);
            }
            _result.setRestingHr(_tmpRestingHr);
            final Integer _tmpTotal_walk_steps;
            if (_cursor.isNull(_cursorIndexOfTotalWalkSteps)) {
              _tmpTotal_walk_steps = null;
            } else {
              _tmpTotal_walk_steps = _cursor.getInt(_cursorIndexOfTotalWalkSteps);
            }
            _result.setTotal_walk_steps(_tmpTotal_walk_steps);
            final Integer _tmpTotal_run_steps;
            if (_cursor.isNull(_cursorIndexOfTotalRunSteps)) {
              _tmpTotal_run_steps = null;
            } else {
              _tmpTotal_run_steps = _cursor.getInt(_cursorIndexOfTotalRunSteps);
            }
            _result.setTotal_run_steps(_tmpTotal_run_steps);
            final Double _tmpTotal_walk_calories;
            if (_cursor.isNull(_cursorIndexOfTotalWalkCalories)) {
              _tmpTotal_walk_calories = null;
            } else {
              _tmpTotal_walk_calories = _cursor.getDouble(_cursorIndexOfTotalWalkCalories);
            }
            _result.setTotal_walk_calories(_tmpTotal_walk_calories);
            final Double _tmpTotal_run_calories;
            if (_cursor.isNull(_cursorIndexOfTotalRunCalories)) {
              _tmpTotal_run_calories = null;
            } else {
              _tmpTotal_run_calories = _cursor.getDouble(_cursorIndexOfTotalRunCalories);
            }
            _result.setTotal_run_calories(_tmpTotal_run_calories);
            final Double _tmpTotal_walk_distance;
            if (_cursor.isNull(_cursorIndexOfTotalWalkDistance)) {
              _tmpTotal_walk_distance = null;
            } else {
              _tmpTotal_walk_distance = _cursor.getDouble(_cursorIndexOfTotalWalkDistance);
            }
            _result.setTotal_walk_distance(_tmpTotal_walk_distance);
            final Double _tmpTotal_run_distance;
            if (_cursor.isNull(_cursorIndexOfTotalRunDistance)) {
              _tmpTotal_run_distance = null;
            } else {
              _tmpTotal_run_distance = _cursor.getDouble(_cursorIndexOfTotalRunDistance);
            }
            _result.setTotal_run_distance(_tmpTotal_run_distance);
            final String _tmpSession_base_unit;
            _tmpSession_base_unit = _cursor.getString(_cursorIndexOfSessionBaseUnit);
            _result.setSession_base_unit(_tmpSession_base_unit);
            final Integer _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            }
            _result.setWeight(_tmpWeight);
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            _result.setHeight(_tmpHeight);
            final Integer _tmpRunningStrideLength;
            if (_cursor.isNull(_cursorIndexOfRunningStrideLength)) {
              _tmpRunningStrideLength = null;
            } else {
              _tmpRunningStrideLength = _cursor.getInt(_cursorIndexOfRunningStrideLength);
            }
            _result.setRunningStrideLength(_tmpRunningStrideLength);
            final Integer _tmpWalkingStrideLength;
            if (_cursor.isNull(_cursorIndexOfWalkingStrideLength)) {
              _tmpWalkingStrideLength = null;
            } else {
              _tmpWalkingStrideLength = _cursor.getInt(_cursorIndexOfWalkingStrideLength);
            }
            _result.setWalkingStrideLength(_tmpWalkingStrideLength);
            final String _tmpRace_join_id;
            _tmpRace_join_id = _cursor.getString(_cursorIndexOfRaceJoinId);
            _result.setRace_join_id(_tmpRace_join_id);
            final String _tmpEvent_id;
            _tmpEvent_id = _cursor.getString(_cursorIndexOfEventId);
            _result.setEvent_id(_tmpEvent_id);
            final List<Double> _tmpExertionPer250m;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfExertionPer250m);
            _tmpExertionPer250m = ConvertorsMediaList.frommStringToListDouble(_tmp);
            _result.setExertionPer250m(_tmpExertionPer250m);
            final Integer _tmpTrackId;
            if (_cursor.isNull(_cursorIndexOfTrackId)) {
              _tmpTrackId = null;
            } else {
              _tmpTrackId = _cursor.getInt(_cursorIndexOfTrackId);
            }
            _result.setTrackId(_tmpTrackId);
          } else {
            // No matching row yields null, so observers must handle a null value, for example
            // after deleteSessionById removes the session.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns LiveData of every location row tied to the session through ses_id, refreshed on any
   * write to the location table.
   */
  @Override
  public LiveData<List<EntityLocation>> getLocationDataBy(String sessionId) {
    final String _sql = "SELECT * FROM location WHERE ses_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    return new ComputableLiveData<List<EntityLocation>>() {
      private Observer _observer;

      @Override
      protected List<EntityLocation> compute() {
        if (_observer == null) {
          // Only the location table is watched, so writing the parent session does not rerun this
          // query.
          _observer = new Observer("location") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfLocId = _cursor.getColumnIndexOrThrow("loc_id");
          final int _cursorIndexOfSesId = _cursor.getColumnIndexOrThrow("ses_id");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
          final int _cursorIndexOfLogs = _cursor.getColumnIndexOrThrow("logs");
          final int _cursorIndexOfSlotId = _cursor.getColumnIndexOrThrow("slotId");
          final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("time_stamp");
          final int _cursorIndexOfAccuracyCodedValues = _cursor.getColumnIndexOrThrow("accuracy_coded_values");
          final int _cursorIndexOfNMinute = _cursor.getColumnIndexOrThrow("n_minute");
          // An unknown or null sessionId yields an empty list, not null.
          final List<EntityLocation> _result = new ArrayList<EntityLocation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EntityLocation _item;
            _item = new EntityLocation();
            final long _tmpLoc_id;
            // loc_id is read with getLong into a primitive. A row whose key was assigned through
            // nullif comes back with that stored number, which the update methods then use as
            // their WHERE key.
            _tmpLoc_id = _cursor.getLong(_cursorIndexOfLocId);
            _item.setLoc_id(_tmpLoc_id);
            final String _tmpSes_id;
            _tmpSes_id = _cursor.getString(_cursorIndexOfSesId);
            _item.setSes_id(_tmpSes_id);
            final String _tmpStartTime;
            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final String _tmpEndTime;
            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfLogs);
            // frommStringToCodedValuesList rebuilds logs; it is the reading side of
            // fromLocationCodedListArrayList, used on insert and update.
            _item.setLogs(ConvertorsMediaList.frommStringToCodedValuesList(_tmp));
            final String _tmpSlotId;
            _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
            _item.setSlotId(_tmpSlotId);
            final String _tmpTime_stamp;
            _tmpTime_stamp = _cursor.getString(_cursorIndexOfTimeStamp);
            _item.setTime_stamp(_tmpTime_stamp);
            final List<Float> _tmpAccuracy_coded_values;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAccuracyCodedValues);
            // frommStringToListFloat restores the list that fromListFloat wrote.
            _tmpAccuracy_coded_values = ConvertorsMediaList.frommStringToListFloat(_tmp_1);
            _item.setAccuracy_coded_values(_tmpAccuracy_coded_values);
            final int _tmpN_minute;
            // n_minute is read straight into an int with no NULL check, mirroring the primitive
            // field that the adapters always bind.
            _tmpN_minute = _cursor.getInt(_cursorIndexOfNMinute);
            _item.setN_minute(_tmpN_minute);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns LiveData of every heart-rate row for the session, refreshed on writes to the heartrate
   * table.
   */
  @Override
  public LiveData<List<EntityHeartRate>> getHeartRateDataBy(String sessionId) {
    final String _sql = "SELECT * FROM heartrate WHERE ses_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    return new ComputableLiveData<List<EntityHeartRate>>() {
      private Observer _observer;

      @Override
      protected List<EntityHeartRate> compute() {
        if (_observer == null) {
          // Only the heartrate table is watched. A call to insertHeartRateData or
          // insertHeartRateDataList reruns this query; session writes do not.
          _observer = new Observer("heartrate") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfHrId = _cursor.getColumnIndexOrThrow("hr_id");
          final int _cursorIndexOfSesId = _cursor.getColumnIndexOrThrow("ses_id");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
          final int _cursorIndexOfCodedValues = _cursor.getColumnIndexOrThrow("codedValues");
          final int _cursorIndexOfSlotId = _cursor.getColumnIndexOrThrow("slotId");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfMinHr = _cursor.getColumnIndexOrThrow("minHr");
          final int _cursorIndexOfMaxHr = _cursor.getColumnIndexOrThrow("maxHr");
          final int _cursorIndexOfAvgHr = _cursor.getColumnIndexOrThrow("avgHr");
          final int _cursorIndexOfRestingHr = _cursor.getColumnIndexOrThrow("restingHr");
          final int _cursorIndexOfNMinute = _cursor.getColumnIndexOrThrow("n_minute");
          final int _cursorIndexOfExertion = _cursor.getColumnIndexOrThrow("exertion");
          final int _cursorIndexOfColumn1 = _cursor.getColumnIndexOrThrow("column1");
          final int _cursorIndexOfColumn2 = _cursor.getColumnIndexOrThrow("column2");
          final List<EntityHeartRate> _result = new ArrayList<EntityHeartRate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EntityHeartRate _item;
            _item = new EntityHeartRate();
            final long _tmpHr_id;
            _tmpHr_id = _cursor.getLong(_cursorIndexOfHrId);
            _item.setHr_id(_tmpHr_id);
            final String _tmpSes_id;
            _tmpSes_id = _cursor.getString(_cursorIndexOfSesId);
            _item.setSes_id(_tmpSes_id);
            final String _tmpStartTime;
            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final String _tmpEndTime;
            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final List<Integer> _tmpCodedValues;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCodedValues);
            // frommIntegerToListFloat rebuilds codedValues as a List<Integer> from the string that
            // fromListInteger wrote.
            _tmpCodedValues = ConvertorsMediaList.frommIntegerToListFloat(_tmp);
            _item.setCodedValues(_tmpCodedValues);
            final String _tmpSlotId;
            _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
            _item.setSlotId(_tmpSlotId);
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final String _tmpMinHr;
            // The four summary values come back as strings, just as they were bound. A NULL column
            // gives null.
            _tmpMinHr = _cursor.getString(_cursorIndexOfMinHr);
            _item.setMinHr(_tmpMinHr);
            final String _tmpMaxHr;
            _tmpMaxHr = _cursor.getString(_cursorIndexOfMaxHr);
            _item.setMaxHr(_tmpMaxHr);
            final String _tmpAvgHr;
            _tmpAvgHr = _cursor.getString(_cursorIndexOfAvgHr);
            _item.setAvgHr(_tmpAvgHr);
            final String _tmpRestingHr;
            _tmpRestingHr = _cursor.getString(_cursorIndexOfRestingHr);
            _item.setRestingHr(_tmpRestingHr);
            final int _tmpN_minute;
            _tmpN_minute = _cursor.getInt(_cursorIndexOfNMinute);
            _item.setN_minute(_tmpN_minute);
            final double _tmpExertion;
            // exertion is read into a primitive double with no NULL check, mirroring the
            // always-bound primitive on the write side.
            _tmpExertion = _cursor.getDouble(_cursorIndexOfExertion);
            _item.setExertion(_tmpExertion);
            final String _tmpColumn1;
            _tmpColumn1 = _cursor.getString(_cursorIndexOfColumn1);
            _item.setColumn1(_tmpColumn1);
            final String _tmpColumn2;
            _tmpColumn2 = _cursor.getString(_cursorIndexOfColumn2);
            _item.setColumn2(_tmpColumn2);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns LiveData of every activitysession row for the session, refreshed on writes to that
   * table.
   */
  @Override
  public LiveData<List<EntitySessionActivity>> getSessionActivityDataBy(String sessionId) {
    final String _sql = "SELECT * FROM activitysession WHERE ses_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    return new ComputableLiveData<List<EntitySessionActivity>>() {
      private Observer _observer;

      @Override
      protected List<EntitySessionActivity> compute() {
        if (_observer == null) {
          // Watches only activitysession, so only inserts, updates and deletes on that table cause
          // a recompute.
          _observer = new Observer("activitysession") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSesId = _cursor.getColumnIndexOrThrow("ses_id");
          final int _cursorIndexOfPaceCodedValue = _cursor.getColumnIndexOrThrow("pace_coded_value");
          final int _cursorIndexOfWalkStepsCodedValues = _cursor.getColumnIndexOrThrow("walk_steps_coded_values");
          final int _cursorIndexOfRunStepsCodedValues = _cursor.getColumnIndexOrThrow("run_steps_coded_values");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
          final int _cursorIndexOfNMinute = _cursor.getColumnIndexOrThrow("n_minute");
          final int _cursorIndexOfSlotId = _cursor.getColumnIndexOrThrow("slotId");
          final int _cursorIndexOfTotalSteps = _cursor.getColumnIndexOrThrow("totalSteps");
          final int _cursorIndexOfPacePerKm = _cursor.getColumnIndexOrThrow("pacePerKm");
          final List<EntitySessionActivity> _result = new ArrayList<EntitySessionActivity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EntitySessionActivity _item;
            _item = new EntitySessionActivity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpSes_id;
            _tmpSes_id = _cursor.getString(_cursorIndexOfSesId);
            _item.setSes_id(_tmpSes_id);
            final List<String> _tmpPace_coded_value;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPaceCodedValue);
            // All three coded-value columns go through frommStringToListString, the inverse of the
            // fromListString used when writing.
            _tmpPace_coded_value = ConvertorsMediaList.frommStringToListString(_tmp);
            _item.setPace_coded_value(_tmpPace_coded_value);
            final List<String> _tmpWalk_steps_coded_values;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfWalkStepsCodedValues);
            _tmpWalk_steps_coded_values = ConvertorsMediaList.frommStringToListString(_tmp_1);
            _item.setWalk_steps_coded_values(_tmpWalk_steps_coded_values);
            final List<String> _tmpRun_steps_coded_values;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfRunStepsCodedValues);
            _tmpRun_steps_coded_values = ConvertorsMediaList.frommStringToListString(_tmp_2);
            _item.setRun_steps_coded_values(_tmpRun_steps_coded_values);
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final String _tmpStartTime;
            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final String _tmpEndTime;
            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final int _tmpN_minute;
            _tmpN_minute = _cursor.getInt(_cursorIndexOfNMinute);
            _item.setN_minute(_tmpN_minute);
            final String _tmpSlotId;
            _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
            _item.setSlotId(_tmpSlotId);
            final int _tmpTotalSteps;
            // totalSteps is a primitive in this entity and is read without a NULL check.
            _tmpTotalSteps = _cursor.getInt(_cursorIndexOfTotalSteps);
            _item.setTotalSteps(_tmpTotalSteps);
            final Double _tmpPacePerKm;
            // pacePerKm keeps NULL as null, matching the boxed Double that the adapters bind with
            // a null check.
            if (_cursor.isNull(_cursorIndexOfPacePerKm)) {
              _tmpPacePerKm = null;
            } else {
              _tmpPacePerKm = _cursor.getDouble(_cursorIndexOfPacePerKm);
            }
            _item.setPacePerKm(_tmpPacePerKm);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns LiveData with distance, calories and duration summed over every session stored with
   * exactly the given date string. The comparison is plain equality, so the date must match
   * character for character.
   */
  @Override
  public LiveData<TotalSessionData> getTotalSessionDataFor(String date) {
    // In SQLite, an aggregate with no GROUP BY always returns exactly one row, even when no
    // session has that date.
    final String _sql = "SELECT SUM(totalDistance) as distance, SUM(totalCalories) as calories, SUM(totalDuration) as duration, date as date FROM session WHERE date=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    return new ComputableLiveData<TotalSessionData>() {
      private Observer _observer;

      @Override
      protected TotalSessionData compute() {
        if (_observer == null) {
          // Watches the session table, so inserting, updating or deleting any session recomputes
          // the totals.
          _observer = new Observer("session") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
          final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow("calories");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final TotalSessionData _result;
          // Because of that single aggregate row, moveToFirst succeeds even for a date with no
          // sessions.
          if(_cursor.moveToFirst()) {
            _result = new TotalSessionData();
            // getInt on a NULL SUM returns 0, so a date with no sessions reports zero totals.
            // Distance is summed from a REAL column and read as a double, so 2.6 + 1.7 gives 4.3.
            _result.distance = _cursor.getDouble(_cursorIndexOfDistance);
            // Calories are summed and read as a double; sessions with 120.5 and 80.0 give 200.5.
            _result.calories = _cursor.getDouble(_cursorIndexOfCalories);
            // Duration is read with getInt; sessions of 1800 and 1200 give 3000.
            _result.duration = _cursor.getInt(_cursorIndexOfDuration);
            // With no matching sessions, the bare date column of the aggregate is NULL, so date is
            // null while the totals read as 0.
            _result.date = _cursor.getString(_cursorIndexOfDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled query back once the LiveData is collected; until then the bound date
      // stays fixed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
