package app.search;

import app.ads.FileUtils;
import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.modules.search.SearchVM;

/**
 * Background task that flips a video's private flag, then renames the file on disk.
 */
public final class SaveSearchTask implements Runnable {

    public final SearchVM viewModel;
    public final String keyword;
    public final String title;

    public SaveSearchTask(SearchVM viewModel, String keyword, String title) {
        this.viewModel = viewModel;
        this.keyword = keyword;
        this.title = title;
    }

    @Override
    public final void run() {
        ((VideoDaoImpl) viewModel.database.videoDao()).toggleEncrypt(keyword);
        // The flag goes first; if the rename throws, the flag is already flipped.
        FileUtils.renameFile(keyword, FileUtils.encodePath(title));
    }
}
