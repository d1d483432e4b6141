package app.data.dao;

import android.database.Cursor;

import b.s.n;
import b.v.j;

import hd.videoplayer.powerful.bean.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the statement's result into a Video; each call runs the query again and
 * returns a new list.
 */
public class VideoRowsTask implements Callable<List<Video>> {
  public final j statement;

  public final VideoDaoImpl database;

  public VideoRowsTask(VideoDaoImpl database, j statement) {
    this.database = database;
    this.statement = statement;
  }

  @Override
  public List<Video> call() throws Exception {
    // The cursor must be closed on every path, so everything after this sits inside the try whose
    // finally closes it.
    final Cursor cursor = b.v.p.b_2.c(database.database, statement, false, null);
    try {
      final int pathIndex = n.A(cursor, "path");
      final int idIndex = n.A(cursor, "id");
      final int titleIndex = n.A(cursor, "title");
      final int displayNameIndex = n.A(cursor, "displayName");
      final int folderIndex = n.A(cursor, "folder");
      final int mimeTypeIndex = n.A(cursor, "mimeType");
      final int widthIndex = n.A(cursor, "width");
      final int heightIndex = n.A(cursor, "height");
      final int durationIndex = n.A(cursor, "duration");
      final int sizeIndex = n.A(cursor, "size");
      final int dateModifiedIndex = n.A(cursor, "dateModified");
      final int dateAddedIndex = n.A(cursor, "dateAdded");
      final int lastPlayDateIndex = n.A(cursor, "lastPlayDate");
      final int favoriteIndex = n.A(cursor, "favorite");
      final int encryptIndex = n.A(cursor, "encrypt");
      // Sized from the row count up front; an empty result gives an empty list, never null.
      final List<Video> result = new ArrayList<Video>(cursor.getCount());
      while(cursor.moveToNext()) {
        final Video _item;
        _item = new Video();
        _item.path = cursor.getString(pathIndex);
        _item.id = cursor.getLong(idIndex);
        _item.title = cursor.getString(titleIndex);
        _item.displayName = cursor.getString(displayNameIndex);
        _item.folder = cursor.getString(folderIndex);
        _item.mimeType = cursor.getString(mimeTypeIndex);
        _item.width = cursor.getInt(widthIndex);
        _item.height = cursor.getInt(heightIndex);
        _item.duration = cursor.getLong(durationIndex);
        _item.size = cursor.getLong(sizeIndex);
        _item.dateModified = cursor.getLong(dateModifiedIndex);
        _item.dateAdded = cursor.getLong(dateAddedIndex);
        _item.lastPlayDate = cursor.getLong(lastPlayDateIndex);
        // Stored as an integer column; any non-zero value reads as true.
        _item.favorite = cursor.getInt(favoriteIndex) != 0;
        _item.encrypt = cursor.getInt(encryptIndex) != 0;
        result.add(_item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Releases the statement only when this task is collected, so the same task may be called more
    // than once before that.
    statement.g();
  }
}
