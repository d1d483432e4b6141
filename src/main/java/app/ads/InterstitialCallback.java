/*
 * Updates the shared AdManager, reached through the load callback it was built with, when a shown
 * interstitial ends. A dismissal clears the ad, stamps lastShowTime, reports code 10000 and starts
 * the next load. A show failure reports 10001 and clears the ad.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialCallback extends FullScreenContentCallback {
    public final AdManager.AdManagerRef holder;

    public InterstitialCallback(AdManager.AdManagerRef holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager adManager = holder.adManager;
        adManager.interstitialAd = null;
        // Kept in seconds to match showInterstitial, which blocks another show for 60 seconds.
        adManager.lastShowTime = System.currentTimeMillis() / 1000;
        AdManager.AdCloseListener adCloseListener = adManager.closeListener;
        if (adCloseListener != null) adCloseListener.onAdClosed(10000);
        // Loading again here keeps an ad ready for the next show.
        adManager.loadInterstitial(holder.context, holder.adManager.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        holder.adManager.notifyFailed();
        holder.adManager.interstitialAd = null;
    }
}
