package app.search;

import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.modules.search.SearchVM;

/**
 * Background task that toggles the favorite flag for the video at the given path.
 */
public final class DeleteSearchTask implements Runnable {

    public final SearchVM viewModel;
    public final String keyword;

    public DeleteSearchTask(SearchVM viewModel, String keyword) {
        this.viewModel = viewModel;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        ((VideoDaoImpl) viewModel.database.videoDao()).toggleFavorite(keyword);
    }
}
