/*
 * Process-wide access point for heart-rate storage that passes each call straight to the Room DAO.
 * Writes run synchronously on the calling thread. Reads return LiveData whose query runs when the
 * result is observed. Callers get the one shared instance through getInstance.
 */
package com.renvaria.covedb.heartrate;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.renvaria.covedb.CoveAppDatabase;

import java.util.List;

public
class HeartRateRepository {

    Context context;
    HeartRateDao heartRateDao;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static HeartRateRepository instance;

    private HeartRateRepository(Context context) {
        // The DAO comes from the shared app database built with this context.
        heartRateDao = CoveAppDatabase.getAppDatabase(context).heartRateDao();
        this.context = context;
    }

    /**
     * Only the context passed on the first call is used; contexts passed on later calls are
     * ignored.
     */
    public static HeartRateRepository getInstance(Context context) {
        if (instance == null) {
            instance = new HeartRateRepository(context);
        }
        return instance;
    }

    /**
     * Inserts the whole list in one call; any row whose key already exists is replaced.
     */
    public void inserHeartRateDataList(List<EntityMinuteHeartRateData> heartRateDataList){
        heartRateDao.insertAll(heartRateDataList);
    }

    public void insertHeartRate(EntityMinuteHeartRateData heartRateData){
        heartRateDao.insert(heartRateData);
    }

    /**
     * The LiveData holds every per-minute row for this date from all devices.
     */
    public LiveData<List<EntityMinuteHeartRateData>> getHearRateDataFor(String date) {
        return heartRateDao.getHeartRateDataFor(date);
    }

    /**
     * When no row has this date, the single result row carries NULL aggregates, as explained in
     * the DAO query.
     */
    public LiveData<DailyHeartRateData> getDayLevelHeartRateDataFor(String date) {
        return heartRateDao.getDailyHeartRateDAtaFor(date);
    }


    public LiveData<List<DailyHeartRateData>> getDayWiseHeartRateHistory() {
        return heartRateDao.getDayWiseHeartRateDataFor();
    }

    public LiveData<List<MonthlyHeartRateData>> getMonthWiseHeartRateHistory() {
        return heartRateDao.getMonthWiseHeartRateDataFor();
    }

    /**
     * Rows are keyed by week number, 1 to 54, not by year and week.
     */
    public LiveData<List<WeeklyHeartRateData>> getWeekWiseHeartRateHistory() {
        return heartRateDao.getWeekWiseHeartRateDataFor();
    }

    public void inserDailyHeartRateDataList(List<EntityDailyHeartRateData> heartRateDataList){
        heartRateDao.insertAllDailyHeartRate(heartRateDataList);
    }

    public void insertDailyHeartRate(EntityDailyHeartRateData heartRateData){
        heartRateDao.insertDailyHeartRate(heartRateData);
    }

    public LiveData<List<EntityDailyHeartRateData>> getDailyHearRateDataby(String date){
        return heartRateDao.getAllDailyHeartRateDataByDate(date);
    }

    public LiveData<List<EntityDailyHeartRateData>> getDailyHearRateDataByMacAddress(String macAddress){
        return heartRateDao.getAllDailyHeartRateDataByMacAddress(macAddress);
    }

    /**
     * Filters the daily table by both device and date.
     */
    public LiveData<List<EntityDailyHeartRateData>> getAllDailyHeartRateDataFor(String macAddress,String date){
        return heartRateDao.getAllDailyHeartRateDataFor(macAddress,date);
    }

}
