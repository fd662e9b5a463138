/* Stand-in for ExoPlayer 2.8 (not served by any registry; 2.14+ is AndroidX with another API): the members the virtual run calls, written from its callers; it plays through android.media. */
package com.google.android.exoplayer2;

/** The structure of what is played; this stand-in plays one file and tells of no timeline. */
public abstract class Timeline {
}
