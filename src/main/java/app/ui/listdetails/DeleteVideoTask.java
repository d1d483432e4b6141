/*
 * Deletes a video's database row first and then its media. On Android 10 and above the media is
 * deleted through the content resolver, using the path as the URI and the video id as the _id
 * selection; on older versions the file at the path is deleted.
 */
package app.ui.listdetails;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import app.ads.FileUtils;
import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.listdetails.ListDetailsVM;

public final class DeleteVideoTask implements Runnable {
  public final ListDetailsVM viewModel;
  public final Video video;

  public DeleteVideoTask(ListDetailsVM viewModel, Video video) {
    this.viewModel = viewModel;
    this.video = video;
  }

  @Override
  public final void run() {
    ((VideoDaoImpl) viewModel.database.videoDao()).deleteVideo(video);
    // The row is already gone at this point, so if the resolver throws, the error is only logged
    // and the media stays while lists no longer show it.
    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
      try {
        ContentResolver resolver = App.instance.getContentResolver();
        resolver.delete(Uri.parse(video.path), "_id = ?",
            new String[]{String.valueOf(video.id)});
      } catch (Exception e) {
        Log.d("TET", "error="+e.getLocalizedMessage());
      }
    } else {
      FileUtils.deleteFile(video.path);
    }
  }
}
