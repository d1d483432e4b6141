/*
 * Handles clicks on rows of the list-details screen: the row body starts playback, and the
 * favorite icon queues a ToggleFavoriteTask on the io executor. The more icon opens a newly built
 * bottom popup menu for that video. Clicks on any other view id are ignored.
 */
package app.ui.listdetails;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import app.home.video.VideoAdapter;
import app.home.video.VideoPopupFragment;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.listdetails.ListDetailsAct;
import hd.videoplayer.powerful.modules.listdetails.ListDetailsVM;
import hd.videoplayer.powerful.modules.play.PlayAct;

public final class ListDetailsItemClickListener implements VideoAdapter.OnVideoClickListener {
  public final ListDetailsAct activity;

  public ListDetailsItemClickListener(ListDetailsAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemChildClick(ListAdapter adapter, View view, int position) {
    // As in the history list, the position indexes the adapter's current list, and a null entry
    // ends the click.
    Video video = activity.adapter.getCurrentList().get(position);
    if (video == null) {
      return;
    }
    switch (view.getId()) {
      case R.id.constraintLayout: PlayAct.startPlay(activity, 3, video); break;
      case R.id.iv_favorite:
        ListDetailsVM listDetailsVM = (ListDetailsVM) activity.viewModel;
        App.executors.io.execute(new ToggleFavoriteTask(listDetailsVM, video.path));
        break;
      case R.id.iv_more:
        // The activity keeps both the clicked position and the popup, which is rebuilt on every
        // click rather than reused.
        activity.selectedIndex = position;
        activity.popupMenu = new VideoPopupFragment();
        activity.popupMenu.videoTitle = video.title;
        activity.popupMenu.isEncrypted = false;
        activity.popupMenu.popupListener = activity.popupItemListener;
        // Shows the popup under the tag "BottomPopup" using the activity's getSupportFragmentManager().
        activity.popupMenu.show(activity.getSupportFragmentManager(), "BottomPopup");
        break;
    }
  }
}
