/*
 * Holds the app database and an empty videos MediatorLiveData. No sources are added here, so the
 * list emits nothing until a caller adds a source.
 */
package hd.videoplayer.powerful.modules.favorite;

import androidx.lifecycle.MediatorLiveData;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.common.BaseViewModel;
import hd.videoplayer.powerful.data.AppDatabase;

import java.util.List;

public class FavoriteVM extends BaseViewModel {

    //db
    public final AppDatabase database;

    public MediatorLiveData<List<Video>> videos = new MediatorLiveData<>();

    public FavoriteVM() {
        database = App.getDatabase();
    }
}
