/*
 * Holds the app database and an empty videos MediatorLiveData. Nothing is added as a source here,
 * so the list emits only once a caller attaches one.
 */
package hd.videoplayer.powerful.modules.history;

import androidx.lifecycle.MediatorLiveData;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.common.BaseViewModel;
import hd.videoplayer.powerful.data.AppDatabase;

import java.util.List;

public class HistoryVM extends BaseViewModel {
    //db
    public final AppDatabase database;

    public MediatorLiveData<List<Video>> videos = new MediatorLiveData<>();

    public HistoryVM() {
        database = App.getDatabase();
    }
}
