/*
 * Runs AppConfig.loadVideos against the DAO, stores the returned videos through insertVideos,
 * reports how many arrived as a VideoNum analytics event, and then signals scanFinished.
 */
package app.main.actions;

import com.umeng.analytics.MobclickAgent;

import app.ads.AppConfig;
import app.data.dao.VideoDao;
import app.data.dao.VideoDaoImpl;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.main.MainVM;

import java.util.ArrayList;

/** 保存新扫描到的视频并上报数量 */
public final class VideoCountTask implements Runnable {
    public final MainVM viewModel;

    public VideoCountTask(MainVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        VideoDao videoDao = viewModel.database.videoDao();
        ArrayList<Video> videos = AppConfig.loadVideos(videoDao);
        // An empty result skips both the insert and the event.
        if (videos.size() > 0) {
            ((VideoDaoImpl) videoDao).insertVideos(videos);
            MobclickAgent.onEvent(App.instance, "VideoNum", "" + videos.size());
        }
        // Posted even when nothing was found, so observers learn the scan ended. postValue lets
        // this run off the main thread.
        viewModel.scanFinished.postValue(true);
    }

}
