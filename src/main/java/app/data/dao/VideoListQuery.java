package app.data.dao;

import android.database.Cursor;

import b.s.n;
import b.v.j;
import b.v.p.b_2;

import hd.videoplayer.powerful.bean.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable that maps every row of a bound query into a Video. Column indexes are looked up by
 * name, so the SELECT column order does not matter.
 */
public class VideoListQuery implements Callable<List<Video>> {
    public final j query;
    public final VideoDaoImpl dao;

    public VideoListQuery(final VideoDaoImpl dao, final j query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<Video> call() throws Exception {
        // The cursor is closed in the finally block even if a column lookup or read throws.
        Cursor cursor = b_2.c(this.dao.database, this.query, false, null);
        try {
            int pathIndex = n.A(cursor, "path");
            int idIndex = n.A(cursor, "id");
            int titleIndex = n.A(cursor, "title");
            int displayNameIndex = n.A(cursor, "displayName");
            int folderIndex = n.A(cursor, "folder");
            int mimeTypeIndex = n.A(cursor, "mimeType");
            int widthIndex = n.A(cursor, "width");
            int heightIndex = n.A(cursor, "height");
            int durationIndex = n.A(cursor, "duration");
            int sizeIndex = n.A(cursor, "size");
            int dateModifiedIndex = n.A(cursor, "dateModified");
            int dateAddedIndex = n.A(cursor, "dateAdded");
            int lastPlayDateIndex = n.A(cursor, "lastPlayDate");
            int favoriteIndex = n.A(cursor, "favorite");
            int encryptIndx = n.A(cursor, "encrypt");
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
        query.g();
    }
}
