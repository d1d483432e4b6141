/*
 * Holds the playback screen's state: the app database handle, a mediator live list of videos that
 * can merge other live sources, and a live screenshot path string.
 */
package hd.videoplayer.powerful.modules.play;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.common.BaseViewModel;
import hd.videoplayer.powerful.data.AppDatabase;

import java.util.List;

public class PlayVM extends BaseViewModel {
    public final AppDatabase database = App.getDatabase();

    public MediatorLiveData<List<Video>> videos = new MediatorLiveData<>();

    public MutableLiveData<String> screenshotPath = new MutableLiveData<>();

}
