/*
 * Runs a prepared Room query on the DAO's database and maps every result row to a new Video,
 * returning them in row order. Each call() opens and closes its own cursor. The statement is
 * released only when the task object is finalized, so call() can be run again and again on the
 * same statement until then.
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

public class VideoCursorTask implements Callable<List<Video>> {
  public final RoomSQLiteQuery statement;

  public final VideoDaoImpl dao;

  public VideoCursorTask(VideoDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public List<Video> call() throws Exception {
    // false skips copying the cursor into memory first, and null means no cancellation signal is
    // attached.
    final Cursor cursor = DBUtil.query(dao.database, statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the result lacks that column name, so the
      // SELECT must return all fifteen names below; any extra columns are ignored.
      final int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
      final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
      final int folderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folder");
      final int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
      final int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
      final int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
      final int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
      final int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
      final int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
      final int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateAdded");
      final int lastPlayDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastPlayDate");
      final int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
      final int encryptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encrypt");
      // Sized to the row count up front; a query with no rows yields an empty list, not null.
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
        // Stored as an integer: 0 gives false, and any other value (1, or even 2 or -1) gives
        // true. The same rule applies to encrypt below.
        _item.favorite = cursor.getInt(favoriteIndex) != 0;
        _item.encrypt = cursor.getInt(encryptIndex) != 0;
        result.add(_item);
      }
      return result;
    } finally {
      // Runs after a normal return and after any exception from the lookups or reads, so the
      // cursor never outlives call().
      cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Gives the statement back to Room. It is done here rather than at the end of call(), which
    // lets call() be repeated.
    statement.release();
  }
}
