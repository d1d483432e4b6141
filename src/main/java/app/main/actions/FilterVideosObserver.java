/*
 * Keeps only the videos whose size and duration both meet the configured minimums, and posts the
 * result to viewModel.videos.
 */
package app.main.actions;

import androidx.lifecycle.Observer;

import app.ads.AppConfig;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.main.MainVM;

import java.util.ArrayList;
import java.util.List;

/** 按最小大小和最短时长过滤视频 */
public final class FilterVideosObserver implements Observer {
    public final MainVM viewModel;

    public FilterVideosObserver(MainVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object o) {
        List<Video> videos = (List<Video>) o;
        ArrayList<Video> temp = new ArrayList<>();
        for (Video video: videos) {
            // Both limits are inclusive and are read again on every change. A video whose size
            // equals getFilterSize() passes.
            if (video.size >= AppConfig.getFilterSize() && video.duration >= AppConfig.getFilterTime()) {
                temp.add(video);
            }
        }
        // A new list is posted, so the incoming list is not modified.
        viewModel.videos.postValue(temp);
    }

}
