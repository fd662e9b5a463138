/*
 * Passes calls through to TimeLineDataDao. Both insertTimeLineData overloads give their argument
 * to a fresh TimeLineInsertAsyncTask, so they return before the row is written. Delete, the
 * last-date lookups, getLastWalkTimeLineDataFor, getLastCheckIn and updateLogIdFor call the DAO
 * directly on the caller's thread. The LiveData getters return Room's queries unchanged, and
 * getInstance caches the first repository it builds.
 */
package com.renvaria.covedb.timeline;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.renvaria.covedb.CoveAppDatabase;

import java.util.List;

public class TimeLineRepository {
    TimeLineDataDao timeLineDataDao;
    Context mContext;

    static TimeLineRepository sInstance;

    public TimeLineRepository(Context application) {
        CoveAppDatabase db = CoveAppDatabase.getAppDatabase(application);
        timeLineDataDao = db.timeLineDataDao();
        mContext = application;
    }


    /**
     * Later calls return the cached instance and ignore the Context they pass.
     */
    public static TimeLineRepository getInstance(Context application) {

        if (sInstance == null) {
            sInstance = new TimeLineRepository(application);
        }
        return sInstance;
    }

    public void insertTimeLineData(TimeLineData timeLineData) {
        new TimeLineInsertAsyncTask(timeLineDataDao).execute(timeLineData);
    }

    public void insertTimeLineData(List<TimeLineData> timeLineData) {
        new TimeLineInsertAsyncTask(timeLineDataDao).execute(timeLineData);
    }

    public LiveData<TimeLineData> getTimeLineDataBy(long timestamp) {
        return timeLineDataDao.getTimeLineDataWith(timestamp);
    }

    public LiveData<TimeLineData> getTimeLineDataBy(String logId) {
        return timeLineDataDao.getTimeLineDataWith(logId);
    }

    public LiveData<List<TimeLineData>> getAllTimeLineEntries() {
        return timeLineDataDao.getAllTimeLineData();
    }

    public LiveData<List<TimeLineData>> getAllTimeLineEntriesNoLogId() {
        return timeLineDataDao.getAllTimeLineEntriesNoLogId();
    }

    public String getLastLoggedDateInTimeLineData() {

        return timeLineDataDao.getLastLoggedDate();
    }

    public String getLastLoggedDateInTimeLineDataForFitness() {
        return timeLineDataDao.getLastLoggedDateForFitness();
    }
    public void deleteTimeLineData(TimeLineData timeLineData) {
        timeLineDataDao.delectTimeLineEntry(timeLineData);
    }

    public TimeLineData getLastWalkTimeLineDataFor(String date) {
        return timeLineDataDao.getLastWalkTimeLineDataFor(date);
    }

    public TimeLineData getLastCheckIn() {
        return timeLineDataDao.getLastCheckIn();
    }

    /**
     * Long.parseLong throws NumberFormatException for null or non-numeric input before the DAO is
     * reached; the DAO then matches rows whose timestamp, rounded down to a multiple of 1000,
     * equals the parsed value.
     */
    public void updateLogIdFor(String timestamp, String logId) {
        timeLineDataDao.updateLogIdFor(Long.parseLong(timestamp), logId);
    }
}
