/*
 * Stops the pull-to-refresh spinner when the delay posted by RefreshListener runs out, unless
 * VideoListObserver has already stopped it.
 */
package app.home.video;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.BaseListBinding;

public final class StopRefreshTask implements Runnable {
    public final AllVideosFragment fragment;

    public StopRefreshTask(AllVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SwipeRefreshLayout refreshLayout = ((BaseListBinding) fragment.binding).refreshLayout;
        // The task runs 1.5 seconds after it was posted, so the layout is checked for null first.
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }
}
