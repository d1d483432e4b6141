package app.search;

import android.os.Build;

import app.ads.FileUtils;
import app.data.dao.VideoDao;
import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.modules.search.SearchVM;

/**
 * Background task that moves a video to a new path, updating the database and then the file.
 */
public final class UpdateHistoryTask implements Runnable {

    public final SearchVM viewModel;
    public final String keyword;
    public final String tag;
    public final String label;
    public final boolean descending;

    public UpdateHistoryTask(SearchVM viewModel, String keyword, String tag, String label, boolean descending) {
        this.viewModel = viewModel;
        this.keyword = keyword;
        this.tag = tag;
        this.label = label;
        this.descending = descending;
    }

    @Override
    public final void run() {
        String newPath = FileUtils.joinExtension(keyword, tag);
        VideoDao dao = viewModel.database.videoDao();
        // The name is derived from the new path, so the path must be built first. From Q on the
        // path is a content URI, which keeps its place.
        String newName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? label
                : FileUtils.replaceFileName(label, newPath);
        ((VideoDaoImpl) dao).updateVideoInfo(keyword, newPath, newName, label);
        // When descending is false both paths go through convertPath; otherwise they are used as
        // given.
        FileUtils.renameFile(!descending ? FileUtils.encodePath(label) : label,
                !descending ? FileUtils.encodePath(newPath) : newPath);
    }
}
