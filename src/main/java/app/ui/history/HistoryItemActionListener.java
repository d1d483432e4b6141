package app.ui.history;

import app.home.video.VideoAdapter;

/**
 * Only holds the fragment; it implements no callback of its own.
 */
public final class HistoryItemActionListener implements VideoAdapter.OnVideoLongClickListener {

  public final HistoryFragment fragment;

  public HistoryItemActionListener(HistoryFragment fragment) {
    this.fragment = fragment;
  }
}
