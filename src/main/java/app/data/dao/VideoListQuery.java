/*
 * Callable that runs a bound Room query over the video table and turns each row into a Video; the
 * cursor is closed after each call, while the query stays bound until this object is finalized, so
 * it can be called repeatedly.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import hd.videoplayer.powerful.bean.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class VideoListQuery implements Callable<List<Video>> {
    public final RoomSQLiteQuery query;
    public final VideoDaoImpl dao;

    public VideoListQuery(final VideoDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<Video> call() throws Exception {
        // The cursor is used as returned, not copied, and no cancellation signal is given.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Columns are found by name, so their order in the result does not matter, but a
            // missing one throws IllegalArgumentException before any row is read.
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
            // Presized from getCount; an empty result returns an empty list.
            ArrayList videos = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Video video = new Video();
                // Text columns that are NULL come back as null fields; numeric ones are read with
                // getInt or getLong to match the field types.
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
                // Any nonzero stored value becomes true.
                video.favorite = cursor.getInt(favoriteIndex) != 0;
                video.encrypt = cursor.getInt(encryptIndex) != 0;
                videos.add(video);
            }
            return videos;
        } finally {
            // Runs even when mapping throws, so no cursor is leaked.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Releasing returns the query to Room's shared pool; doing it after call would unbind it
        // while later calls still need it.
        query.release();
    }
}
