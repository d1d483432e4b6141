/*
 * Handles taps inside a row of the encrypted-video list owned by EncryptAct. The video is looked
 * up by position in the activity's own adapter list, not in the adapter passed in, and a null
 * entry is ignored. A tap on the row body starts playback through PlayAct with mode 2. A tap on
 * the more icon records the position on the activity and opens a fresh VideoPopupFragment marked
 * as encrypted, wired to the activity's popup listener.
 */
package app.encrypt.video;

import android.view.View;

import app.home.video.VideoAdapter;
import app.home.video.VideoPopupFragment;

import androidx.recyclerview.widget.ListAdapter;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.encrypt.EncryptAct;
import hd.videoplayer.powerful.modules.play.PlayAct;

public final class EncryptVideoClickListener implements VideoAdapter.OnVideoClickListener {

    public final EncryptAct activity;

    public EncryptVideoClickListener(EncryptAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(ListAdapter adapter, View view, int position) {
        final Video video = activity.adapter.getCurrentList().get(position);
        if (video != null) {
            switch (view.getId()) {
                case R.id.constraintLayout:
                    PlayAct.startPlay(activity, 2, video);
                    break;
                case R.id.iv_more:
                    activity.selectedIndex = position;
                    // Each tap builds a new popup and replaces the activity's reference, so only
                    // the most recent popup is reachable from popupMenu.
                    activity.popupMenu = new VideoPopupFragment();
                    activity.popupMenu.videoTitle = video.title;
                    activity.popupMenu.isEncrypted = true;
                    activity.popupMenu.popupListener = activity.popupItemListener;
                    activity.popupMenu.show(activity.getSupportFragmentManager(), "BottomPopup");
                    break;
            }
        }
    }
}
