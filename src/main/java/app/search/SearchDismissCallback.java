package app.search;

import app.ads.AdManager;

/**
 * Singleton close listener for search screens; it keeps no shared ad state and takes no action on
 * close.
 */
public final class SearchDismissCallback implements AdManager.AdCloseListener {
    public static final SearchDismissCallback instance = new SearchDismissCallback();

    @Override
    public final void onAdClosed(int code) {
    }
}
