package app.ui.listdetails;

import app.ads.FileUtils;
import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.modules.listdetails.ListDetailsVM;

/**
 * Toggles the encrypt flag, then moves the file from path to the encoded form of displayName.
 */
public final class EncryptVideoTask implements Runnable {
  /**
   * Used only to reach the video DAO through its database.
   */
  public final ListDetailsVM viewModel;
  public final String path;
  /**
   * Its encoded form becomes the new file name; path stays the key for the flag.
   */
  public final String displayName;

  public EncryptVideoTask(ListDetailsVM viewModel, String path, String displayName) {
    this.viewModel = viewModel;
    this.path = path;
    this.displayName = displayName;
  }

  @Override
  public final void run() {
    ((VideoDaoImpl) viewModel.database.videoDao()).toggleEncrypt(path);
    // The first argument to renameFile is the path passed in, the second a name.
    FileUtils.renameFile(path,FileUtils.encodePath(displayName));
  }
}
