package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.11.8's ExoPlaybackException (not served). The stand-in player decodes
 * nothing, so it never raises one; the type is here for the listeners that receive it.
 */
public final class ExoPlaybackException extends Exception {

    public final int type;

    /**
     * Only this private constructor exists, so nothing can create one; ExoPlayer has factories
     * such as createForSource.
     */
    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }
}
