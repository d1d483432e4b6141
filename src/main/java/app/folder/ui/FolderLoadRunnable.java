/*
 * Turns a list of folder names into counted folder items and posts them to viewModel.folders. For
 * each folder it runs a Room query for non-encrypted videos that meet the duration and size
 * filters from AppConfig, and maps each row to a Video. A folder is kept only if at least one
 * video matched, with that count in spanCount. FolderListObserver runs it on the io executor, and
 * postValue hands the result to the main thread, where AdInsertObserver receives it.
 */
package app.folder.ui;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.ads.AppConfig;
import app.data.dao.VideoDao;
import app.data.dao.VideoDaoImpl;

import d.a.a.model.MultiTypeItem;

import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.folder.FolderVM;

import java.util.ArrayList;
import java.util.List;

public final class FolderLoadRunnable implements Runnable {
    public final FolderVM viewModel;
    public final List paths;

    public FolderLoadRunnable(FolderVM viewModel, List paths) {
        this.viewModel = viewModel;
        this.paths = paths;
    }
    @Override
    public final void run(){
        ArrayList<MultiTypeItem> list = new ArrayList<>();
        VideoDao videoDao = viewModel.database.videoDao();
        // The filters are read once per run, so every folder in one run uses the same thresholds.
        long minDuration = AppConfig.getFilterTime();
        long minSize = AppConfig.getFilterSize();
        // Null or empty input publishes an empty list, so the last folder leaves the screen too.
        if (paths != null && paths.size() > 0) {
            for (String folder : (List<String>) paths) {
                MultiTypeItem item = new MultiTypeItem();
                VideoDaoImpl dao = (VideoDaoImpl) videoDao;
                // SQLite placeholders are numbered from 1, so the folder, minDuration and minSize
                // bind to indices 1, 2 and 3.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video Where folder=? AND encrypt =0 AND duration >=? AND size >=?", 3);
                if (folder == null) {
                    // In SQLite, folder=NULL is never true, so a null name matches no rows and
                    // adds no item.
                    query.bindNull(1);
                } else {
                    query.bindString(1, folder);
                }
                query.bindLong(2, minDuration);
                query.bindLong(3, minSize);
                // This is Room's check that a blocking query is not run inside a suspending
                // transaction.
                dao.database.assertNotSuspendingTransaction();
                // false means the cursor is not copied into memory, and null means the query has
                // no cancellation signal.
                Cursor cursor = DBUtil.query(dao.database, query, false, null);
                ArrayList<Video> videos;
                try {
                    // getColumnIndexOrThrow throws if a column is missing, and the finally block
                    // still closes the cursor and releases the query.
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int folderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folder");
                    int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
                    int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                    int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
                    int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateAdded");
                    int lastPlayDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastPlayDate");
                    int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                    int encryptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encrypt");
                    videos = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Video video = new Video();
                        video.path = cursor.getString(pathIndex);
                        video.id = cursor.getLong(idIndex);
                        video.title = cursor.getString(titleIndex);
                        video.displayName = cursor.getString(displayNameIndex);
                        video.folder = cursor.getString(folderIndex);
                        video.mimeType = cursor.getString(mimeTypeIndex);
                        video.width = cursor.getInt(widthIndex);
                        video.height = cursor.getInt(heightIndex);
                        video.duration = cursor.getLong(durationIndex);
                        video.size = cursor.getLong(sizeIndex);
                        video.dateModified = cursor.getLong(dateModifiedIndex);
                        video.dateAdded = cursor.getLong(dateAddedIndex);
                        video.lastPlayDate = cursor.getLong(lastPlayDateIndex);
                        // Booleans are stored as integers, and any nonzero value reads as true.
                        video.favorite = cursor.getInt(favoriteIndex) != 0;
                        video.encrypt = cursor.getInt(encryptIndex) != 0;
                        videos.add(video);
                    }
                } finally {
                    // The cursor is closed before release returns the query object to Room's pool,
                    // because the cursor must be finished before the query is released.
                    cursor.close();
                    query.release();
                }
                // Only the count is kept. For example, a folder with 3 matching rows becomes an
                // item with that title and spanCount 3, while a folder with none is left out and
                // its row disappears on the next submit.
                if (videos.size() > 0) {
                    item.title = folder;
                    item.spanCount = videos.size();
                    list.add(item);
                }
            }
        }
        // The list keeps the input order of the folders. If several values are posted before the
        // main thread runs, LiveData delivers only the last one.
        viewModel.folders.postValue(list);
    }
}
