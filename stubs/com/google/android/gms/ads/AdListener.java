package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads 20.x's AdListener (not served): the events of a native ad that
 * the app listens to. The stand-in ads neither fail nor open, so neither is reported.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }
}
