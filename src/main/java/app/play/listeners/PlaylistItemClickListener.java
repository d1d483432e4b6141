/*
 * Handles a tap on a playlist entry by hiding the playlist, restoring the 5000 ms controller
 * timeout, switching the player to the tapped item and refreshing the current-video state.
 */
package app.play.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import hd.videoplayer.powerful.modules.play.PlayAct;

public final class PlaylistItemClickListener implements OnItemClickListener {

  public final PlayAct activity;

  public PlaylistItemClickListener(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.playListView.setVisibility(View.GONE);
    activity.binding.playViewBinding.playerView.setControllerShowTimeoutMs(5000);
    // Positions past the end of playPaths are ignored, but updateCurrentVideo still runs.
    if (position < activity.playPaths.size()) {
      activity.playerManager.selectWindow(position);
      activity.playerManager.play();
    }
    activity.updateCurrentVideo();
  }
}
