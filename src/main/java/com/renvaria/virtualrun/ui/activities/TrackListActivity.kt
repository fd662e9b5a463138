/*
 * Shows the stored track list and refreshes it from the server. onCreate sets up the toolbar and
 * RecyclerView, then starts the server request. onStart creates a fresh adapter, fills it with any
 * value the repository's LiveData already holds, and attaches an observer that refills it on every
 * emission. onStop detaches that observer. When the server call succeeds, the tracks are turned
 * into TrackEntity rows, downloaded rows already stored are kept in place of the fresh ones, and
 * the result is written back through the repository.
 */
package com.renvaria.virtualrun.ui.activities

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.renvaria.coveaccess.CoveApiListener
import com.renvaria.coveaccess.CoveVirtualRunApi
import com.renvaria.coveaccess.model.CoveApiErrorModel
import com.renvaria.coveaccess.model.server.STrackListModel
import com.renvaria.covedb.virtualrun.tracklist.TrackEntity
import com.renvaria.covedb.virtualrun.tracklist.TrackListRepository
import com.renvaria.virtualrun.R
import com.renvaria.virtualrun.base.BaseActivity
import com.renvaria.virtualrun.callbacks.OnTrackListClick
import com.renvaria.virtualrun.ui.adapters.TrackListAdapter
import com.renvaria.virtualrun.util.VirtualRunNavigator

class TrackListActivity : BaseActivity(), OnTrackListClick {

    /**
     * Replaced on every onStart with the repository's LiveData.
     */
    var mAllTrackDataList: LiveData<List<TrackEntity>>? = null

    /**
     * Recreated in each onStart. The observer always writes into the adapter that is current at
     * that moment.
     */
    lateinit var trackListAdapter: TrackListAdapter

    var mAllTrackListObserver: Observer<List<TrackEntity>> = object : Observer<List<TrackEntity>> {
        override fun onChanged(trackList: List<TrackEntity>?) {
            updateTrackList(trackList)
        }

        private fun updateTrackList(trackList: List<TrackEntity>?) {
            // A null or empty emission leaves the adapter showing its previous rows.
            if (trackList != null && !trackList.isEmpty()) {
                // Hands the adapter its own mutable copy rather than the emitted list.
                val listToShow: MutableList<TrackEntity> = mutableListOf()
                listToShow.addAll(trackList)
                trackListAdapter.setData(listToShow)
                trackListAdapter.notifyDataSetChanged()
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_track_list)
        setupToolBarText(R.string.track_list)

        findViewById<ImageView>(R.id.share_iv).visibility = View.GONE
        findViewById<View>(R.id.tool_bar).setBackgroundColor(resources.getColor(R.color.virtual_run_bg_color))

        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.trackList).layoutManager = linearLayoutManager

        loadTrackList()
    }

    override fun onStart() {

        // A new repository and a new LiveData are obtained on each start, so the observer removed
        // in onStop is always the one attached here.
        mAllTrackDataList = TrackListRepository(this).getAllTrackList()
        trackListAdapter = TrackListAdapter(this, this)

        // If the LiveData has no value yet, the adapter is attached empty and filled when the
        // observer first fires.
        if (mAllTrackDataList?.value != null && !mAllTrackDataList?.value!!.isEmpty()) {
            val listToShow: MutableList<TrackEntity> = mutableListOf()
            listToShow.addAll(mAllTrackDataList?.value!!)
            trackListAdapter.setData(listToShow)
            findViewById<RecyclerView>(R.id.trackList).adapter = trackListAdapter
        } else {
            findViewById<RecyclerView>(R.id.trackList).adapter = trackListAdapter
        }

        // Observes with this activity as lifecycle owner.
        mAllTrackDataList!!.observe(this, mAllTrackListObserver)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        mAllTrackDataList?.removeObserver(mAllTrackListObserver)
    }

    private fun loadTrackList() {

        CoveVirtualRunApi.getVirtualRunTrackList(object : CoveApiListener<STrackListModel, CoveApiErrorModel> {
            override fun onSuccess(response: STrackListModel?) {
                var tracksList = ArrayList<TrackEntity>()
                val trackListRepository = TrackListRepository.getInstance(this@TrackListActivity)
                // Stored tracks that are already downloaded. They decide which branch below is
                // taken.
                val downloadedTracks = trackListRepository.allDownloadedTracks
                if (downloadedTracks != null && downloadedTracks.size > 0) {
                    if (response != null) {
                        // The server order is kept, and each entry starts as not downloaded with
                        // an empty trackPath.
                        for (i in 0 until response.data.tracks.size) {
                            val track = response.data.tracks[i] as STrackListModel.DataBean.TracksBean
                            var trackModel = TrackEntity()
                            trackModel.trackId = track.id
                            trackModel.bannerDuration = track.bannerDuration
                            trackModel.bannerName = track.bannerName
                            trackModel.trackDesc = track.trackDesc
                            trackModel.trackName = track.trackName
                            trackModel.trackPath = ""
                            trackModel.isDownloaded = false
                            trackModel.mediaDuration = track.mediaDuration
                            trackModel.mediaImgUrl = track.mediaImgUrl
                            trackModel.mediaUrl = track.mediaUrl
                            tracksList.add(trackModel)
                            // Replace tracks already stored as downloaded with their stored entries
                            for (i in 0 until tracksList!!.size) {
                                if (downloadedTracks!!.contains(tracksList.get(i))) {
                                    // The stored entry replaces the fresh one, so it keeps its
                                    // downloaded flag, trackPath and download data.
                                    tracksList.set(i, downloadedTracks!!.get(downloadedTracks!!.indexOf(tracksList.get(i))))
                                }
                            }
                        }
                    }
                } else if (response != null) {
                    // With no downloaded tracks stored, every server track is inserted fresh.
                    for (i in 0 until response.data.tracks.size) {
                        val track = response.data.tracks[i] as STrackListModel.DataBean.TracksBean
                        var trackModel = TrackEntity()
                        trackModel.trackId = track.id
                        trackModel.bannerDuration = track.bannerDuration
                        trackModel.bannerName = track.bannerName
                        trackModel.trackDesc = track.trackDesc
                        trackModel.trackName = track.trackName
                        trackModel.trackPath = ""
                        trackModel.isDownloaded = false
                        trackModel.mediaDuration = track.mediaDuration
                        trackModel.mediaImgUrl = track.mediaImgUrl
                        trackModel.mediaUrl = track.mediaUrl
                        tracksList.add(trackModel)
                    }
                }

                // An empty response writes nothing. onError also leaves the stored list unchanged.
                if(tracksList.size>0) {
                    trackListRepository.insertAllTrackList(tracksList)
                }

            }

            override fun onError(error: CoveApiErrorModel?) {

            }

        })
    }

    override fun onTrackListItemClick(tracksBean: TrackEntity) {
        // The track id is passed to the details screen as a String.
        VirtualRunNavigator.navigateToVirtualRunTrackDetailsActivity(this, tracksBean.trackId.toString())
    }

}
