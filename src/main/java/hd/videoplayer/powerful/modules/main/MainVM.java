package hd.videoplayer.powerful.modules.main;

import android.app.RecoverableSecurityException;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.ads.AppConfig;
import app.ads.FileUtils;
import app.data.dao.VideoDaoImpl;
import app.main.actions.FilterVideosObserver;
import app.main.actions.RenameVideoTask;
import app.main.actions.VideoCountTask;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.common.BaseViewModel;
import hd.videoplayer.powerful.data.AppDatabase;

import java.util.List;

/**
 * Holds the public and private video lists of the home and private screens, scans for new videos
 * and deletes or renames one.
 */
public class MainVM extends BaseViewModel {

    //db
    public final AppDatabase database;

    public MediatorLiveData<List<Video>> videos = new MediatorLiveData<>();

    public MediatorLiveData<List<Video>> encryptedVideos = new MediatorLiveData<>();

    public MutableLiveData<Boolean> scanFinished = new MutableLiveData<>();

    public MutableLiveData<RecoverableSecurityException> securityException = new MutableLiveData<>();

    // Waits for the user's permission to delete a media file this app does not own
    public Video pendingDelete;

    public MainVM() {
        // Reads the database App built in onCreate, so App.onCreate must have run first.
        database = App.getDatabase();
    }

    /**
     * Stores the videos the media store has but the database lacks.
     */
    public void loadVideos() {
        // Runs on the background executor; every call starts another task.
        App.executors.background.execute(new VideoCountTask(this));
    }

    /**
     * Scans, then feeds the videos whose encrypt flag equals the argument into videos.
     */
    public void loadVideos(boolean encrypt) {
        // Each call adds one more source to videos as well as starting a scan.
        loadVideos();
        // Unfiltered here: the observer applies the filters in force each time the table changes.
        videos.addSource(((VideoDaoImpl) database.videoDao()).getEncryptedVideos(encrypt, 0, 0),
                new FilterVideosObserver(this));
    }

    public void refresh() {
        loadVideos();
    }

    /**
     * Time and size filters are read once, here; later changes need a new source.
     */
    public void loadEncryptedVideos(boolean encrypt) {
        encryptedVideos.addSource(((VideoDaoImpl) database.videoDao()).getEncryptedVideos(encrypt,
                AppConfig.getFilterTime(), AppConfig.getFilterSize()), encryptedVideos::setValue);
    }

    /**
     * On Q and later the row is deleted through the media store by id; a file of another app
     * raises a RecoverableSecurityException, posted so the screen can ask the user.
     */
    public void deleteVideo(Video video, boolean encrypt) {
        // Below Q the file is deleted directly, by its encoded path when the video is encrypted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // video.path is parsed as a content URI, and the media store id is the selection
                // argument.
                App.instance.getContentResolver().delete(Uri.parse(video.path),
                        MediaStore.Video.Media._ID + " = ?", new String[]{video.id + ""});
            } catch (RecoverableSecurityException e) {
                // Kept until the user allows it; the screen then deletes it again.
                pendingDelete = video;
                // postValue, because this may run off the main thread.
                securityException.postValue(e);
                // Returning here leaves the database row in place until the delete goes through.
                return;
            }
        } else
            FileUtils.deleteFile(encrypt ? FileUtils.encodePath(video.path) : video.path);
        ((VideoDaoImpl) database.videoDao()).deleteVideo(video);
    }

    /**
     * Renames the video to name; displayName is the current file name, which gives the extension.
     */
    public void updateVideoInfo(long id, String name, String path, String displayName, boolean keepExtension) {
        // Runs on the background executor; the task takes its arguments as name, displayName,
        // keepExtension, path, id.
        App.executors.background.execute(new RenameVideoTask(this, name, displayName, keepExtension, path, id));
    }
}
