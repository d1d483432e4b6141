package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads 20.x's FullScreenContentCallback (not served): what becomes of a
 * full-screen ad that is shown.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
