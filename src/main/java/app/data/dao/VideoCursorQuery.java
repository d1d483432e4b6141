package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import hd.videoplayer.powerful.bean.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Same name-based row mapping as VideoListQuery, kept as a separate callable for different
 * queries.
 */
public class VideoCursorQuery implements Callable<List<Video>> {
    public final RoomSQLiteQuery query;
    public final VideoDaoImpl dao;

    public VideoCursorQuery(final VideoDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<Video> call() throws Exception {
        // The cursor is closed in the finally block whether or not mapping succeeds.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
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
            int encryptIndx = CursorUtil.getColumnIndexOrThrow(cursor, "encrypt");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Video items = new Video();
                items.path = cursor.getString(pathIndex);
                items.id = cursor.getLong(idIndex);
                items.title = cursor.getString(titleIndex);
                items.displayName = cursor.getString(displayNameIndex);
                items.folder = cursor.getString(folderIndex);
                items.mimeType = cursor.getString(mimeTypeIndex);
                items.width = cursor.getInt(widthIndex);
                items.height = cursor.getInt(heightIndex);
                items.duration = cursor.getLong(durationIndex);
                items.size = cursor.getLong(sizeIndex);
                items.dateModified = cursor.getLong(dateModifiedIndex);
                items.dateAdded = cursor.getLong(dateAddedIndex);
                items.lastPlayDate = cursor.getLong(lastPlayDateIndex);
                // Flags are stored as integers; any nonzero value reads as true.
                items.favorite = cursor.getInt(favoriteIndex) != 0;
                items.encrypt = cursor.getInt(encryptIndx) != 0;
                arrayList.add(items);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
