/*
 * Room plumbing for AppDatabase: an open helper that creates or drops the `video` table and
 * forwards create and open events to registered callbacks, an invalidation tracker on that table,
 * a table wipe, and one lazily built DAO shared by all callers.
 */
package hd.videoplayer.powerful.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.VideoDao;
import app.data.dao.VideoDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * The Room implementation of AppDatabase, in the form Room's compiler gives it: the `video`
 * table's schema, the open helper and the invalidation tracker.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile so a DAO built under the lock in videoDao() is seen fully built by threads that
     * skip the lock.
     */
    private volatile VideoDaoImpl videoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version and matches the version in AppDatabase's @Database annotation.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Columns mirror Video's fields without @Ignore; booleans are stored as INTEGER
                // and path is the NOT NULL primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `video` (`path` TEXT NOT NULL, `id` INTEGER NOT NULL, `title` TEXT, `displayName` TEXT, `folder` TEXT, `mimeType` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `size` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `lastPlayDate` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `encrypt` INTEGER NOT NULL, PRIMARY KEY(`path`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `video`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // Room calls this only when the database file is first created, so App's
                // LiveFlagTask callback runs once per newly created database.
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle and tracker are set up before the callbacks run, so code called from
                // onOpen can already query and observe.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Always reports the schema as valid, so an existing file is not checked against
                // the CREATE statement above.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "video-1", "video-1");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(openHelper).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only `video`, with no shadow tables or views, so queries observing that table are
        // told when it changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "video");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread; the DELETE runs in a transaction, so the table is
        // either emptied completely or left as it was.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `video`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public VideoDao videoDao() {
        // Double-checked locking: the unlocked check is the fast path once the DAO exists, and the
        // second check inside the lock stops two threads from each creating one.
        if (videoDao == null) {
            synchronized (this) {
                if (videoDao == null) {
                    videoDao = new VideoDaoImpl(this);
                }
            }
        }
        return videoDao;
    }
}
