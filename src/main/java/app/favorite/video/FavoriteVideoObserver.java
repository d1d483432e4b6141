/*
 * Passes each filtered favorites list from FavoriteVM.videos to the fragment's adapter, which
 * diffs it against the shown list before updating rows.
 */
package app.favorite.video;

import androidx.lifecycle.Observer;

import hd.videoplayer.powerful.bean.Video;

import java.util.List;

public final class FavoriteVideoObserver implements Observer {

    public final FavoriteFragment fragment;

    public FavoriteVideoObserver(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object data) {
        final List<Video> videos = (List<Video>) data;
        fragment.adapter.submitList(videos);
    }
}
