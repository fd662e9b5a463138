/*
 * Writes one session-related entity, or a list of them, to the database on a background thread,
 * picking the matching SessionDAO insert method from the runtime type of the first argument.
 * SessionRepository creates a new task for each insert call and passes in the DAO it holds.
 * doInBackground hands the arguments to insertData, which always returns null. Any exception
 * during the write is printed and swallowed, so callers get no sign that nothing was stored.
 */
package com.renvaria.covedb.virtualrun.activitysession.repository;

import android.os.AsyncTask;

import com.renvaria.covedb.virtualrun.activitysession.EntityHeartRate;
import com.renvaria.covedb.virtualrun.activitysession.EntityLocation;
import com.renvaria.covedb.virtualrun.activitysession.EntitySession;
import com.renvaria.covedb.virtualrun.activitysession.EntitySessionActivity;

import java.util.List;

class InsertSessionDataAsyncTask extends AsyncTask {
    private final SessionDAO sessionDAO;

    @Override
    protected Object doInBackground(Object[] objects) {
        return insertData(objects);
    }

    public InsertSessionDataAsyncTask(SessionDAO sessionDAO){
        this.sessionDAO=sessionDAO;
    }

    /**
     * Only objects[0] is examined and any further arguments are ignored. A list is routed by the
     * class of its first element alone, and the remaining elements are cast unchecked.
     */
    protected Void insertData(Object... objects){

        try {

            // An empty list makes get(0) throw IndexOutOfBoundsException, which the catch below
            // prints, so nothing is inserted.
            if(objects[0] instanceof List){
                if(((List)objects[0]).get(0) instanceof EntitySession) {
                    sessionDAO.insertAllSession((List<EntitySession>) objects[0]);
                }
            }

            if(objects[0] instanceof EntitySession){
                sessionDAO.insertSession((EntitySession) objects[0]);
            }

            if(objects[0] instanceof List){
                if(((List)objects[0]).get(0) instanceof EntityLocation) {
                    sessionDAO.insertLocationList((List<EntityLocation>) objects[0]);
                }
            }

            if(objects[0] instanceof EntityLocation){
                sessionDAO.insertLocation((EntityLocation) objects[0]);
            }

            if(objects[0] instanceof List){
                if(((List)objects[0]).get(0) instanceof EntityHeartRate) {
                    sessionDAO.insertHeartRateDataList((List<EntityHeartRate>) objects[0]);
                }
            }

            if(objects[0] instanceof EntityHeartRate){
                sessionDAO.insertHeartRateData((EntityHeartRate) objects[0]);
            }

            if(objects[0] instanceof List){
                if(((List)objects[0]).get(0) instanceof EntitySessionActivity) {
                    sessionDAO.insertSessionActivityDataList((List<EntitySessionActivity>) objects[0]);
                }
            }

            if(objects[0] instanceof EntitySessionActivity){
                sessionDAO.insertSessionActivityData((EntitySessionActivity) objects[0]);
            }

        }catch(Exception ex){
            ex.printStackTrace();
        }

        return null;

    }
}
