package app.main.actions;

import app.data.dao.VideoDao;
import app.data.dao.VideoDaoImpl;
import hd.videoplayer.powerful.modules.main.MainVM;

/** 从数据库移除视频记录 */
public final class RemoveVideoTask implements Runnable {
    public final MainVM viewModel;
    public final String path;

    public RemoveVideoTask(MainVM viewModel, String path) {
        this.viewModel = viewModel;
        this.path = path;
    }

    /**
     * Removes only the database record for the path and leaves the file untouched.
     */
    @Override
    public final void run() {
        MainVM viewModel = this.viewModel;
        String path = this.path;
        VideoDao videoDao = viewModel.database.videoDao();
        ((VideoDaoImpl) videoDao).toggleFavorite(path);
    }

}
