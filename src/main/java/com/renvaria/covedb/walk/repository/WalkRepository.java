/*
 * Gives callers one access point to walk data stored through WalkDataDao. Reads come back as
 * LiveData queries, except lastData, which returns a String directly. Writes go to a new
 * WalkDataInsertTask so they run off the calling thread. Several reads treat the user id All as a
 * request for totals across users and otherwise filter by that id.
 */
package com.renvaria.covedb.walk.repository;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.renvaria.covedb.CoveAppDatabase;
import com.renvaria.covedb.walk.DailyWalkData;
import com.renvaria.covedb.walk.HourlyWalkData;
import com.renvaria.covedb.walk.WalkDataDao;
import com.renvaria.covedb.walk.model.PersonalBest;
import com.renvaria.covedb.walk.model.StepsDataModelMonthWiseCommon;
import com.renvaria.covedb.walk.model.StepsDataModelWeekWiseCommon;

import java.util.List;

public class WalkRepository {

    private final WalkDataDao walkDataDao;
    /**
     * Set once by getInstance; the Context passed on later calls is ignored.
     */
    private static WalkRepository instance;
    private Context context;


    /**
     * Public as well, so callers can make instances besides the shared one.
     */
    public WalkRepository(Context context) {
        CoveAppDatabase db = CoveAppDatabase.getAppDatabase(context);
        this.context = context;
        walkDataDao = db.mFiveMinuteWData();
    }

    public static WalkRepository getInstance(Context context) {
        if (instance == null) {
            instance = new WalkRepository(context);
        }
        return instance;
    }

    /**
     * With byDevice true the query always filters by userid, even when it is All; otherwise All
     * selects every user's rows. userid must not be null on the second path, since
     * equalsIgnoreCase is called on it.
     */
    public LiveData<List<DailyWalkData>> getCompleteDailyWalkData(boolean byDevice, String userid) {
        if (byDevice) {
            return walkDataDao.getCompleteDailyWalkData(userid);
        } else {
            if (userid.equalsIgnoreCase("All")) {
                return walkDataDao.getAllDailyWalkData();
            } else
                return walkDataDao.getCompleteDailyWalkData(userid);
        }

    }

    public LiveData<List<HourlyWalkData>> getCompleteHourlyWalkData(String userid) {
        return walkDataDao.getAllFiveMinuteData(userid);
    }


    /**
     * The DAO query runs on whatever thread calls this, since no LiveData wraps it.
     */
    public String lastData(String userid) {
        if (userid.equalsIgnoreCase("All")) {
            return walkDataDao.getTOTALLastDate();

        } else {

            return walkDataDao.getLastDate(userid);
        }
    }

    /**
     * Each call starts its own task and returns before the insert finishes.
     */
    public void insertHourlyStepsData(List<HourlyWalkData> list) {
        new WalkDataInsertTask(walkDataDao).execute(list);
    }

    public void insertDailyData(DailyWalkData dailyWalkData) {
        new WalkDataInsertTask(walkDataDao).execute(dailyWalkData);
    }

    /**
     * Both branches issue the same query, so the result depends only on mDate and userid.
     */
    public LiveData<List<HourlyWalkData>> getHourlyWalkDataForDate(String mDate, boolean byDevice, String userid) {
        if (byDevice) {
            return walkDataDao.getAllFiveMinuteDataForDate(mDate, userid);
        }
        return walkDataDao.getAllFiveMinuteDataForDate(mDate, userid);
    }

    public LiveData<DailyWalkData> getDailyWalkDataForDate(String mDate, String userid) {
        return walkDataDao.getWalkDataFor(mDate, userid);
    }

    /**
     * All returns totals across users; any other id is filtered on.
     */
    public LiveData<List<StepsDataModelMonthWiseCommon>> getStepsDataMonthWiseCommon(String userid) {

        if (userid.equalsIgnoreCase("All")) {
            return walkDataDao.getTotalWalkDataMonthWiseCommon();
        } else {
            return walkDataDao.getWalkDataMonthWiseCommon(userid);
        }
    }

    public LiveData<List<StepsDataModelWeekWiseCommon>> getStepsDataWeekWiseCommon(String userid) {
        if (userid.equalsIgnoreCase("All")) {
            return walkDataDao.getTotalWalkDataWeekWiseCommon();
        } else {
            return walkDataDao.getWalkDataWeekWiseCommon(userid);
        }
    }

    public LiveData<PersonalBest> getMaxTillDate() {
        return walkDataDao.getMaxValueTillData();
    }

    public LiveData<Integer> getCurrentWeekStepCount() {
        return walkDataDao.getCurrentWeekStepCount();
    }

    public LiveData<List<DailyWalkData>> getWalkDataFrom(String startDate, String endDate) {
        return walkDataDao.getWalkDataFrom(startDate, endDate);
    }


}
