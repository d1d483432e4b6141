package app.search;

import app.ads.FileUtils;
import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.modules.search.SearchVM;

/**
 * Background task that flips a video's private flag, then renames the file on disk.
 */
public final class EncryptVideoTask implements Runnable {

    public final SearchVM viewModel;
    public final String path;
    public final String displayName;

    public EncryptVideoTask(SearchVM viewModel, String path, String displayName) {
        this.viewModel = viewModel;
        this.path = path;
        this.displayName = displayName;
    }

    /**
     * The database update and the file rename both run on the calling thread, so submit this task
     * to a background executor.
     */
    @Override
    public final void run() {
        ((VideoDaoImpl) viewModel.database.videoDao()).toggleEncrypt(path);
        // The flag goes first; if the rename throws, the flag is already flipped.
        FileUtils.renameFile(path, FileUtils.encodePath(displayName));
    }
}
