package app.search;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.ads.FileUtils;
import app.data.dao.VideoDao;
import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.app.App;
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
        // From Q on the media store renames the video first, as the main list and folder details
        // do; if it rejects the rename, the row keeps the name the file still has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.TITLE, keyword);
            values.put(MediaStore.Video.Media.DISPLAY_NAME, newPath);
            try {
                App.instance.getContentResolver().update(Uri.parse(label), values, null, null);
            } catch (Exception rejected) { return; }
        }
        ((VideoDaoImpl) dao).updateVideoInfo(keyword, newPath, newName, label);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return;
        // When descending is false both paths go through convertPath; otherwise they are used as
        // given.
        FileUtils.renameFile(!descending ? FileUtils.encodePath(label) : label,
                !descending ? FileUtils.encodePath(newPath) : newPath);
    }
}
