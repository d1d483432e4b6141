package app.ui.history;

import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.modules.history.HistoryVM;

/**
 * Flips the favorite flag of one video; run it off the main thread because it writes to the
 * database.
 */
public final class FavoriteToggleTask implements Runnable {
  public final HistoryVM historyVM;
  public final String videoId;

  public FavoriteToggleTask(HistoryVM historyVM, String videoId) {
    this.historyVM = historyVM;
    this.videoId = videoId;
  }

  @Override
  public final void run() {
    HistoryVM instance = historyVM;
    ((VideoDaoImpl) instance.database.videoDao()).toggleFavorite(videoId);
  }
}
