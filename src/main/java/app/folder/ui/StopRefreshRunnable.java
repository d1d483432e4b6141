/*
 * Clears the pull-to-refresh spinner 1500 ms after FolderRefreshListener starts a refresh.
 */
package app.folder.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.SwipeRecyclerBaseBinding;

public final class StopRefreshRunnable implements Runnable {
    public final FolderFragment fragment;

    public StopRefreshRunnable(FolderFragment folderFragment) {
        this.fragment = folderFragment;
    }
    @Override
    public final void run(){
        SwipeRefreshLayout swipeRefresh = ((SwipeRecyclerBaseBinding) fragment.binding).swipeRefresh;
        // AdInsertObserver may already have stopped the spinner when new data arrived, in which
        // case nothing is done here.
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
