package app.ui.history;

import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.modules.history.HistoryVM;

/**
 * Takes a video out of history by writing 0 as its last play date, without deleting the row.
 */
public final class ResetPlayDateTask implements Runnable {
  public final HistoryVM historyVM;
  public final String videoId;

  public ResetPlayDateTask(HistoryVM historyVM, String videoId) {
    this.historyVM = historyVM;
    this.videoId = videoId;
  }

  @Override
  public final void run() {
    HistoryVM instance = historyVM;
    ((VideoDaoImpl) instance.database.videoDao()).updateLastPlayDate(0L, videoId);
  }
}
