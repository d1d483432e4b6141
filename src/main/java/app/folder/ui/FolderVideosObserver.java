package app.folder.ui;

import b.q.q;

import hd.videoplayer.powerful.modules.folder.FolderVM;

import java.util.List;

/**
 * Forwards each emission of the folder query into the view model's folder name stream.
 */
public final class FolderVideosObserver implements q {
    public final FolderVM viewModel;

    public FolderVideosObserver(FolderVM viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final void a(Object list){
        FolderVM viewModel = this.viewModel;
        List folders = (List) list;
        viewModel.folderNames.i(folders);
    }
}
