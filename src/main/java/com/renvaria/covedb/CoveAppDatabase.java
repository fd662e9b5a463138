/*
 * Declares the Room database that holds thirteen entity tables for walk, sleep, heart rate,
 * timeline, virtual-run session and track, and device data, and hands out one shared instance of
 * it. Callers get the database through getAppDatabase and then reach tables through the abstract
 * DAO accessors, whose bodies Room generates. Column types that Room can't store directly go
 * through the converter classes listed in the annotation. A separate migration object holds the
 * SQL that creates the session-related and track tables for a version 1 to 2 upgrade.
 */
package com.renvaria.covedb;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.renvaria.covedb.deviceinfo.DeviceInfoDao;
import com.renvaria.covedb.deviceinfo.EntityDeviceInfo;
import com.renvaria.covedb.heartrate.EntityDailyHeartRateData;
import com.renvaria.covedb.heartrate.EntityMinuteHeartRateData;
import com.renvaria.covedb.heartrate.HeartRateDao;
import com.renvaria.covedb.sleep.DailySleepData;
import com.renvaria.covedb.sleep.HourlySleepData;
import com.renvaria.covedb.sleep.SleepDataDao;
import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.covedb.timeline.TimeLineDataDao;
import com.renvaria.covedb.virtualrun.activitysession.EntityHeartRate;
import com.renvaria.covedb.virtualrun.activitysession.EntityLocation;
import com.renvaria.covedb.virtualrun.activitysession.EntitySession;
import com.renvaria.covedb.virtualrun.activitysession.EntitySessionActivity;
import com.renvaria.covedb.virtualrun.activitysession.repository.SessionDAO;
import com.renvaria.covedb.virtualrun.tracklist.TrackDao;
import com.renvaria.covedb.virtualrun.tracklist.TrackEntity;
import com.renvaria.covedb.walk.DailyWalkData;
import com.renvaria.covedb.walk.HourlyWalkData;
import com.renvaria.covedb.walk.WalkDataDao;

/**
 * exportSchema false stops Room from writing a schema file at build time. The version must be
 * raised whenever an entity's columns change, because Room compares it with the version stored in
 * the database file on open.
 */
@Database(entities = {HourlySleepData.class, HourlyWalkData.class, DailyWalkData.class,
        TimeLineData.class, EntitySession.class, EntityLocation.class,
        EntityHeartRate.class, EntitySessionActivity.class
        , TrackEntity.class, DailySleepData.class, EntityDeviceInfo.class, EntityMinuteHeartRateData.class,
        EntityDailyHeartRateData.class}, exportSchema = false, version = 2)
@TypeConverters({Convertors.class, ConvertorsMediaList.class, TimestampConverter.class})
public abstract class CoveAppDatabase extends RoomDatabase {
    // The instance is created lazily under the class lock, so threads that call at the same
    // time share a single database on the file.
    private static CoveAppDatabase instance;
    // File name of the SQLite database in the app's database directory; changing it makes Room
    // open a new, empty file instead of the existing data.
    public static final String covedatabase = "covedatabase";

    public abstract WalkDataDao mFiveMinuteWData();

    public abstract SleepDataDao mSleepDataDao();

    public abstract TimeLineDataDao timeLineDataDao();

    public abstract SessionDAO sessionDAO();

    public abstract TrackDao trackDao();

    public abstract DeviceInfoDao deviceInfoDao();
    public abstract HeartRateDao heartRateDao();

    // Synchronizing on the class makes the null check and the build a single step, so two threads
    // can't each build a database. Only the application context is kept, so the singleton never
    // holds on to an Activity.
    public static synchronized CoveAppDatabase getAppDatabase(Context context) {
        if (instance == null) {
            // allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing.
            // With fallbackToDestructiveMigration and no migration added to this builder, a
            // version change makes Room drop and recreate the tables, so stored rows are lost
            // instead of the open failing.
            instance =
                    Room.databaseBuilder(
                            context.getApplicationContext(), CoveAppDatabase.class, covedatabase)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
        }
        return instance;
    }

    // Each statement has to match the table Room derives from the matching entity, including
    // column names, types, nullability and keys, because Room checks the schema after a migration
    // and throws on any mismatch.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // activitysession is created before session even though its foreign key points there,
            // because SQLite accepts a reference to a table that does not exist yet and checks it
            // only when rows change. ON DELETE CASCADE removes a session's activity rows together
            // with the session when foreign keys are enforced.
            database.execSQL("CREATE TABLE `activitysession` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ses_id` TEXT, `pace_coded_value` TEXT, `walk_steps_coded_values` TEXT, `run_steps_coded_values` TEXT, `timestamp` TEXT, `startTime` TEXT, `endTime` TEXT, `n_minute` INTEGER NOT NULL, `slotId` TEXT, `totalSteps` INTEGER NOT NULL, `pacePerKm` REAL, FOREIGN KEY(`ses_id`) REFERENCES `session`(`session_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            database.execSQL("CREATE TABLE `session` (`session_id` TEXT NOT NULL, `fitnessSessionId` TEXT, `sessionType` TEXT, `sessionStartDate` TEXT, `sessionEndDate` TEXT, `target` INTEGER, `date` TEXT, `totalSteps` INTEGER, `totalDistance` REAL, `totalDuration` INTEGER, `totalCalories` REAL, `minHr` INTEGER, `maxHr` INTEGER, `avgHr` INTEGER, `avgPace` INTEGER, `restingHr` INTEGER, `total_walk_steps` INTEGER, `total_run_steps` INTEGER, `total_walk_calories` REAL, `total_run_calories` REAL, `total_walk_distance` REAL, `total_run_distance` REAL, `session_base_unit` TEXT, `weight` INTEGER, `height` INTEGER, `runningStrideLength` INTEGER, `walkingStrideLength` INTEGER, `race_join_id` TEXT, `event_id` TEXT, `exertionPer250m` TEXT, `trackId` INTEGER, PRIMARY KEY(`session_id`))");
            // The heartrate table here and the location table below depend on session through
            // ses_id in the same cascading way, so deleting a session also clears their rows.
            database.execSQL("CREATE TABLE `heartrate` (`hr_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ses_id` TEXT, `startTime` TEXT, `endTime` TEXT, `codedValues` TEXT, `slotId` TEXT, `timestamp` TEXT, `minHr` TEXT, `maxHr` TEXT, `avgHr` TEXT, `restingHr` TEXT, `n_minute` INTEGER NOT NULL, `exertion` REAL NOT NULL, `column1` TEXT, `column2` TEXT, FOREIGN KEY(`ses_id`) REFERENCES `session`(`session_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            database.execSQL("CREATE TABLE `location` (`loc_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ses_id` TEXT, `startTime` TEXT, `endTime` TEXT, `logs` TEXT, `slotId` TEXT, `time_stamp` TEXT, `accuracy_coded_values` TEXT, `n_minute` INTEGER NOT NULL, FOREIGN KEY(`ses_id`) REFERENCES `session`(`session_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            // tracksdata stands alone: trackId is a caller-supplied key rather than an
            // autoincrement one, and session.trackId refers to it without any foreign-key
            // constraint.
            database.execSQL("CREATE TABLE `tracksdata` (`trackId` INTEGER NOT NULL, `trackName` TEXT NOT NULL, `trackDesc` TEXT, `bannerName` TEXT, `mediaImgUrl` TEXT, `mediaUrl` TEXT, `bannerDuration` INTEGER NOT NULL, `mediaDuration` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `trackPath` TEXT, `isDownloading` INTEGER NOT NULL, `downloadedProgress` INTEGER NOT NULL, `downloadId` INTEGER NOT NULL, `downloaded_date` INTEGER, PRIMARY KEY(`trackId`))");
        }
    };
}
