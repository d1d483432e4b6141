package app.search;

import app.ads.FileUtils;
import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.modules.search.SearchVM;

/**
 * Background task that drops the database row for a path, then renames the file on disk.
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
        // The row goes first; if the rename throws, the row is already gone.
        FileUtils.renameFile(keyword, FileUtils.encodePath(title));
    }
}
