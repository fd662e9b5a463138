/*
 * Runs one DAO insert on an AsyncTask background thread, choosing insertAll or insert by the type
 * of the first argument.
 */
package com.renvaria.covedb.walk.repository;

import android.os.AsyncTask;

import com.renvaria.covedb.walk.DailyWalkData;
import com.renvaria.covedb.walk.WalkDataDao;

import java.util.ConcurrentModificationException;
import java.util.List;

class WalkDataInsertTask extends AsyncTask {

    private final WalkDataDao walkDataDao;

    public WalkDataInsertTask(WalkDataDao walkDataDao) {
        this.walkDataDao = walkDataDao;
    }


    /**
     * Forwards the raw argument array to doInsert and returns its null result.
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        return doInsert(objects);
    }

    /**
     * Needs at least one argument, since params[0] is read; a first argument that is neither a
     * List nor a DailyWalkData is skipped with no insert.
     */
    protected Void doInsert(Object... params) {

        try {

            if (params[0] instanceof List) {
                walkDataDao.insertAll((List) params[0]);
            } else if (params[0] instanceof DailyWalkData) {
                walkDataDao.insert((DailyWalkData) params[0]);
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
        return null;
    }
}
