package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer 2.11.8's TrackGroupArray (not served). The stand-in player decodes
 * nothing and so finds no tracks: it maps only the empty array (a test may build others).
 */
public final class TrackGroupArray {

    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length;

    public TrackGroupArray(TrackGroup... trackGroups) {
        length = trackGroups.length;
    }
}
