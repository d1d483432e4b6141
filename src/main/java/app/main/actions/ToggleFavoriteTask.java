package app.main.actions;

import app.data.dao.VideoDao;
import app.data.dao.VideoDaoImpl;
import hd.videoplayer.powerful.modules.main.MainVM;

/** 切换视频收藏状态 */
public final class ToggleFavoriteTask implements Runnable {
    public final MainVM viewModel;
    public final String path;

    public ToggleFavoriteTask(MainVM viewModel, String path) {
        this.viewModel = viewModel;
        this.path = path;
    }

    /**
     * Flips the favourite flag of the path's database record; the file is untouched.
     */
    @Override
    public final void run() {
        // Running it twice restores the original flag. The cast fails with ClassCastException
        // unless videoDao() returns a VideoDaoImpl.
        VideoDao videoDao = viewModel.database.videoDao();
        ((VideoDaoImpl) videoDao).toggleFavorite(path);
    }

}
