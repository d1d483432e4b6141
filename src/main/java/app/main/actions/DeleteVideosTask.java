/*
 * Deletes the given videos in two phases: first their database rows, matched by path, in one
 * transaction using one reused statement, then the media themselves. From API 29 on, each video is
 * deleted through the content resolver. A RecoverableSecurityException there parks that video on
 * the view model and posts the exception for the UI. Earlier versions delete the file directly
 * from the file system.
 */
package app.main.actions;

import android.app.RecoverableSecurityException;
import android.net.Uri;
import android.os.Build;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ads.FileUtils;
import app.data.dao.VideoDaoImpl;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.main.MainVM;

import java.util.Iterator;
import java.util.List;

/** 删除选中视频 */
public final class DeleteVideosTask implements Runnable {
    public final MainVM viewModel;
    /**
     * Raw list whose elements must each be a Video, because both loops cast to it.
     */
    public final List videos;
    /**
     * When true, the pre-API-29 file delete uses the encodePath form of each path.
     */
    public final boolean encoded;

    public DeleteVideosTask(MainVM viewModel, List videos, boolean encoded) {
        this.viewModel = viewModel;
        this.videos = videos;
        this.encoded = encoded;
    }

    @Override
    public final void run() {
        VideoDaoImpl videoDao = (VideoDaoImpl) viewModel.database.videoDao();
        // 在事务中按路径逐条删除数据库记录
        videoDao.database.assertNotSuspendingTransaction();
        videoDao.database.beginTransaction();
        try {
            SharedSQLiteStatement deleteStatement = videoDao.deleteAdapter;
            // The statement is acquired once and rebound for each video. The finally releases it
            // even if a delete throws, and this happens before the transaction ends.
            SupportSQLiteStatement statement = deleteStatement.acquire();
            try {
                Iterator iterator = videos.iterator();
                while (iterator.hasNext()) {
                    String videoPath = ((Video) iterator.next()).path;
                    // A null path is bound as NULL, so it does not reach bindString.
                    if (videoPath == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, videoPath);
                    }
                    statement.executeUpdateDelete();
                }
            } finally {
                deleteStatement.release(statement);
            }
            // Reached only if every delete ran. Any exception skips it, so endTransaction rolls
            // all the row deletes back.
            videoDao.database.setTransactionSuccessful();
        } finally {
            videoDao.database.endTransaction();
        }
        // File deletes run after the commit and outside the transaction, so a failed file delete
        // leaves its row already gone.
        for (Video video: (List<Video>) videos) {
            String path = video.path;
            if (encoded) {
                path = FileUtils.encodePath(path);
            }
            // From Android 10 on the path is the video's media-store URI. A video of another app
            // waits, as in MainVM.deleteVideo, until the user allows its delete.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    App.instance.getContentResolver().delete(Uri.parse(video.path), null, null);
                } catch (RecoverableSecurityException e) {
                    // Each catch overwrites pendingDelete, so only the last video that throws
                    // stays parked, while the loop goes on with the rest.
                    viewModel.pendingDelete = video;
                    viewModel.securityException.postValue(e);
                }
            } else
            FileUtils.deleteFile(path);
        }
    }

}
