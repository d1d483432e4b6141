/*
 * Runnable that calls toggleFavorite on the video DAO for one captured path, so the write runs on
 * whichever executor receives it, such as App.executors.io.
 */
package app.favorite.video;

import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.modules.favorite.FavoriteVM;

public final class RemoveFavoriteTask implements Runnable {

    public final FavoriteVM viewModel;
    public final String videoPath;

    public RemoveFavoriteTask(FavoriteVM viewModel, String videoPath) {
        this.viewModel = viewModel;
        this.videoPath = videoPath;
    }

    @Override
    public final void run() {
        ((VideoDaoImpl) viewModel.database.videoDao()).toggleFavorite(videoPath);
    }
}
