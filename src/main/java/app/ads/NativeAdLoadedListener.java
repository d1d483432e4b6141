/*
 * Passes a loaded native ad to the caller's listener, unless the requesting activity has been
 * destroyed by the time it arrives.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final AdManager.NativeAdListener callback;

    public NativeAdLoadedListener(Activity activity, AdManager.NativeAdListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // When no screen is left to show the ad, it is destroyed to free its resources instead of
        // being handed on.
        if (activity.isDestroyed()) ad.destroy();
        else callback.onNativeAdReady(ad);
    }
}
