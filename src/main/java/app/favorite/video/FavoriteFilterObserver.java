/*
 * Receives the raw video list from a database-backed source and republishes to FavoriteVM.videos
 * only the entries passing the AppConfig duration and size thresholds.
 */
package app.favorite.video;

import androidx.lifecycle.Observer;

import app.ads.AppConfig;

import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.favorite.FavoriteVM;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteFilterObserver implements Observer {

    public final FavoriteVM viewModel;

    public FavoriteFilterObserver(FavoriteVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final Object data) {
        List<Video> videos = (List<Video>) data;
        // keep only videos that reach the configured minimum duration and size
        ArrayList<Video> filtered = new ArrayList<>();
        for (Video video : videos) {
            // Both bounds are inclusive: with a filter time of 10, a video whose duration is
            // exactly 10 is kept, and one of 9 is dropped.
            if (video.duration >= AppConfig.getFilterTime() && video.size >= AppConfig.getFilterSize()) {
                filtered.add(video);
            }
        }
        // postValue may be called from any thread; if several posts land before the main thread
        // dispatches, only the last list is delivered.
        viewModel.videos.postValue(filtered);
    }
}
