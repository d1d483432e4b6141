package hd.videoplayer.powerful.data;

import androidx.lifecycle.MutableLiveData;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.data.dao.VideoDao;

import hd.videoplayer.powerful.bean.Video;

/**
 * The app's Room database: one table, `video`. Its implementation, AppDatabase_Impl, is written
 * by hand so that videoDao() hands out the VideoDaoImpl that callers cast to.
 */
@Database(entities = {Video.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Set to TRUE once the database has been created.
     */
    public final MutableLiveData<Boolean> liveFlag = new MutableLiveData<>();

    // Callers cast the result to VideoDaoImpl, so AppDatabase_Impl must keep returning that class.
    public abstract VideoDao videoDao();
}
