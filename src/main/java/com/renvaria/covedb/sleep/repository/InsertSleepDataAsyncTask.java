/*
 * Writes sleep records through SleepDataDao on a background thread, choosing a bulk or single
 * insert by the runtime type of the first argument given to execute.
 */
package com.renvaria.covedb.sleep.repository;

import android.os.AsyncTask;

import com.renvaria.covedb.sleep.DailySleepData;
import com.renvaria.covedb.sleep.SleepDataDao;

import java.util.ConcurrentModificationException;
import java.util.List;

public class InsertSleepDataAsyncTask extends AsyncTask<Object, Void, Void> {

    private final SleepDataDao sleepDataDao;

    public InsertSleepDataAsyncTask(SleepDataDao sleepDataDao) {
        this.sleepDataDao = sleepDataDao;
    }


    @Override
    protected Void doInBackground(final Object... params) {
        try{
            // Only the first argument is read; one that is neither a List nor a DailySleepData is
            // skipped, and an insert that throws ConcurrentModificationException is only printed.
            if (params[0] instanceof  List){
                sleepDataDao.insertAllSleepData((List) params[0]);
            }else if (params[0] instanceof DailySleepData){
                sleepDataDao.insert((DailySleepData)params[0]);
            }
        }catch (ConcurrentModificationException e){
            e.printStackTrace();
        }
        return null;
    }
}
