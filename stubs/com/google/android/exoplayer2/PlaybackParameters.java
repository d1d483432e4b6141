package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.11.8's PlaybackParameters (not served): speed, pitch and the
 * skip-silence flag.
 */
public final class PlaybackParameters {

    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f, false);

    public final float speed;
    public final float pitch;
    public final boolean skipSilence;

    public PlaybackParameters(float speed, float pitch, boolean skipSilence) {
        // No checks here; ExoPlayer rejects a speed or pitch that is not above zero.
        this.speed = speed;
        this.pitch = pitch;
        this.skipSilence = skipSilence;
    }
}
