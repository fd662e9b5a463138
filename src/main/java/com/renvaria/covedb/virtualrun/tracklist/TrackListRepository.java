/*
 * Takes TrackDao from the app's CoveAppDatabase and forwards reads to it, returning LiveData or a
 * plain list, while each insert is handed to a new InsertTrackListDataAsyncTask. getInstance keeps
 * one shared instance, created from the first context passed in.
 */
package com.renvaria.covedb.virtualrun.tracklist;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.renvaria.covedb.CoveAppDatabase;

import java.util.List;

public class TrackListRepository {

    private final TrackDao trackDao;
    private static TrackListRepository instance;

    public TrackListRepository(Context context) {
        CoveAppDatabase database = CoveAppDatabase.getAppDatabase(context);
        this.trackDao = database.trackDao();
    }


    public LiveData<List<TrackEntity>> getAllTrackList() {
        return trackDao.getAllTracks();
    }

    public LiveData<TrackEntity> getTrackEntityByTrackId(String trackId) {
        return trackDao.getTrackById(trackId);
    }

    /**
     * Runs synchronously on the caller's thread, unlike the LiveData readers.
     */
    public List<TrackEntity> getAllDownloadedTracks() {
        return trackDao.getDownloadedTracks();
    }

    public void insertAllTrackList(List<TrackEntity> trackEntities) {
        new InsertTrackListDataAsyncTask(trackDao).execute(trackEntities);
    }

    public void insertTrackData(TrackEntity insertTrack) {
        new InsertTrackListDataAsyncTask(trackDao).execute(insertTrack);
    }

    /**
     * Later calls ignore their context argument and return the instance built from the first one.
     */
    public static TrackListRepository getInstance(Context context) {
        if (instance == null) {
            instance = new TrackListRepository(context);
        }
        return instance;
    }


}
