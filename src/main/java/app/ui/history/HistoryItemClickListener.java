/*
 * Handles clicks on history rows: the row body starts playback, and the favorite icon queues a
 * FavoriteToggleTask on the io executor; clicks on any other view id do nothing.
 */
package app.ui.history;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import app.home.video.VideoAdapter;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.history.HistoryVM;
import hd.videoplayer.powerful.modules.play.PlayAct;

public final class HistoryItemClickListener implements VideoAdapter.OnVideoClickListener {
  public final HistoryFragment fragment;

  public HistoryItemClickListener(HistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemChildClick(ListAdapter adapter, View view, int position) {
    // The position indexes the adapter's current list, so it must come from that same list; a null
    // entry ends the click.
    Video video = fragment.adapter.getCurrentList().get(position);
    if (video == null) {
      return;
    }
    switch (view.getId()) {
      case R.id.constraintLayout:
        PlayAct.startPlay(fragment.host, 5, video);
        break;
      case R.id.iv_favorite:
        HistoryVM historyVM = (HistoryVM) fragment.viewModel;
        App.executors.io.execute(new FavoriteToggleTask(historyVM, video.path));
        break;
    }
  }
}
