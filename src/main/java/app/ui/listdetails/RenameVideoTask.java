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
  public final String title;
  public final String displayName;
  public final String path;
  public final boolean keepExtension;

  public RenameVideoTask(ListDetailsVM viewModel, String title, String displayName, String path , boolean keepExtension) {
    this.viewModel = viewModel;
    this.title = title;
    this.displayName = displayName;
    this.path = path;
    this.keepExtension = keepExtension;
  }

  @Override
  public final void run() {
    // The new displayName is built from the title and the old extension.
    String newDisplayName =FileUtils.joinExtension(title,displayName);
    // On Android 10 and above the path is the media store URI, which keeps its id, and the
    // media store renames the file first; if it rejects the rename, the row keeps its name.
    boolean q = Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q;
    if (q) {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Video.Media.DISPLAY_NAME, newDisplayName);
      values.put(MediaStore.Video.Media.TITLE, title);
      try {
        App.instance.getContentResolver().update(Uri.parse(path), values, null, null);
      } catch (Exception e) {
        Log.d("TET", "error="+e.getLocalizedMessage());
        return;
      }
    }
    ((VideoDaoImpl) viewModel.database.videoDao()).updateVideoInfo(title,newDisplayName,
        q?path:FileUtils.replaceFileName(path,newDisplayName),path);
    if (q) return;
    // Unless the extension is kept, both paths go through encodePath before the move.
    FileUtils.renameFile(!keepExtension?FileUtils.encodePath(path):path,
        !keepExtension?FileUtils.encodePath(newDisplayName):newDisplayName);
  }
}
