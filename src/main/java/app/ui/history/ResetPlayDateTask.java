/*
 * Runnable that sets the last play date to 0L for one path through the video DAO;
 * RemoveHistoryDialogListener queues it on the io executor.
 */
package app.ui.history;

import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.modules.history.HistoryVM;

public final class ResetPlayDateTask implements Runnable {
  public final HistoryVM historyVM;
  public final String path;

  public ResetPlayDateTask(HistoryVM historyVM, String path) {
    this.historyVM = historyVM;
    this.path = path;
  }

  @Override
  public final void run() {
    ((VideoDaoImpl) historyVM.database.videoDao()).updateLastPlayDate(0L, path);
  }
}
