package hd.videoplayer.powerful.modules.play;

import b.q.n;
import b.q.p;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.common.BaseViewModel;
import hd.videoplayer.powerful.data.AppDatabase;

import java.util.List;

public class PlayVM extends BaseViewModel {
    /**
     * Fetched once when the view model is built.
     */
    public final AppDatabase database = App.getDatabase();

    /**
     * Written by observers elsewhere. This class only holds the video list.
     */
    public n<List<Video>> videos = new n<>();

    public p<String> keyword = new p<>();

}
