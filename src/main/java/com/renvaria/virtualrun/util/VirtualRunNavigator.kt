/*
 * Starts the track list, track details and video run screens, passing data as intent extras whose
 * keys the receiving activities must read back unchanged.
 */
package com.renvaria.virtualrun.util

import android.content.Context
import android.content.Intent
import com.renvaria.covedb.virtualrun.tracklist.TrackEntity
import com.renvaria.virtualrun.ui.activities.TrackListActivity
import com.renvaria.virtualrun.ui.activities.TrackRunDetailsActivity
import com.renvaria.virtualrun.ui.activities.VirtualRunVideoActivity

object VirtualRunNavigator {
    fun navigateVirtualRunTrackList(context: Context){
        context.startActivity(Intent(context, TrackListActivity::class.java))
    }

    fun navigateToVirtualRunTrackDetailsActivity(context: Context, id: String){
        val intent = Intent(context, TrackRunDetailsActivity::class.java)
        intent.putExtra("id",id)
        context.startActivity(intent)
    }

    /**
     * The track entity travels as an extra, so TrackEntity must fit one of Intent's Parcelable or
     * Serializable putExtra overloads; the path goes under "track_path".
     */
    fun navigateToVirtualRunActivity(context: Context, trackPath: String, trackEntity: TrackEntity){
        val intent = Intent(context, VirtualRunVideoActivity::class.java)
        intent.putExtra("track_path",trackPath)
        intent.putExtra("track_data",trackEntity)
        context.startActivity(intent)
    }
}
