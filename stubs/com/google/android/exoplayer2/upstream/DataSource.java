package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2.11.8's DataSource (not served). The stand-in player reads no media,
 * so only the factory type is kept.
 */
public interface DataSource {

    /**
     * Has no createDataSource method, unlike the library's factory.
     */
    interface Factory {
    }
}
