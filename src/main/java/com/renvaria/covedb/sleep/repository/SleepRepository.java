/*
 * Passes calls through to SleepDataDao for the sleep data. Reads return the DAO's Room LiveData
 * queries unchanged, so they run asynchronously and re-emit when the underlying tables change. The
 * two insert methods hand their argument to a fresh InsertSleepDataAsyncTask so the write happens
 * off the calling thread. The DAO is taken from CoveAppDatabase once, in the constructor, and
 * getInstance keeps one shared repository built from the first Context it receives.
 */
package com.renvaria.covedb.sleep.repository;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.renvaria.covedb.CoveAppDatabase;
import com.renvaria.covedb.sleep.DailySleepData;
import com.renvaria.covedb.sleep.DailySleepDataAlias;
import com.renvaria.covedb.sleep.HourlySleepData;
import com.renvaria.covedb.sleep.SleepDataDao;
import com.renvaria.covedb.sleep.model.SleepDataModelForLastNight;
import com.renvaria.covedb.sleep.model.SleepDataModelMonthWiseCommon;
import com.renvaria.covedb.sleep.model.SleepDataModelWeekWiseCommon;

import java.util.List;

public class SleepRepository {

    private final SleepDataDao sleepDataDao;
    private static SleepRepository instance;
    private Context context;

    public SleepRepository(Context application) {
        CoveAppDatabase db = CoveAppDatabase.getAppDatabase(application);
        context = application;
        sleepDataDao = db.mSleepDataDao();
    }

    /**
     * Later calls return the cached instance and ignore the Context they pass.
     */
    public static SleepRepository getInstance(Context application) {

        if (instance == null) {
            instance = new SleepRepository(application);
        }
        return instance;
    }

    public LiveData<List<DailySleepDataAlias>> getCompleteSleepData(String date) {
        return sleepDataDao.getDailyCompleteSleepData(date);
    }

    public LiveData<List<HourlySleepData>> getCompleteHourlySleepDataForDate(String from, String to) {
        return sleepDataDao.getCompleteMinuteDataForDate(from, to);
    }

    public LiveData<List<HourlySleepData>> getCompleteHourlySleepDataForDate(String syncedDate, boolean flag, String startDate) {
        return sleepDataDao.getCompleteMinuteDataForDate(syncedDate, startDate);
    }

    public LiveData<List<SleepDataModelMonthWiseCommon>> getSleepDataMonthWiseCommon(String syncDate) {
        return sleepDataDao.getSleepDataMonthWiseCommon(syncDate);
    }

    public LiveData<List<SleepDataModelWeekWiseCommon>> getSleepDataWeekWise(String syncDate) {
        return sleepDataDao.getSleepDataWeekWiseCommon(syncDate);
    }

    public void insertHourlySleepData(List<HourlySleepData> hourlySleepData) {
        // A new task is made per call because an AsyncTask instance can be executed only once;
        // passing the list sends the task down its bulk-insert branch.
        new InsertSleepDataAsyncTask(sleepDataDao).execute(hourlySleepData);
    }

    public void insertDailySleepData(DailySleepData dailySleepData) {
        new InsertSleepDataAsyncTask(sleepDataDao).execute(dailySleepData);
    }

    /**
     * Returns a plain String rather than LiveData, so it blocks the caller until the DAO query
     * finishes.
     */
    public String lastData(String endDate) {
        return sleepDataDao.getLastDate(endDate);
    }

    public LiveData<List<SleepDataModelForLastNight>> getLastNightSleepData(String todayDate, String startDate, String endDate) {
        return sleepDataDao.getLastNightSleepDataCommon(todayDate, startDate, endDate);
    }

    public LiveData<List<DailySleepData>> getSleepDataFrom(String from, String to, String macAddress) {
        return sleepDataDao.getSleepDataFrom(from, to, macAddress);
    }

    public LiveData<List<DailySleepData>> getTotalSleepDataFrom(boolean flag, String startDate) {
        return sleepDataDao.getTotalSleepDataFrom(startDate);
    }


    public LiveData<List<DailySleepData>> getTotalSleepDataFrom(String startDate) {
        return sleepDataDao.getTotalSleepDataFrom(startDate);
    }
}
