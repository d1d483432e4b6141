package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads 20.x's NativeAdOptions (not served): the default options.
 */
public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
