package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import b.s.n;
import b.v.b_2;
import b.v.c_2;
import b.v.j;
import b.v.m;
import b.x.a.f.f_2;

import hd.videoplayer.powerful.bean.Video;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data access for the `video` table. Each write method opens a transaction, runs one shared
 * statement, and on success marks the transaction successful before ending it.
 */
public final class VideoDaoImpl implements VideoDao {
    public final RoomDatabase database;

    public final c_2<Video> insertAdapter;

    public final c_2<Video> replaceAdapter;

    public final b_2<Video> deleteAdapter;

    public final m titleUpdateStatement;

    public final m titlePathUpdateStatement;

    public final m favoriteToggleStatement;

    public final m encryptToggleStatement;

    public final m lastPlayUpdateStatement;


    public VideoDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new c_2(roomDatabase) {
            @Override
            public void d(f_2 statement, Object object) {
                Video video = (Video) object;
                if (video.path == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, video.path);
                }
                statement.a.bindLong(2, video.id);
                if (video.title == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, video.title);
                }
                if (video.displayName == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, video.displayName);
                }
                if (video.folder == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, video.folder);
                }
                if (video.mimeType == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, video.mimeType);
                }
                statement.a.bindLong(7, video.width);
                statement.a.bindLong(8, video.height);
                statement.a.bindLong(9, video.duration);
                statement.a.bindLong(10, video.size);
                statement.a.bindLong(11, video.dateModified);
                statement.a.bindLong(12, video.dateAdded);
                statement.a.bindLong(13, video.lastPlayDate);
                statement.a.bindLong(14, video.favorite ? 1L : 0L);
                statement.a.bindLong(15, video.encrypt ? 1L : 0L);
            }

            @Override
            public String b() {
                // On a conflict the existing row is kept and the new one is dropped.
                return "INSERT OR IGNORE INTO `video` (`path`,`id`,`title`,`displayName`,`folder`,`mimeType`,`width`,`height`,`duration`,`size`,`dateModified`,`dateAdded`,`lastPlayDate`,`favorite`,`encrypt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.replaceAdapter = new c_2(roomDatabase) {
            @Override
            public void d(f_2 statement, Object object) {
                Video video = (Video) object;
                if (video.path == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, video.path);
                }
                statement.a.bindLong(2, video.id);
                if (video.title == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, video.title);
                }
                if (video.displayName == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, video.displayName);
                }
                if (video.folder == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, video.folder);
                }
                if (video.mimeType == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, video.mimeType);
                }
                statement.a.bindLong(7, video.width);
                statement.a.bindLong(8, video.height);
                statement.a.bindLong(9, video.duration);
                statement.a.bindLong(10, video.size);
                statement.a.bindLong(11, video.dateModified);
                statement.a.bindLong(12, video.dateAdded);
                statement.a.bindLong(13, video.lastPlayDate);
                statement.a.bindLong(14, video.favorite ? 1L : 0L);
                statement.a.bindLong(15, video.encrypt ? 1L : 0L);
            }

            @Override
            public String b() {
                // On a conflict the existing row is replaced with all 15 new values.
                return "INSERT OR REPLACE INTO `video` (`path`,`id`,`title`,`displayName`,`folder`,`mimeType`,`width`,`height`,`duration`,`size`,`dateModified`,`dateAdded`,`lastPlayDate`,`favorite`,`encrypt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new b_2<Video>(roomDatabase) {
            public String b() {
                // Rows are matched by path, so path is the key for deletes and every update below.
                return "DELETE FROM `video` WHERE `path` = ?";
            }
        };
        this.titleUpdateStatement = new m(roomDatabase) {
            public String b() {
                return "UPDATE video SET title = ? ,displayName=? WHERE path = ?";
            }
        };
        this.titlePathUpdateStatement = new m(roomDatabase) {
            public String b() {
                return "UPDATE video SET title = ? ,displayName=?, path=? WHERE path = ?";
            }
        };
        new AtomicBoolean(false);
        this.favoriteToggleStatement = new m(roomDatabase) {
            public String b() {
                // Flips the stored 0/1 flag in SQL, so calling it twice restores the original
                // value.
                return "UPDATE video SET favorite = NOT favorite WHERE path = ?";
            }
        };
        this.encryptToggleStatement = new m(roomDatabase) {
            public String b() {
                return "UPDATE video SET encrypt = NOT encrypt WHERE path = ?";
            }
        };
        this.lastPlayUpdateStatement = new m(roomDatabase) {
            public String b() {
                return "UPDATE video SET lastPlayDate = ? WHERE path = ?";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Deletes the row whose path equals video.path; a null path binds NULL, and since NULL = NULL
     * is not true in SQL, nothing is deleted.
     */
    public void deleteVideo(Video video) {
        database.b();
        database.c();
        try {
            m deleteShared = this.deleteAdapter;
            f_2 statement = deleteShared.a();
            try {
                String path = video.path;
                if (path == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, path);
                }
                // On failure the statement is handed back before rethrowing; the outer finally
                // still ends the transaction.
                statement.a();
            } catch (Throwable th) {
                deleteShared.c(statement);
                throw th;
            }
            // Clears the shared statement's in-use flag only when the statement is the cached
            // shared instance.
            if (statement == deleteShared.c) {
                deleteShared.a.set(false);
            }
            // Marks the transaction successful; g() below ends it, and without this call the work
            // would be rolled back.
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    /**
     * Inserts every video in one transaction, reusing one compiled statement. Rows whose key
     * already exists are skipped by OR IGNORE. An empty list commits nothing.
     */
    public void insertVideos(List<Video> list) {
        database.b();
        database.c();
        try {
            c_2 insertStatement = this.insertAdapter;
            f_2 statement = insertStatement.a();
            try {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    // Rebinds all 15 parameters for each row, so values from the previous row
                    // never carry over.
                    insertStatement.d(statement, iterator.next());
                    statement.b.executeInsert();
                }
            } finally {
                // The statement is released even if an insert throws, and before the transaction
                // ends.
                insertStatement.c(statement);
            }
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    /**
     * Observable list of unencrypted videos in one folder whose duration and size are at least the
     * given minimums. It re-runs when the video table changes.
     */
    public LiveData<List<Video>> getVideosByFolder(String folder, long duration, long size) {
        final j acquire = j.c("SELECT * FROM video Where folder=? AND encrypt =0 AND duration >=? AND size >=?", 3);
        if (folder == null) {
            // A null folder binds NULL, and "folder = NULL" matches no row, so the list is empty.
            acquire.e(1);
        } else {
            acquire.f(1, folder);
        }
        acquire.d(2, duration);
        acquire.d(3, size);
        return this.database.e.b(new String[]{"video"}, false, new Callable<List<Video>>() {
            @Override
            public List<Video> call() throws Exception {
                // Runs on each invalidation of the "video" table; the cursor is always closed in
                // the finally block.
                Cursor cursor = b.v.p.b_2.c(VideoDaoImpl.this.database, acquire, false, null);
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
                    int encryptIndex = n.A(cursor, "encrypt");
                    // The list is sized to the row count up front; a query with no matches returns
                    // an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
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
                        // A nonzero value in the encrypt column means true, the same rule as
                        // favorite.
                        boolean encrypted = true;
                        video.favorite = cursor.getInt(favoriteIndex) != 0;
                        if (cursor.getInt(encryptIndex) == 0) {
                            encrypted = false;
                        }
                        video.encrypt = encrypted;
                        arrayList.add(video);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the bound query only when this callable is garbage-collected, since the
                // LiveData may re-run it many times.
                acquire.g();
            }
        });
    }

    /**
     * Same row mapping as getVideosByFolder, but filtered only by the encrypt flag and the
     * duration and size minimums. The boolean is bound as 1 or 0.
     */
    public LiveData<List<Video>> getEncryptedVideos(boolean encrypt, long duration, long size) {
        final j acquire = j.c("SELECT * from video Where encrypt=? AND duration >=? AND size >=?", 3);
        acquire.d(1, (long)(encrypt ? 1 : 0));
        acquire.d(2, duration);
        acquire.d(3, size);
        return this.database.e.b(new String[]{"video"}, false, new Callable<List<Video>>() {
            @Override
            public List<Video> call() throws Exception {
                Cursor cursor = b.v.p.b_2.c(VideoDaoImpl.this.database, acquire, false, null);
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
                    int encryptIndex = n.A(cursor, "encrypt");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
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
                        boolean encrypted = true;
                        video.favorite = cursor.getInt(favoriteIndex) != 0;
                        if (cursor.getInt(encryptIndex) == 0) {
                            encrypted = false;
                        }
                        video.encrypt = encrypted;
                        arrayList.add(video);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the bound query only when this callable is garbage-collected, for the
                // same reason as in getVideosByFolder.
                acquire.g();
            }
        });
    }

    /**
     * Parameters are bound before the transaction opens. Here the in-use flag is cleared in the
     * finally block, so the statement is not handed back separately on failure.
     */
    public void updateLastPlayDate(long lastPlayDate, String path) {
        database.b();
        f_2 acquire = lastPlayUpdateStatement.a();
        acquire.a.bindLong(1, lastPlayDate);
        if (path == null) {
            acquire.a.bindNull(2);
        } else {
            acquire.a.bindString(2, path);
        }
        database.c();
        try {
            acquire.a();
            database.l();
        } finally {
            database.g();
            if (acquire == this.lastPlayUpdateStatement.c) {
                this.lastPlayUpdateStatement.a.set(false);
            }
        }
    }

    public void toggleFavorite(String path) {
        database.b();
        f_2 acquire = favoriteToggleStatement.a();
        if (path == null) {
            acquire.a.bindNull(1);
        } else {
            acquire.a.bindString(1, path);
        }
        // Toggles the favorite flag for every row with this path, inside its own transaction.
        database.c();
        try {
            acquire.a();
            database.l();
        } catch (Throwable th) {
            database.g();
            favoriteToggleStatement.c(acquire);
            throw th;
        }
        database.g();
        if (acquire == favoriteToggleStatement.c) {
            favoriteToggleStatement.a.set(false);
        }
    }

    /**
     * Renames a row and moves it to newPath in one UPDATE. If newPath already belongs to another
     * row, the update can fail on a conflict.
     */
    public void updateVideoInfo(String title, String displayName, String newPath, String oldPath) {
        database.b();
        f_2 acquire = titlePathUpdateStatement.a();
        if (title == null) {
            acquire.a.bindNull(1);
        } else {
            acquire.a.bindString(1, title);
        }
        if (displayName == null) {
            acquire.a.bindNull(2);
        } else {
            acquire.a.bindString(2, displayName);
        }
        if (newPath == null) {
            acquire.a.bindNull(3);
        } else {
            acquire.a.bindString(3, newPath);
        }
        // Unlike the other parameters, oldPath has no null branch and is passed straight to
        // bindString.
        acquire.a.bindString(4, oldPath);
        database.c();
        try {
            acquire.a();
            database.l();
        } catch (Throwable th) {
            database.g();
            titlePathUpdateStatement.c(acquire);
            throw th;
        }
        database.g();
        m titlePathShared = this.titlePathUpdateStatement;
        if (acquire == titlePathShared.c) {
            titlePathShared.a.set(false);
        }
    }

    /**
     * Same flow as toggleFavorite, applied to the encrypt column.
     */
    public void toggleEncrypt(String path) {
        database.b();
        f_2 acquire = encryptToggleStatement.a();
        if (path == null) {
            acquire.a.bindNull(1);
        } else {
            acquire.a.bindString(1, path);
        }
        database.c();
        try {
            acquire.a();
            database.l();
        } catch (Throwable th) {
            database.g();
            encryptToggleStatement.c(acquire);
            throw th;
        }
        database.g();
        if (acquire == encryptToggleStatement.c) {
            encryptToggleStatement.a.set(false);
        }
    }
}
