/*
 * Callable that runs a bound Room query and returns the first column of each row as a list of
 * strings, closing the cursor even when reading fails.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PathListQuery implements Callable<List<String>> {
    public final RoomSQLiteQuery query;
    public final VideoDaoImpl dao;

    public PathListQuery(final VideoDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<String> call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            ArrayList paths = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only column 0 is read, so the query must select the path first; an empty result
                // gives an empty list.
                paths.add(cursor.getString(0));
            }
            return paths;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
