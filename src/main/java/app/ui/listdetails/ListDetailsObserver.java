package app.ui.listdetails;

import androidx.lifecycle.Observer;

import hd.videoplayer.powerful.modules.listdetails.ListDetailsAct;

import java.util.List;

public final class ListDetailsObserver implements Observer {
  public final ListDetailsAct listDetails;

  public ListDetailsObserver(ListDetailsAct listDetails) {
    this.listDetails = listDetails;
  }

  @Override
  public final void onChanged(Object t) {
    ListDetailsAct instance = listDetails;
    List videos = (List) t;
    instance.adapter.submitList(videos);
    String title;
    // A null list counts as zero, so the title then reads "name(0)".
    int videosSize = videos == null ? 0 : videos.size();
    title = instance.playListName + "(" + videosSize + ")";
    // The title is only set when v() returns non-null; if it returns null the title is skipped.
    if (instance.getSupportActionBar() != null) {
      instance.getSupportActionBar().setTitle(title);
    }
  }
}
