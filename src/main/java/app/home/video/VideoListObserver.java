/*
 * Receives each new video list from MainVM's LiveData and saves it unsorted as allVideos for later
 * re-sorting. It then rebuilds the shown list through updateList and stops the refresh spinner.
 */
package app.home.video;

import app.ui.binding.BaseListBinding;

import java.util.List;

import androidx.lifecycle.Observer;

public final class VideoListObserver implements Observer {
    public final AllVideosFragment fragment;

    public VideoListObserver(AllVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object arg) {

        fragment.allVideos = (List) arg;

        fragment.updateList(fragment.allVideos);
        ((BaseListBinding) fragment.binding).refreshLayout.setRefreshing(false);
    }
}
