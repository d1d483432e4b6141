/*
 * Long-click listener for history rows that only keeps a reference to its HistoryFragment.
 */
package app.ui.history;

import app.home.video.VideoAdapter;

public final class HistoryItemLongClickListener implements VideoAdapter.OnVideoLongClickListener {

  public final HistoryFragment fragment;

  public HistoryItemLongClickListener(HistoryFragment fragment) {
    this.fragment = fragment;
  }
}
