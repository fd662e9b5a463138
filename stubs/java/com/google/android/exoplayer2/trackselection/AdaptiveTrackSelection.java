/* Stand-in for ExoPlayer 2.8 (not served by any registry; 2.14+ is AndroidX with another API): the members the virtual run calls, written from its callers; it plays through android.media. */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/** Picks tracks by bandwidth; a local file has one video track, which android.media plays. */
public final class AdaptiveTrackSelection implements TrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
