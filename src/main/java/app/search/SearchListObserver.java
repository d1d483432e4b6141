/*
 * Forwards each list the observed source emits into the view model's searchResults; postValue lets
 * this run off the main thread, and the value is applied later.
 */
package app.search;

import androidx.lifecycle.Observer;

import hd.videoplayer.powerful.modules.search.SearchVM;

import java.util.List;

public final class SearchListObserver implements Observer {

    public final SearchVM viewModel;

    public SearchListObserver(SearchVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object videos) {
        List list = (List) videos;
        viewModel.searchResults.postValue(list);
    }
}
