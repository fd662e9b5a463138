/*
 * Declares Room access to the tracksdata table: REPLACE inserts for one track or a list, plus
 * reads of all tracks sorted by downloaded_date descending, of one track by id, and of the
 * downloaded ones.
 */
package com.renvaria.covedb.virtualrun.tracklist;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface TrackDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTrackListData(TrackEntity entityNotification);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllTrackListData(List<TrackEntity> entityTrackList);

    @Query("select * from tracksdata ORDER BY downloaded_date DESC")
    LiveData<List<TrackEntity>> getAllTracks();

    @Query("select * from tracksdata where trackId=:trackId")
    LiveData<TrackEntity> getTrackById(String trackId);

    /**
     * Returns a plain List rather than LiveData, so the query runs synchronously on the caller's
     * thread and matches rows whose isDownloaded column holds 1.
     */
    @Query("SELECT * FROM tracksdata WHERE isDownloaded = 1")
    List<TrackEntity> getDownloadedTracks();

}
