package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

/**
 * Stand-in for ExoPlayer 2.11.8's TrackGroup (not served): tracks of one content, by format.
 */
public final class TrackGroup {

    public final int length;

    public TrackGroup(Format... formats) {
        // An empty group is allowed here; ExoPlayer requires at least one format.
        length = formats.length;
    }
}
