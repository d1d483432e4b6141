/*
 * Application subclass that builds process-wide objects in onCreate and exposes them statically:
 * itself, a TaskExecutors and the Room database. All three stay null until onCreate has run.
 */
package hd.videoplayer.powerful.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.LiveFlagTask;

import d.a.a.concurrent.TaskExecutors;

import hd.videoplayer.powerful.data.AppDatabase;

/**
 * The application: holds itself, the executors and the database for the rest of the app.
 */
public class App extends Application {

    public static App instance;

    public static TaskExecutors executors;

    private static AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        executors = new TaskExecutors();
        // Room's build() doesn't open the file; the callback fires on the first open that creates
        // the database, after database has been assigned, so LiveFlagTask gets the built instance
        // and runs on the io executor.
        database = Room.databaseBuilder(this, AppDatabase.class, "video_db")
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        executors.io.execute(new LiveFlagTask(database));
                    }
                })
                .build();
    }

    public static AppDatabase getDatabase() {
        return database;
    }
}
