package app.data.dao;

import android.database.Cursor;

import b.v.j;
import b.v.p.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable that returns the first column of each row as a string. The query must select the wanted
 * column first.
 */
public class PathListQuery implements Callable<List<String>> {
    public final j query;
    public final VideoDaoImpl dao;

    public PathListQuery(final VideoDaoImpl dao, final j query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<String> call() throws Exception {
        Cursor cursor = b_2.c(this.dao.database, this.query, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Uses index 0 directly; a NULL value adds a null entry to the list.
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.query.g();
    }
}
