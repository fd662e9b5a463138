/*
 * Applies an update to one session-related entity, or a list of them, on a background thread,
 * choosing the SessionDAO update method from the runtime type of the first argument.
 * SessionRepository sends single EntitySession objects through it. Unlike the insert task, it
 * checks lists for emptiness first, so an empty list does nothing and raises no exception.
 */
package com.renvaria.covedb.virtualrun.activitysession.repository;

import android.os.AsyncTask;

import com.renvaria.covedb.virtualrun.activitysession.EntityHeartRate;
import com.renvaria.covedb.virtualrun.activitysession.EntityLocation;
import com.renvaria.covedb.virtualrun.activitysession.EntitySession;
import com.renvaria.covedb.virtualrun.activitysession.EntitySessionActivity;

import java.util.ConcurrentModificationException;
import java.util.List;

public class UpdateSessionDataAsyncTask extends AsyncTask<Object, Void, Void> {

    private final SessionDAO sessionDAO;

    public UpdateSessionDataAsyncTask(SessionDAO sessionDAO) {
        this.sessionDAO = sessionDAO;
    }

    @Override
    protected Void doInBackground(Object... objects) {

        try {

            if (objects[0] instanceof List) {
                // Guards get(0): without this check an empty list would throw
                // IndexOutOfBoundsException, which the narrow catch below does not handle.
                if (!((List) objects[0]).isEmpty()) {
                    if (((List) objects[0]).get(0) instanceof EntitySession) {
                        sessionDAO.updateAllSession((List<EntitySession>) objects[0]);
                    }
                }
            }

            if (objects[0] instanceof EntitySession) {
                sessionDAO.updateSession((EntitySession) objects[0]);
            }

            if (objects[0] instanceof List) {
                if (!((List) objects[0]).isEmpty()) {
                    if (((List) objects[0]).get(0) instanceof EntityLocation) {
                        sessionDAO.updateLocationList((List<EntityLocation>) objects[0]);
                    }
                }
            }

            if (objects[0] instanceof EntityLocation) {
                sessionDAO.updateLocation((EntityLocation) objects[0]);
            }

            if (objects[0] instanceof List) {
                if (!((List) objects[0]).isEmpty()) {
                    if (((List) objects[0]).get(0) instanceof EntityHeartRate) {
                        sessionDAO.updateHeartRateDataList((List<EntityHeartRate>) objects[0]);
                    }
                }
            }

            if (objects[0] instanceof EntityHeartRate) {
                sessionDAO.updateHeartRateData((EntityHeartRate) objects[0]);
            }

            if (objects[0] instanceof List) {
                if (!((List) objects[0]).isEmpty()) {
                    if (((List) objects[0]).get(0) instanceof EntitySessionActivity) {
                        sessionDAO.updateSessionActivityDataList((List<EntitySessionActivity>) objects[0]);
                    }
                }
            }

            if (objects[0] instanceof EntitySessionActivity) {
                sessionDAO.updateSessionActivityData((EntitySessionActivity) objects[0]);
            }

        } catch (ConcurrentModificationException ex) {
            ex.printStackTrace();
        }

        return null;

    }
}
