/*
 * Runnable that calls the video DAO's toggleFavorite for one path on the list-details screen;
 * ListDetailsItemClickListener queues it on the io executor instead of running it inline.
 */
package app.ui.listdetails;

import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.modules.listdetails.ListDetailsVM;

public final class ToggleFavoriteTask implements Runnable {

  public final ListDetailsVM viewModel;
  public final String path;

  public ToggleFavoriteTask(ListDetailsVM viewModel, String path) {
    this.viewModel = viewModel;
    this.path = path;
  }

  @Override
  public final void run() {
    ((VideoDaoImpl) viewModel.database.videoDao()).toggleFavorite(path);
  }
}
