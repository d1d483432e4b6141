/*
 * Handles pull-to-refresh in three steps. It asks the system to rescan the external storage root,
 * reloads through the view model, and posts StopRefreshTask so the spinner stops after 1.5 seconds
 * even when no new list arrives.
 */
package app.home.video;

import android.os.Environment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.BaseListBinding;
import app.ads.AppConfig;

import hd.videoplayer.powerful.modules.main.MainVM;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AllVideosFragment fragment;

    public RefreshListener(AllVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        AppConfig.scanFile(fragment.host, Environment.getExternalStorageDirectory().getPath());
        ((MainVM) fragment.viewModel).refresh();
        ((BaseListBinding) fragment.binding).refreshLayout.postDelayed(new StopRefreshTask(fragment), 1500L);
    }
}
