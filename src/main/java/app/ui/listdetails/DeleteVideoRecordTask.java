package app.ui.listdetails;

import app.ads.FileUtils;
import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.modules.listdetails.ListDetailsVM;

/**
 * Toggles the encrypt flag, then moves the file from vId to the converted form of path.
 */
public final class DeleteVideoRecordTask implements Runnable {
  public final ListDetailsVM viewModel;
  public final String videoId;
  public final String path;

  public DeleteVideoRecordTask(ListDetailsVM viewModel, String videoId, String path) {
    this.viewModel = viewModel;
    this.videoId = videoId;
    this.path = path;
  }

  @Override
  public final void run() {
    ListDetailsVM instance = viewModel;
    String vId = videoId;
    String vPath = path;
    ((VideoDaoImpl) instance.database.videoDao()).toggleEncrypt(vId);
    // The first argument to moveFile is the id passed in, not a file path.
    FileUtils.renameFile(vId,FileUtils.encodePath(vPath));
  }
}
