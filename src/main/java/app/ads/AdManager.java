/*
 * Loads and shows full-screen interstitial ads and loads native ads through the Google Mobile Ads
 * SDK. loadInterstitial starts an asynchronous load. Its callback, AdManagerRef, stores the loaded
 * ad in interstitialAd and attaches an InterstitialCallback. showInterstitial shows that ad or
 * reports failure to closeListener. When the ad is dismissed, that callback records lastShowTime,
 * reports code 10000 and loads the next ad with the stored adUnitId, so nothing can show until
 * some loadInterstitial call has succeeded.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdManager {
    /**
     * Null until a load succeeds; set back to null when a load fails, when the ad is dismissed or
     * when it fails to show.
     */
    public InterstitialAd interstitialAd;

    // Time of the last dismissed interstitial, in seconds
    public long lastShowTime;

    /**
     * Replaced on every showInterstitial call; notifyFailed and the dismissal callback report to
     * whichever listener was set last.
     */
    public AdCloseListener closeListener;
    /**
     * The last id used by loadInterstitial, after the empty fallback; it is reused when a
     * dismissed ad starts the next load.
     */
    public String adUnitId = "";

    public interface NativeAdListener {
        void onNativeAdReady(NativeAd nativeAd);
        void onAdOpened();
    }

    public interface AdCloseListener {
        void onAdClosed(int code);
    }

    /**
     * The argument is not kept; the shared holder passes null.
     */
    public AdManager(AdManagerRef ref) {
    }

    /**
     * Reports code 10001 to the current listener, or does nothing if none is set; used when a show
     * is throttled, has no ad or fails.
     */
    public final void notifyFailed() {
        if (this.closeListener != null) this.closeListener.onAdClosed(10001);
    }

    public void loadInterstitial(Context context, String adUnitId) {
        // An empty or null id falls back to a fixed unit id, so a load always has one.
        if (TextUtils.isEmpty(adUnitId)) adUnitId = "ca-app-pub-3940256099942544/1033173712";
        this.adUnitId = adUnitId;
        // interstitialAd keeps its old value until AdManagerRef receives the result.
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new AdManagerRef(context));
    }

    public void loadNativeAd(Activity activity, String adUnitId, final NativeAdListener listener) {
        if (TextUtils.isEmpty(adUnitId)) adUnitId = "/6499/example/native";
        // Only onAdOpened is forwarded here; the loaded ad reaches the caller through
        // NativeAdLoadedListener.
        new AdLoader.Builder(activity, adUnitId).forNativeAd(new NativeAdLoadedListener(activity, listener)).withAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
                listener.onAdOpened();
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
    }

    // Shows the interstitial at most once every 60 seconds unless forceReload resets the timer
    public void showInterstitial(Activity activity, boolean forceReload, AdCloseListener callback) {
        if (forceReload) this.lastShowTime = 0L;
        this.closeListener = callback;
        // Example: after a dismissal at second 1000, a call at 1030 gives 30 < 60 and fails with
        // 10001, while a call at 1060 shows the ad. forceReload sets lastShowTime to 0, so the gap
        // becomes the whole epoch time in seconds and the check passes.
        if (System.currentTimeMillis() / 1000 - this.lastShowTime < 60) notifyFailed();
        else if (this.interstitialAd != null) this.interstitialAd.show(activity);
        else notifyFailed();
    }

    /**
     * A load callback bound to this manager; it keeps the context so the dismissal callback can
     * start the next load with it.
     */
    public class AdManagerRef extends InterstitialAdLoadCallback {
        final Context context;
        final AdManager adManager;

        public AdManagerRef(Context context) {
            this.adManager = AdManager.this;
            this.context = context;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError e) {
            super.onAdFailedToLoad(e);
            AdManager.this.interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd loadedAd) {
            super.onAdLoaded(loadedAd);
            AdManager.this.interstitialAd = loadedAd;
            loadedAd.setFullScreenContentCallback(new InterstitialCallback(this));
        }
    }

    public static class AdManagerHolder {
        /**
         * A shared instance, created once on first use of the holder class.
         */
        public static final AdManager instance = new AdManager(null);
    }
}
