package app.ui.listdetails;

import androidx.lifecycle.Observer;

import hd.videoplayer.powerful.modules.listdetails.ListDetailsAct;

import java.util.List;

public final class ListDetailsObserver implements Observer {
  public final ListDetailsAct activity;

  public ListDetailsObserver(ListDetailsAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object t) {
    List videos = (List) t;
    activity.adapter.submitList(videos);
    String title;
    // A null list counts as zero, so the title then reads "name(0)".
    int videosSize = videos == null ? 0 : videos.size();
    title = activity.playListName + "(" + videosSize + ")";
    // The title is only set when getSupportActionBar() returns non-null; if it returns null the title is skipped.
    if (activity.getSupportActionBar() != null) {
      activity.getSupportActionBar().setTitle(title);
    }
  }
}
