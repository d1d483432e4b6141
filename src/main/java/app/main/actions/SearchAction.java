/*
 * Ad-close callback that opens the search screen once the ad is gone, whatever the ad kind.
 */
package app.main.actions;

import android.content.Intent;

import app.ads.AdManager;
import hd.videoplayer.powerful.modules.main.MainAct;
import hd.videoplayer.powerful.modules.search.SearchAct;

/** 搜索 */
public final class SearchAction implements AdManager.AdCloseListener {
    public final MainAct activity;

    public SearchAction(MainAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed(int kind) {
        activity.startActivity(new Intent(activity, SearchAct.class));
    }

}
