package app.ui.listdetails;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import app.ads.FileUtils;
import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.app.App;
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
    // On Android 10 and above the path is the media store URI, which keeps its id, and the
    // media store renames the file first; if it rejects the rename, the row keeps its name.
    boolean q = Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q;
    if (q) {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Video.Media.DISPLAY_NAME, newVideoPath);
      values.put(MediaStore.Video.Media.TITLE, folder);
      try {
        App.instance.getContentResolver().update(Uri.parse(vNewPath), values, null, null);
      } catch (Exception e) {
        Log.d("TET", "error="+e.getLocalizedMessage());
        return;
      }
    }
    ((VideoDaoImpl) instance.database.videoDao()).updateVideoInfo(folder,newVideoPath,
        q?vNewPath:FileUtils.replaceFileName(vNewPath,newVideoPath),vNewPath);
    if (q) return;
    // Unless the original is kept, both paths go through convertPath before the move.
    FileUtils.renameFile(!vKeepOriginal?FileUtils.encodePath(vNewPath):vNewPath,
        !vKeepOriginal?FileUtils.encodePath(newVideoPath):newVideoPath);
  }
}
