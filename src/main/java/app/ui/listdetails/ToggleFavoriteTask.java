package app.ui.listdetails;

import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.modules.listdetails.ListDetailsVM;

/**
 * Same favorite toggle as in history, scoped to the list details view model.
 */
public final class ToggleFavoriteTask implements Runnable {

  public final ListDetailsVM viewModel;
  public final String videoId;

  public ToggleFavoriteTask(ListDetailsVM viewModel, String videoId) {
    this.viewModel = viewModel;
    this.videoId = videoId;
  }

  @Override
  public final void run() {
    ListDetailsVM instance = viewModel;
    ((VideoDaoImpl) instance.database.videoDao()).toggleFavorite(videoId);
  }
}
