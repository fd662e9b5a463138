/*
 * Shows tracks as image tiles with a name, a download progress overlay and a new label, built on
 * BaseAdapter, which calls getViewHolder and onBindView. Each bind loads the track image with
 * Glide, sets visibility from the entity's download flags and forwards taps, with the whole
 * TrackEntity, to OnTrackListClick.
 */
package com.renvaria.virtualrun.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.renvaria.covedb.virtualrun.tracklist.TrackEntity
import com.renvaria.virtualrun.R
import com.renvaria.virtualrun.base.BaseAdapter
import com.renvaria.virtualrun.base.BaseViewHolder
import com.renvaria.virtualrun.callbacks.OnTrackListClick

class TrackListAdapter(context: Context,
                       val onTrackListClick: OnTrackListClick) : BaseAdapter<TrackEntity, TrackListAdapter.TrackListViewHolder>(context) {


    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): TrackListViewHolder {
        val view = inflater.inflate(R.layout.track_list_item, parent, false)
        return TrackListViewHolder(view)
    }

    /**
     * An inner class, so the click lambda can reach the adapter's onTrackListClick.
     */
    inner class TrackListViewHolder(itemView: View) : BaseViewHolder<TrackEntity>(itemView) {

        var trackIv = itemView.findViewById(R.id.trackIv) as ImageView
        var trackName = itemView.findViewById(R.id.trackName) as TextView
        var viewLayout = itemView.findViewById(R.id.viewLayout) as RelativeLayout
        var downloadProgressLayout = itemView.findViewById(R.id.downloadProgressLayout) as LinearLayout
        var progressBar = itemView.findViewById(R.id.downloadProgress) as ProgressBar
        var downloadProgressTv = itemView.findViewById(R.id.downloadProgressTv) as TextView
        var newLabel: ImageView = itemView.findViewById(R.id.new_label)

        override fun onBindView(context: Context, data: TrackEntity, position: Int) {
            Glide.with(context)
                .load(data.mediaImgUrl)
                .asBitmap()
                .into(trackIv)
            trackIv.alpha = 0.7f
            trackName.text = data.trackName

            viewLayout.setOnClickListener {
                onTrackListClick.onTrackListItemClick(data)
            }

            // Both branches set visibility because a recycled holder keeps the state of its
            // previous track. downloadedProgress serves as both the percent text and the bar
            // value, so 42 shows 42% and sets the bar to 42.
            if (data.isDownloading && !data.isDownloaded){
                downloadProgressLayout.visibility = View.VISIBLE
                downloadProgressTv.text = "${data.downloadedProgress}%"
                progressBar.progress = data.downloadedProgress
            }else{
                downloadProgressLayout.visibility = View.GONE
            }
            // The new label shows for every track that is not yet downloaded, including tracks
            // still downloading.
            newLabel.visibility = if (data.isDownloaded) View.GONE else View.VISIBLE
        }

    }
}
