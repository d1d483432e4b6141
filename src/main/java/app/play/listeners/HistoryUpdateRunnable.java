package app.play.listeners;

import app.data.dao.VideoDao;
import app.data.dao.VideoDaoImpl;
import hd.videoplayer.powerful.modules.play.PlayVM;

/**
 * Stamps the given path with the current time as its last play date; it touches the database, so
 * run it off the main thread.
 */
public final class HistoryUpdateRunnable implements Runnable {
    public final PlayVM viewModel;
    public final String path;

    public HistoryUpdateRunnable(PlayVM playVM, String str) {
        this.viewModel = playVM;
        this.path = str;
    }

    @Override
    public final void run() {
        PlayVM playVM = this.viewModel;
        String str = this.path;
        VideoDao videoDao = playVM.database.videoDao();
        long currentTimeMillis = System.currentTimeMillis();
        ((VideoDaoImpl) videoDao).updateLastPlayDate(currentTimeMillis, str);
    }
}
