/*
 * Inserts a whole list or a single TrackEntity into the tracks table on a background thread,
 * choosing the TrackDao method from the type of the first argument; any other argument type does
 * nothing.
 */
package com.renvaria.covedb.virtualrun.tracklist;

import android.os.AsyncTask;

import java.util.ConcurrentModificationException;
import java.util.List;

public class InsertTrackListDataAsyncTask  extends AsyncTask<Object, Void, Void> {
    private final TrackDao trackDao;

    public InsertTrackListDataAsyncTask(TrackDao trackDao) {
        this.trackDao = trackDao;
    }

    @Override
    protected Void doInBackground(Object... objects) {
        try {
            // The list is passed on whole, without checking its element types.
            if (objects[0] instanceof List) {
                trackDao.insertAllTrackListData((List<TrackEntity>) objects[0]);
            } else if (objects[0] instanceof TrackEntity) {
                trackDao.insertTrackListData((TrackEntity) objects[0]);
            }

        }catch(ConcurrentModificationException ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
