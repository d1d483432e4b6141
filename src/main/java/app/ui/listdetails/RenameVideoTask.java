package app.ui.listdetails;

import app.ads.FileUtils;
import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.modules.listdetails.ListDetailsVM;

public final class RenameVideoTask implements Runnable {
  public final ListDetailsVM viewModel;
  public final String folder;
  public final String name;
  public final String newPath;
  public final boolean keepOriginal;

  public RenameVideoTask(ListDetailsVM viewModel, String folder, String name, String newPath , boolean keepOriginal) {
    this.viewModel = viewModel;
    this.folder = folder;
    this.name = name;
    this.newPath = newPath;
    this.keepOriginal = keepOriginal;
  }

  @Override
  public final void run() {
    ListDetailsVM instance = viewModel;
    String vName = name;
    String vNewPath = newPath;
    boolean vKeepOriginal = keepOriginal;
    // The target path is built from the folder and the new name.
    String newVideoPath =FileUtils.joinExtension(folder,vName);
    ((VideoDaoImpl) instance.database.videoDao()).updateVideoInfo(folder,newVideoPath,
        FileUtils.replaceFileName(vNewPath,newVideoPath),vNewPath);
    // Unless the original is kept, both paths go through convertPath before the move.
    FileUtils.renameFile(!vKeepOriginal?FileUtils.encodePath(vNewPath):vNewPath,
        !vKeepOriginal?FileUtils.encodePath(newVideoPath):newVideoPath);
  }
}
