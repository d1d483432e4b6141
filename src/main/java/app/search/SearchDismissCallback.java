package app.search;

import app.ads.AdManager;

import hd.videoplayer.powerful.modules.search.SearchAct;

/**
 * Singleton close listener for search screens; it reads the shared ad state but takes no action on
 * close.
 */
public final class SearchDismissCallback implements AdManager.AdCloseListener {
    public static final SearchDismissCallback instance = new SearchDismissCallback();

    @Override
    public final void onAdClosed(int code) {
        // The value is read and discarded, so the close code has no effect here.
        int adState = SearchAct.DEFAULT_STATE;
    }
}
