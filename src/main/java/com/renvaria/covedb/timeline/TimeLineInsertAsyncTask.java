/*
 * Inserts timeline rows on a background thread, using the bulk path for a List and the single-row
 * path for a TimeLineData; any other first argument is skipped, and the result is "Success"
 * regardless.
 */
package com.renvaria.covedb.timeline;

import android.os.AsyncTask;

import java.util.List;

public class TimeLineInsertAsyncTask extends AsyncTask<Object, Void, String> {

    TimeLineDataDao timeLineDataDao;

    public TimeLineInsertAsyncTask(TimeLineDataDao dao) {
        timeLineDataDao = dao;
    }

    @Override
    protected String doInBackground(Object... timeLineDataList) {
        if (timeLineDataList[0] instanceof List) {
            timeLineDataDao.insertAll((List<TimeLineData>) timeLineDataList[0]);
        } else if ((timeLineDataList[0] instanceof TimeLineData)) {
            timeLineDataDao.insert((TimeLineData) timeLineDataList[0]);
        }
        return "Success";
    }
}
