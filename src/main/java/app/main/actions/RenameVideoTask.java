/*
 * Renames one video and updates its database row. From API 29 on, the new name goes to MediaStore
 * as display name and title. Only if that update succeeds does a transaction write name,
 * displayName and uri to the row. Before API 29, the file is renamed on disk and updateVideoInfo
 * stores the name, the file name and the new path.
 */
package app.main.actions;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.ads.FileUtils;
import app.data.dao.VideoDao;
import app.data.dao.VideoDaoImpl;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.modules.main.MainVM;

/** 重命名视频 */
public final class RenameVideoTask implements Runnable {
    public final MainVM viewModel;
    /**
     * Base name without extension. extension is joined onto it wherever a full file name is
     * needed.
     */
    public final String name;
    public final String extension;
    /**
     * Before API 29, true means the source path is used as given and the new name is not passed
     * through encodePath.
     */
    public final boolean keepExtension;
    /**
     * From API 29 on, this is parsed as the URI given to MediaStore. Before that, it is passed as
     * a path to renameFile and replaceFileName.
     */
    public final String uri;
    public final long videoId;

    public RenameVideoTask(MainVM viewModel, String name, String extension,
                           boolean keepExtension,  String uri, long videoId) {
        this.viewModel = viewModel;
        this.name = name;
        this.extension = extension;
        this.keepExtension = keepExtension;
        this.uri = uri;
        this.videoId = videoId;
    }

    @Override
    public final void run() {
        String fileName;
        // From API 29 on, MediaStore receives the bare name. Earlier versions join the extension
        // on for the file-system rename.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fileName = name;
        }
        else {
            fileName = FileUtils.joinExtension(name, extension);
        }
        String targetName = fileName;
        // When keepExtension is false, the name written is passed through encodePath; from API 29 on
        // a private video's file keeps its name, so its name is written as given.
        if (!keepExtension && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            targetName = FileUtils.encodePath(fileName);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put("_display_name", targetName);
            values.put("title", targetName);
            // If MediaStore rejects the rename, the DB row keeps the name the file still has.
            try {
                // The row is selected both by the URI and by matching videoId in the _id = ?
                // clause.
                App.instance.getContentResolver().update(Uri.parse(uri), values, "_id = ?", new String[]{videoId + ""});
            }
            catch (Exception rejected) { return; }
            VideoDao videoDao = viewModel.database.videoDao();
            // The stored displayName always carries the extension, even when the media title does not.
            String displayName = FileUtils.joinExtension(name, extension);
            VideoDaoImpl videoDaoImpl = (VideoDaoImpl) videoDao;
            // 在事务中更新名称、路径和 uri,结束后释放语句
            videoDaoImpl.database.assertNotSuspendingTransaction();
            // The statement is bound before the transaction starts, and it is released on both the
            // success path and the failure path.
            SupportSQLiteStatement statement = videoDaoImpl.titleUpdateStatement.acquire();
            // Binding order 1 = name, 2 = displayName, 3 = uri must match the placeholders of
            // titleUpdateStatement.
            if (name == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, name);
            }
            if (displayName == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, displayName);
            }
            if (uri == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, uri);
            }
            videoDaoImpl.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                videoDaoImpl.database.setTransactionSuccessful();
            } catch (Throwable t) {
                videoDaoImpl.database.endTransaction();
                videoDaoImpl.titleUpdateStatement.release(statement);
                throw t;
            }
            // Because setTransactionSuccessful ran, this endTransaction commits the update.
            videoDaoImpl.database.endTransaction();
            videoDaoImpl.titleUpdateStatement.release(statement);
        }
        else {
            FileUtils.renameFile(keepExtension ? uri : FileUtils.encodePath(uri), targetName);
            VideoDao videoDao = viewModel.database.videoDao();
            // The stored path swaps the file name in uri for the unencoded fileName, even when the
            // file on disk received the encoded name.
            String path = FileUtils.replaceFileName(uri, fileName);
            ((VideoDaoImpl) videoDao).updateVideoInfo(name, fileName, path, uri);
        }
    }

}
