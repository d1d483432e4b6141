/*
 * Forwards each folder-name list from the Room LiveData into viewModel.folderNames with postValue,
 * so FolderListObserver, which observes folderNames, receives it.
 */
package app.folder.ui;

import androidx.lifecycle.Observer;

import hd.videoplayer.powerful.modules.folder.FolderVM;

import java.util.List;

public final class FolderVideosObserver implements Observer {
    public final FolderVM viewModel;

    public FolderVideosObserver(FolderVM viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final void onChanged(Object list){
        List folders = (List) list;
        viewModel.folderNames.postValue(folders);
    }
}
