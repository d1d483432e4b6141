/*
 * Loads videos through AppConfig.loadVideos and inserts them through the DAO.
 * FolderRefreshListener runs it on the background executor.
 */
package app.folder.ui;

import app.ads.AppConfig;
import app.data.dao.VideoDao;
import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.folder.FolderVM;

import java.util.ArrayList;

public final class LoadVideosRunnable implements Runnable {
    public final FolderVM viewModel;

    public LoadVideosRunnable(FolderVM viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final void run(){
        VideoDao videoDao = viewModel.database.videoDao();
        ArrayList<Video> list = AppConfig.loadVideos(videoDao);
        // An empty result skips the database write, so nothing in the DAO is touched.
        if (list.size() > 0) {
            ((VideoDaoImpl) videoDao).insertVideos(list);
        }
    }
}
