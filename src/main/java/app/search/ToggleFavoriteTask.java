/*
 * A task that flips the favorite flag of the video with the given path through the DAO;
 * SearchItemClickListener runs it on the io executor.
 */
package app.search;

import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.modules.search.SearchVM;

public final class ToggleFavoriteTask implements Runnable {

    public final SearchVM viewModel;
    public final String path;

    public ToggleFavoriteTask(SearchVM viewModel, String path) {
        this.viewModel = viewModel;
        this.path = path;
    }

    @Override
    public final void run() {
        ((VideoDaoImpl) viewModel.database.videoDao()).toggleFavorite(path);
    }
}
