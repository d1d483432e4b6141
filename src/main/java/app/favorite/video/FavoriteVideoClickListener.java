/*
 * Handles taps in a favorites row, reading the video by position from the fragment's adapter list
 * and ignoring a null entry. A tap on the row body plays it through PlayAct with mode 4. A tap on
 * the favorite icon hands a RemoveFavoriteTask for the video's path to the I/O executor.
 */
package app.favorite.video;

import android.view.View;

import app.home.video.VideoAdapter;

import androidx.recyclerview.widget.ListAdapter;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.favorite.FavoriteVM;
import hd.videoplayer.powerful.modules.play.PlayAct;

public final class FavoriteVideoClickListener implements VideoAdapter.OnVideoClickListener {

    public final FavoriteFragment fragment;

    public FavoriteVideoClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(ListAdapter adapter, View view, int position) {
        final Video video = fragment.adapter.getCurrentList().get(position);
        if (video != null) {
            switch (view.getId()) {
                case R.id.constraintLayout:
                    PlayAct.startPlay(fragment.host, 4, video);
                    break;
                case R.id.iv_favorite:
                    FavoriteVM viewModel = (FavoriteVM) fragment.viewModel;
                    String path = video.path;
                    // The list is not edited here. It refreshes only when the database write
                    // invalidates the video table and the fragment's query reruns.
                    App.executors.io.execute(new RemoveFavoriteTask(viewModel, path));
                    break;
            }
        }
    }
}
