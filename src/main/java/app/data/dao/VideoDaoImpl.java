/*
 * Reads and writes the video table through Room. Each write binds its values and runs inside a
 * transaction that is marked successful only after the statement executes, so a throw rolls it
 * back; the statement is handed back on either path. Each read binds its filters into a pooled
 * RoomSQLiteQuery and returns LiveData from the invalidation tracker, which re-runs a
 * Cursor-to-Video mapping after any change to video. The inline mappings read all fifteen columns
 * by name.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ads.AppConfig;
import hd.videoplayer.powerful.bean.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VideoDaoImpl implements VideoDao {
    /**
     * The Room database every statement here is tied to; the query classes in this package reach
     * it through this field to run their cursors.
     */
    public final RoomDatabase database;

    /**
     * Inserts with OR IGNORE: a row that breaks a uniqueness constraint is skipped and the stored
     * row kept.
     */
    public final EntityInsertionAdapter<Video> insertAdapter;

    /**
     * Same binding as insertAdapter but OR REPLACE, so a conflicting stored row is deleted and the
     * new one written in its place.
     */
    public final EntityInsertionAdapter<Video> replaceAdapter;

    /**
     * Deletes by path alone; the other fields of the passed Video are ignored.
     */
    public final EntityDeletionOrUpdateAdapter<Video> deleteAdapter;

    /**
     * Changes title and display name of the row with the given path, leaving path as is.
     */
    public final SharedSQLiteStatement titleUpdateStatement;

    /**
     * Like the title update, but also moves the row to a new path; parameters are title,
     * displayName, new path, old path.
     */
    public final SharedSQLiteStatement titlePathUpdateStatement;

    /**
     * Flips favorite in SQL, so the caller need not read the current value first.
     */
    public final SharedSQLiteStatement favoriteToggleStatement;

    public final SharedSQLiteStatement encryptToggleStatement;

    /**
     * Sets lastPlayDate of one row; binds the date first, then the path.
     */
    public final SharedSQLiteStatement lastPlayUpdateStatement;


    /**
     * Only defines the SQL; each statement is compiled when first acquired and then reused while
     * not in use.
     */
    public VideoDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<Video>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, Video video) {
                // Parameter numbers follow the column list in createQuery: 1 path, 2 id and so on
                // to 15 encrypt; a null string becomes SQL NULL.
                if (video.path == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, video.path);
                }
                statement.bindLong(2, video.id);
                if (video.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, video.title);
                }
                if (video.displayName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, video.displayName);
                }
                if (video.folder == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, video.folder);
                }
                if (video.mimeType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, video.mimeType);
                }
                statement.bindLong(7, video.width);
                statement.bindLong(8, video.height);
                statement.bindLong(9, video.duration);
                statement.bindLong(10, video.size);
                statement.bindLong(11, video.dateModified);
                statement.bindLong(12, video.dateAdded);
                statement.bindLong(13, video.lastPlayDate);
                // Booleans are stored as 1 or 0; the read mappings turn any nonzero back into
                // true.
                statement.bindLong(14, video.favorite ? 1L : 0L);
                statement.bindLong(15, video.encrypt ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                // Fifteen placeholders, one per listed column; adding a column means changing the
                // list, the placeholders and bind together.
                return "INSERT OR IGNORE INTO `video` (`path`,`id`,`title`,`displayName`,`folder`,`mimeType`,`width`,`height`,`duration`,`size`,`dateModified`,`dateAdded`,`lastPlayDate`,`favorite`,`encrypt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.replaceAdapter = new EntityInsertionAdapter<Video>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, Video video) {
                if (video.path == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, video.path);
                }
                statement.bindLong(2, video.id);
                if (video.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, video.title);
                }
                if (video.displayName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, video.displayName);
                }
                if (video.folder == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, video.folder);
                }
                if (video.mimeType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, video.mimeType);
                }
                statement.bindLong(7, video.width);
                statement.bindLong(8, video.height);
                statement.bindLong(9, video.duration);
                statement.bindLong(10, video.size);
                statement.bindLong(11, video.dateModified);
                statement.bindLong(12, video.dateAdded);
                statement.bindLong(13, video.lastPlayDate);
                statement.bindLong(14, video.favorite ? 1L : 0L);
                statement.bindLong(15, video.encrypt ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                // If the new row conflicts with a stored one, for instance on a unique key, the
                // stored row is removed first, so its favorite and lastPlayDate are lost unless
                // the new Video carries them.
                return "INSERT OR REPLACE INTO `video` (`path`,`id`,`title`,`displayName`,`folder`,`mimeType`,`width`,`height`,`duration`,`size`,`dateModified`,`dateAdded`,`lastPlayDate`,`favorite`,`encrypt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Video>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, Video video) {
                // Only parameter 1 exists in the DELETE, so only path is bound.
                if (video.path == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, video.path);
                }
            }

            public String createQuery() {
                return "DELETE FROM `video` WHERE `path` = ?";
            }
        };
        this.titleUpdateStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "UPDATE video SET title = ? ,displayName=? WHERE path = ?";
            }
        };
        this.titlePathUpdateStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // Example: title "b", displayName "b.mp4", new path "/v/b.mp4", old path
                // "/v/a.mp4" renames the row stored at "/v/a.mp4" in place.
                return "UPDATE video SET title = ? ,displayName=?, path=? WHERE path = ?";
            }
        };
        this.favoriteToggleStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // NOT turns 0 into 1 and 1 into 0, so running it twice restores the flag; a NULL
                // path matches no row.
                return "UPDATE video SET favorite = NOT favorite WHERE path = ?";
            }
        };
        this.encryptToggleStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "UPDATE video SET encrypt = NOT encrypt WHERE path = ?";
            }
        };
        this.lastPlayUpdateStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "UPDATE video SET lastPlayDate = ? WHERE path = ?";
            }
        };
    }

    /**
     * Deletes the stored row whose path equals video.path inside its own transaction; a Video with
     * no matching row changes nothing.
     */
    public void deleteVideo(Video video) {
        // Room guard that stops this blocking write from running inside a suspending (coroutine)
        // transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Acquire hands out the cached statement, or a new one if that is already in use.
            SupportSQLiteStatement statement = deleteAdapter.acquire();
            try {
                String path = video.path;
                if (path == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, path);
                }
                statement.executeUpdateDelete();
            } catch (Throwable th) {
                deleteAdapter.release(statement);
                throw th;
            }
            // Hands the statement back; it clears the in-use flag only for the cached shared
            // instance.
            deleteAdapter.release(statement);
            // Marks the transaction successful; endTransaction() below ends it, and without this call the work
            // would be rolled back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts all videos in one transaction, so either every non-conflicting row is written or, on
     * a throw, none is. An empty list commits nothing.
     */
    public void insertVideos(List<Video> list) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter acquires its statement once, binds and executes it for each list item,
            // then releases it; rows that hit a conflict are ignored, not failed.
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Live list of one folder's unencrypted videos whose duration and size are at least the given
     * limits; for example duration 30000 keeps a row of 45000 and drops one of 20000.
     */
    public LiveData<List<Video>> getVideosByFolder(String folder, long duration, long size) {
        // Room's pooled query sized for three parameters; it is released only in the Callable's
        // finalize.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video Where folder=? AND encrypt =0 AND duration >=? AND size >=?", 3);
        // A null folder binds NULL, and folder=NULL is never true in SQL, so the list is then
        // empty.
        if (folder == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, folder);
        }
        query.bindLong(2, duration);
        query.bindLong(3, size);
        // Observed LiveData runs the Callable off the main thread and again whenever the video
        // table is invalidated; false means the query is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new Callable<List<Video>>() {
            @Override
            public List<Video> call() throws Exception {
                Cursor cursor = DBUtil.query(VideoDaoImpl.this.database, query, false, null);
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
                    int encryptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encrypt");
                    ArrayList videos = new ArrayList(cursor.getCount());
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
                        video.favorite = cursor.getInt(favoriteIndex) != 0;
                        video.encrypt = cursor.getInt(encryptIndex) != 0;
                        videos.add(video);
                    }
                    return videos;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query must stay bound for every re-run, so it is released to Room's pool
                // only when the Callable is collected.
                query.release();
            }
        });
    }

    /**
     * The folder's unencrypted videos at or above the saved minimum duration and size, ordered
     * by the sort key (an AppConfig column) and order; it re-runs when the video table changes.
     */
    public LiveData<List<Video>> getPlayListVideos(String folder, String sortKey, String sortOrder) {
        // sortKey and sortOrder are spliced into the SQL text, not bound, so sortKey must name a
        // column of video and sortOrder must be ASC, DESC or empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video Where folder=? AND encrypt =0 AND duration >=? AND size >=? ORDER BY "
                + sortKey + " " + sortOrder, 3);
        if (folder == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, folder);
        }
        // Limits come from AppConfig at the moment of the call; a later change there does not
        // alter this LiveData.
        query.bindLong(2, AppConfig.getFilterTime());
        query.bindLong(3, AppConfig.getFilterSize());
        // Re-runs the query whenever the video table changes while observed.
        return database.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new VideoQueryTask(this, query));
    }

    /**
     * Live list of videos whose encrypt flag equals the argument and that reach the duration and
     * size limits; folder is not filtered.
     */
    public LiveData<List<Video>> getEncryptedVideos(boolean encrypt, long duration, long size) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from video Where encrypt=? AND duration >=? AND size >=?", 3);
        // The flag is stored as an integer, so true binds 1 and false 0.
        query.bindLong(1, encrypt ? 1 : 0);
        query.bindLong(2, duration);
        query.bindLong(3, size);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new Callable<List<Video>>() {
            @Override
            public List<Video> call() throws Exception {
                Cursor cursor = DBUtil.query(VideoDaoImpl.this.database, query, false, null);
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
                    int encryptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encrypt");
                    ArrayList videos = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The settings' placeholder row (path "filter") is no video.
                        if ("filter".equals(cursor.getString(pathIndex))) continue;
                        Video video = new Video();
                        // The path is read a second time to fill the Video once the row has passed
                        // the check above.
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
                        video.favorite = cursor.getInt(favoriteIndex) != 0;
                        video.encrypt = cursor.getInt(encryptIndex) != 0;
                        videos.add(video);
                    }
                    return videos;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Released here rather than after call, since every re-run reuses the bound query.
                query.release();
            }
        });
    }

    /**
     * Stamps one row's lastPlayDate; binding happens before the transaction, and the finally block
     * both ends the transaction and releases the statement whether or not the update succeeded.
     */
    public void updateLastPlayDate(long lastPlayDate, String path) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = lastPlayUpdateStatement.acquire();
        statement.bindLong(1, lastPlayDate);
        if (path == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, path);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Ending the transaction lets Room see that video changed and re-run its LiveData
            // lists; it also runs if the update threw.
            database.endTransaction();
            lastPlayUpdateStatement.release(statement);
        }
    }

    /**
     * Flips favorite for the row at path: a stored 0 becomes 1 and 1 becomes 0; no matching row,
     * including for a null path, leaves the table unchanged.
     */
    public void toggleFavorite(String path) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = favoriteToggleStatement.acquire();
        if (path == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, path);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable th) {
            database.endTransaction();
            favoriteToggleStatement.release(statement);
            throw th;
        }
        database.endTransaction();
        favoriteToggleStatement.release(statement);
    }

    /**
     * Renames a row: sets title and displayName and moves it from oldPath to newPath in one
     * statement; if no row has oldPath, nothing changes.
     */
    public void updateVideoInfo(String title, String displayName, String newPath, String oldPath) {
        database.assertNotSuspendingTransaction();
        // Parameters bind in SQL order: title, displayName, newPath, then oldPath for the WHERE
        // clause; swapping the last two would target the wrong row.
        SupportSQLiteStatement statement = titlePathUpdateStatement.acquire();
        if (title == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, title);
        }
        if (displayName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, displayName);
        }
        if (newPath == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, newPath);
        }
        if (oldPath == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, oldPath);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable th) {
            database.endTransaction();
            titlePathUpdateStatement.release(statement);
            throw th;
        }
        database.endTransaction();
        titlePathUpdateStatement.release(statement);
    }

    /**
     * Flips the encrypt flag of the row at path, which moves it between the lists from
     * getEncryptedVideos(true, ...) and getEncryptedVideos(false, ...) once Room re-runs them.
     */
    public void toggleEncrypt(String path) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = encryptToggleStatement.acquire();
        if (path == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, path);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable th) {
            database.endTransaction();
            encryptToggleStatement.release(statement);
            throw th;
        }
        database.endTransaction();
        encryptToggleStatement.release(statement);
    }
}
