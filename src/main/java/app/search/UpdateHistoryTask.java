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
 * Background task that renames a video to a new title, updating the database and then the file.
 */
public final class UpdateHistoryTask implements Runnable {

    public final SearchVM viewModel;
    public final String title;
    public final String displayName;
    public final String path;
    public final boolean keepExtension;

    public UpdateHistoryTask(SearchVM viewModel, String title, String displayName, String path, boolean keepExtension) {
        this.viewModel = viewModel;
        this.title = title;
        this.displayName = displayName;
        this.path = path;
        this.keepExtension = keepExtension;
    }

    @Override
    public final void run() {
        String newFileName = FileUtils.joinExtension(title, displayName);
        VideoDao dao = viewModel.database.videoDao();
        // The path is derived from the new name, so the name must be built first. From Q on the
        // path is a content URI, which keeps its place.
        String newPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? path
                : FileUtils.replaceFileName(path, newFileName);
        // From Q on the media store renames the video first, as the main list and folder details
        // do; if it rejects the rename, the row keeps the name the file still has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.TITLE, title);
            values.put(MediaStore.Video.Media.DISPLAY_NAME, newFileName);
            try {
                App.instance.getContentResolver().update(Uri.parse(path), values, null, null);
            } catch (Exception rejected) { return; }
        }
        ((VideoDaoImpl) dao).updateVideoInfo(title, newFileName, newPath, path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return;
        // When keepExtension is false both paths go through encodePath; otherwise they are used as
        // given.
        FileUtils.renameFile(!keepExtension ? FileUtils.encodePath(path) : path,
                !keepExtension ? FileUtils.encodePath(newFileName) : newFileName);
    }
}
