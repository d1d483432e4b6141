package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.11.8's Format (not served): the format of a track. Nothing reads its
 * fields, so it keeps none.
 */
public final class Format {

    private Format() {
    }

    public static Format createSampleFormat(String id, String sampleMimeType, long subsampleOffsetUs) {
        return new Format();
    }
}
