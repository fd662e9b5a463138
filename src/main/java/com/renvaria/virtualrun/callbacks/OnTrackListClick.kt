/*
 * Told which track entity of the track list was tapped.
 */
package com.renvaria.virtualrun.callbacks

import com.renvaria.covedb.virtualrun.tracklist.TrackEntity

interface OnTrackListClick {
    fun onTrackListItemClick(tracksBean: TrackEntity)
}
