package app.play.listeners;

import android.os.Build;

import androidx.lifecycle.Observer;

import app.ads.FileUtils;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.play.PlayAct;

import java.util.List;

public final class PlaylistLoadObserver implements Observer<List<Video>> {

  public final PlayAct activity;

  public PlaylistLoadObserver(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(List<Video> videos) {
    // The player's queue is built from the first list only; a later one (history reorders after
    // each play) would no longer match the player's item indexes.
    if (!activity.restoreOnLoad) return;
    activity.videoList = videos;
    activity.playPaths.clear();
    for (Video current : videos) {
      // If several entries share the current path, the last match wins the selected position; with
      // no match the previous position stays.
      if (current.path.equals(activity.currentVideo.path)) {
        int index = videos.indexOf(current);
        // We found the current video in the playlist, select it
        activity.playVideoAdapter.selectedPosition = index;
      }
      // Only for source type 2 are paths resolved, and the resolved path replaces the one in the
      // Video object itself. From Android 10 on a private video keeps its media-store URI: its file
      // is not renamed.
      if (activity.playType == 2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        current.path = FileUtils.encodePath(current.path);
      }
      activity.playPaths.add(current.path);
    }
    activity.playVideoAdapter.setList(videos);
    // The flag is cleared first so that later playlist updates are left out.
    if (activity.restoreOnLoad) {
      activity.restoreOnLoad = false;
      // Start playback of the loaded playlist from the current video's saved position
      activity.playerManager.prepare(activity.playPaths);
      activity.playerManager.selectWindow(activity.playVideoAdapter.selectedPosition);
      // Seeks within the item chosen by selectWindow, so the index must be set before the seek.
      activity.playerManager.seekTo(activity.currentVideo.playPosition);
      activity.playerManager.play();
      activity.updateCurrentVideo();
      activity.binding.playViewBinding.playerView.hideController();
    }
  }
}
