/*
 * Receives the raw history rows from the Room query set up in HistoryFragment, keeps only videos
 * that meet both AppConfig thresholds, and posts the kept list to HistoryVM.videos.
 */
package app.ui.history;

import androidx.lifecycle.Observer;

import app.ads.AppConfig;

import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.history.HistoryVM;

import java.util.ArrayList;
import java.util.List;

public final class HistoryFilterObserver implements Observer {
  public final HistoryVM historyVM;

  public HistoryFilterObserver(HistoryVM historyVM) {
    this.historyVM = historyVM;
  }

  @Override
  public final void onChanged(Object t) {
    List videos = (List) t;
    List<Video> list = new ArrayList<>();
    // Both limits are inclusive: with a size threshold of 1024, a video of size 1024 is kept and
    // one of 1023 is dropped; an empty input posts an empty list.
    for (Object obj : videos) {
      Video video = (Video) obj;
      // 过滤掉时长过短的视频
      // 过滤掉过小的视频文件
      if (video.duration >= AppConfig.getFilterTime() && video.size >= AppConfig.getFilterSize()) {
        list.add(video);
      }
    }
    historyVM.videos.postValue(list);
  }
}
