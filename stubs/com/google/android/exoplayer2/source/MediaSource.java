package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer 2.11.8's MediaSource (not served): a media item handed to the player.
 */
public interface MediaSource {
}
