/*
 * Gives the rest of the app one shared entry point to session data by wrapping the SessionDAO
 * taken from the app database. Writes of sessions, locations, heart-rate samples and activity
 * records each start a fresh InsertSessionDataAsyncTask, so they return at once and finish later
 * on a background thread. Session updates go through UpdateSessionDataAsyncTask the same way.
 * Reads hand back the DAO's LiveData unchanged, while the fitness-id update and the delete call
 * the DAO directly and so run on the calling thread.
 */
package com.renvaria.covedb.virtualrun.activitysession.repository;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.renvaria.covedb.CoveAppDatabase;
import com.renvaria.covedb.virtualrun.activitysession.EntityHeartRate;
import com.renvaria.covedb.virtualrun.activitysession.EntityLocation;
import com.renvaria.covedb.virtualrun.activitysession.EntitySession;
import com.renvaria.covedb.virtualrun.activitysession.EntitySessionActivity;
import com.renvaria.covedb.virtualrun.activitysession.model.TotalSessionData;

import java.util.List;

public class SessionRepository {

    /**
     * Created on the first getInstance call and kept for the life of the process; the context from
     * that first call is the one stored and used to open the database.
     */
    private static SessionRepository instance;
    SessionDAO sessionDAO;
    Context context;

    private SessionRepository(Context context) {
        this.sessionDAO = CoveAppDatabase.getAppDatabase(context).sessionDAO();
        this.context = context;
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static SessionRepository getInstance(Context context) {
        if(null == instance) {
            instance = new SessionRepository(context);
        }
        return instance;
    }

    public void insertSessionData(EntitySession entitySession){
        // Each call needs a new task because an AsyncTask instance can be executed only once.
        new InsertSessionDataAsyncTask(sessionDAO).execute(entitySession);
    }

    public void insertSessionDataList(List<EntitySession> entitySession){
        new InsertSessionDataAsyncTask(sessionDAO).execute(entitySession);
    }

    public LiveData<EntitySession> getSessionBy(String sessionId){
        return sessionDAO.getSessionBy(sessionId);
    }

    public LiveData<List<EntitySession>> getAllSessionDataList(int trackId){
        return sessionDAO.getAllSessionList(trackId);
    }
    public LiveData<List<EntitySession>> getUnUploadedSession(){
        return sessionDAO.getUnUploadedSession();
    }

    public void insertLocationData(EntityLocation entityLocation){
        new InsertSessionDataAsyncTask(sessionDAO).execute(entityLocation);
    }

    public void insertLocationDataList(List<EntityLocation> entityLocation){
        new InsertSessionDataAsyncTask(sessionDAO).execute(entityLocation);
    }

    public LiveData<List<EntityLocation>> getLocationBy(String sessionId){
        return sessionDAO.getLocationDataBy(sessionId);
    }

    public void insertHeartRateData(EntityHeartRate entityHeartRate){
        new InsertSessionDataAsyncTask(sessionDAO).execute(entityHeartRate);
    }

    public void insertHeartRateDataList(List<EntityHeartRate> entityHeartRate){
        new InsertSessionDataAsyncTask(sessionDAO).execute(entityHeartRate);
    }

    public LiveData<List<EntityHeartRate>> getHeartRateBy(String sessionId){
        return sessionDAO.getHeartRateDataBy(sessionId);
    }

    public void insertSessionActivityData(EntitySessionActivity entitySessionActivity){
        new InsertSessionDataAsyncTask(sessionDAO).execute(entitySessionActivity);
    }

    public void insertSessionActivityDataList(List<EntitySessionActivity> entitySessionActivity){
        new InsertSessionDataAsyncTask(sessionDAO).execute(entitySessionActivity);
    }

    public LiveData<List<EntitySessionActivity>> getSessionActivityteBy(String sessionId){
        return sessionDAO.getSessionActivityDataBy(sessionId);
    }

    public void updateSessionData(EntitySession entitySession) {
        new UpdateSessionDataAsyncTask(sessionDAO).execute(entitySession);
    }

    public void updateFitnessSessionIdBySessionId(String fitnessSessionId, String sessionId){
        sessionDAO.updateFitnessSessionIdBySessionId(fitnessSessionId,sessionId);
    }

    /**
     * Deletes only the session row; location, heart-rate and activity rows with the same id
     * remain.
     */
    public void invalidateSession(String sessionId){
        sessionDAO.deleteSessionById(sessionId);
    }

    public LiveData<TotalSessionData> getTotalSessionDAtaFor(String date){
        return sessionDAO.getTotalSessionDataFor(date);
    }


}
