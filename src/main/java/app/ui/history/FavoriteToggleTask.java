/*
 * Runnable that calls the video DAO's toggleFavorite for one path; HistoryItemClickListener queues
 * it on the io executor instead of running it inline.
 */
package app.ui.history;

import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.modules.history.HistoryVM;

public final class FavoriteToggleTask implements Runnable {
  public final HistoryVM historyVM;
  public final String path;

  public FavoriteToggleTask(HistoryVM historyVM, String path) {
    this.historyVM = historyVM;
    this.path = path;
  }

  @Override
  public final void run() {
    ((VideoDaoImpl) historyVM.database.videoDao()).toggleFavorite(path);
  }
}
