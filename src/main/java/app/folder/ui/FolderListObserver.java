package app.folder.ui;

import androidx.lifecycle.Observer;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.modules.folder.FolderVM;

import java.util.List;

/**
 * Receives the distinct folder names and hands them to a background thread that counts videos per
 * folder.
 */
public final class FolderListObserver implements Observer {
    public final FolderFragment fragment;

    public FolderListObserver(FolderFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(Object list){
        List folders = (List) list;
        FolderVM viewModel = (FolderVM) fragment.viewModel;
        // Querying on the calling thread would block it, so the work goes to the single io thread,
        // which counts the lists in the order they came: an older list cannot replace a newer one.
        App.executors.io.execute(new FolderLoadRunnable(viewModel, folders));
    }
}
