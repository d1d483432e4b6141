/*
 * Searches video titles as Room live queries and deletes videos. search builds a parameterised
 * query from the keyword and the saved duration and size thresholds, and wraps it in
 * invalidation-tracked LiveData so results refresh when the video table changes. It then swaps
 * that LiveData into searchResults. delete removes the media and then the database row; on Android
 * 10 and later, a RecoverableSecurityException instead stores the video in pendingDelete and posts
 * the exception on permissionRequest.
 */
package hd.videoplayer.powerful.modules.search;

import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.lifecycle.LiveData;

import app.data.dao.VideoDaoImpl;
import app.data.dao.VideoListQueryTask;
import app.search.SearchListObserver;
import app.ads.AppConfig;
import app.ads.FileUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.room.RoomSQLiteQuery;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.common.BaseViewModel;
import hd.videoplayer.powerful.data.AppDatabase;

import java.util.List;

public class SearchVM extends BaseViewModel {
    public MediatorLiveData<List<Video>> searchResults = new MediatorLiveData<>();
    public final AppDatabase database = App.getDatabase();
    public Video pendingDelete;
    // The live query of the last search; a newer search replaces it
    public LiveData lastSource;

    public MediatorLiveData<RecoverableSecurityException> permissionRequest = new MediatorLiveData<>();

    // 查询
    public void search(String keyword) {
        VideoDaoImpl dao = (VideoDaoImpl) database.videoDao();

        long filterTime = AppConfig.getFilterTime();
        long filterSize = AppConfig.getFilterSize();
        // The keyword is bound as a parameter and wrapped in % wildcards in SQL, so "cat" matches
        // "My cat clip". Only rows with encrypt = 0 that meet both thresholds are returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video Where encrypt =0 AND title like '%'||? || '%' AND duration >=? AND size >=?", 3);
        query.bindString(1, keyword);
        query.bindLong(2, filterTime);
        query.bindLong(3, filterSize);
        // Passing false means the query runs outside a transaction. The LiveData reruns
        // VideoListQueryTask whenever the video table is invalidated while it is observed.
        LiveData listLiveData = dao.database.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new VideoListQueryTask(dao, query));
        // Detaching the previous query stops its later updates from overwriting the results of the
        // new search.
        if (lastSource != null) searchResults.removeSource(lastSource);
        lastSource = listLiveData;
        searchResults.addSource(listLiveData, new SearchListObserver(this));
    }

  private void deleteVideo(Video video) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
          ContentResolver contentResolver = App.instance.getContentResolver();
          Uri deleteUri = Uri.parse(video.path);
          String selection = MediaStore.Video.Media._ID + " = ?";
          String[] selectionArgs = new String[]{ video.id + "" };
          // Deletes through the content URI stored in path, narrowed by the video's _ID.
          contentResolver.delete(deleteUri, selection, selectionArgs);
        } catch (RecoverableSecurityException e) {
          // Keep the video so the deletion can be retried once the user grants access
          pendingDelete = video;
          // postValue is used because delete is called from a background executor. The return
          // skips the row deletion, so the row stays until the delete is retried.
          permissionRequest.postValue(e);
          return;
        }
    } else
          FileUtils.deleteFile(video.path);
      ((VideoDaoImpl) database.videoDao()).deleteVideo(video);
    }

    public void delete(Video video) {
        this.deleteVideo(video);
    }
}
