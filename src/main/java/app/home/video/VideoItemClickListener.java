/*
 * Handles taps on parts of a video row, told apart by view id and position. A tap on the row body
 * toggles the video in the fragment's selection while batch editing, or starts playback otherwise.
 * The favourite icon queues a toggle, and the more button records the position and opens the
 * action popup wired to the fragment's popupListener.
 */
package app.home.video;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.main.MainVM;
import hd.videoplayer.powerful.modules.play.PlayAct;

import app.main.actions.ToggleFavoriteTask;


public final class VideoItemClickListener implements VideoAdapter.OnVideoClickListener {
    public final AllVideosFragment fragment;

    public VideoItemClickListener(AllVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(ListAdapter baseAdapter, View view, int position) {

        // The position comes from the holder at tap time and indexes the adapter's current list,
        // which includes the ad row.
        Video video = fragment.adapter.getCurrentList().get(position);
        if (video != null) {
            switch (view.getId()) {
                case R.id.constraintLayout:
                    // video.selected and selectedVideos change together, so the row's mark and the
                    // batch list agree, and the redraw shows the new mark.
                    if (fragment.selectionMode) {
                        if (video.selected) {
                            fragment.selectedVideos.remove(video);
                        } else {
                            fragment.selectedVideos.add(video);
                        }
                        video.selected = !video.selected;
                        fragment.adapter.notifyItemChanged(position);
                        break;
                    } else {
                        PlayAct.startPlay(fragment.host, 1, video);
                        break;
                    }
                case R.id.iv_favorite:
                    MainVM mainVm = (MainVM) fragment.viewModel;
                    String videoPath = video.path;
                    // The favourite icon toggles this video's favourite flag through the view model
                    // on a background thread.
                    App.executors.background.execute(new ToggleFavoriteTask(mainVm, videoPath));
                    return;
                case R.id.iv_more:
                    // This must be set before the popup opens, since its actions and the rename
                    // dialog find the video by this position.
                    fragment.clickedPosition = position;
                    VideoPopupFragment popupFragment = new VideoPopupFragment();
                    popupFragment.videoTitle = video.title;
                    popupFragment.popupListener = fragment.popupListener;
                    popupFragment.show(fragment.getChildFragmentManager(), "BottomPopup");
                    break;
                default:
                    break;
            }
        }
    }
}
