package com.google.android.exoplayer2.video;

/**
 * Stand-in for ExoPlayer 2.11.8's VideoListener (not served). The stand-in player decodes no
 * video, so it reports none of these.
 */
public interface VideoListener {

    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
            float pixelWidthHeightRatio) {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onRenderedFirstFrame() {
    }
}
