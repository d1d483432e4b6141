/*
 * Records when a video was last played: when run, it stamps the row for the given path with the
 * current time through the video DAO.
 */
package app.play.listeners;

import app.data.dao.VideoDao;
import app.data.dao.VideoDaoImpl;
import hd.videoplayer.powerful.modules.play.PlayVM;

public final class HistoryUpdateRunnable implements Runnable {
    public final PlayVM viewModel;
    public final String path;

    public HistoryUpdateRunnable(PlayVM playVM, String path) {
        this.viewModel = playVM;
        this.path = path;
    }

    @Override
    public final void run() {
        // The DAO is cast to VideoDaoImpl below, which throws ClassCastException for any other
        // implementation.
        VideoDao videoDao = viewModel.database.videoDao();
        long currentTimeMillis = System.currentTimeMillis();
        ((VideoDaoImpl) videoDao).updateLastPlayDate(currentTimeMillis, path);
    }
}
