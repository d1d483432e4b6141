/*
 * Shows each new search result list in the activity's adapter; when the list is empty, it also
 * shows a snackbar with the no-results message on the content layout.
 */
package app.search;

import androidx.lifecycle.Observer;

import app.ads.SnackbarUtils;
import app.ui.binding.SearchBinding;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.search.SearchAct;

import java.util.List;

public final class SearchResultObserver implements Observer {

    public final SearchAct activity;

    public SearchResultObserver(SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object results) {
        List list = (List) results;
        activity.adapter.submitList(list);
        // An empty list is still submitted first, so old results are cleared when the message
        // appears.
        if (list.size() == 0) {
            SnackbarUtils.showSnackbar(((SearchBinding) activity.binding).contentLayout, activity.getString(R.string.no_search_video));
        }
    }
}
