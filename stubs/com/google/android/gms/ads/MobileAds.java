package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads 20.x's MobileAds (not served): there is no ad service to set up.
 */
public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
