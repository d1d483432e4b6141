/*
 * Holds the app database and the videos mediator that the playlist screen fills from its query. It
 * also offers a delete that hands the work to a background executor.
 */
package hd.videoplayer.powerful.modules.listdetails;

import androidx.lifecycle.MediatorLiveData;

import app.ui.listdetails.DeleteVideoTask;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.common.BaseViewModel;
import hd.videoplayer.powerful.data.AppDatabase;

import java.util.List;

public class ListDetailsVM extends BaseViewModel {

    //db
    public final AppDatabase database;

    public MediatorLiveData<List<Video>> videos = new MediatorLiveData<>();

    public ListDetailsVM() {
        database = App.getDatabase();
    }

    /**
     * Returns without waiting; DeleteVideoTask runs on the io executor and gets this view model
     * along with the video.
     */
    public void deleteVideo(Video video) {
        App.executors.io.execute(new DeleteVideoTask(this, video));
    }
}
