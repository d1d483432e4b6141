/*
 * Handles pull-to-refresh. It asks AppConfig to scan external storage, reloads videos into the
 * database on the background executor, and schedules StopRefreshRunnable to clear the spinner 1500
 * ms later.
 */
package app.folder.ui;

import android.os.Environment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.SwipeRecyclerBaseBinding;
import app.ads.AppConfig;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.modules.folder.FolderVM;

public final class FolderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FolderFragment fragment;

    public FolderRefreshListener(FolderFragment folderFragment) {
        this.fragment = folderFragment;
    }
    @Override
    public final void onRefresh(){
        AppConfig.scanFile(fragment.host, Environment.getExternalStorageDirectory().getPath());
        FolderVM viewModel = (FolderVM) fragment.viewModel;
        // If the insert changes the video table, the fragment's invalidation LiveData reruns the
        // folder-name query and the list refreshes.
        App.executors.background.execute(new LoadVideosRunnable(viewModel));
        ((SwipeRecyclerBaseBinding) fragment.binding).swipeRefresh.postDelayed(new StopRefreshRunnable(fragment), 1500L);
    }
}
