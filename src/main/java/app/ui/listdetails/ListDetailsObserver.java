package app.ui.listdetails;

import b.q.q;

import hd.videoplayer.powerful.modules.listdetails.ListDetailsAct;

import java.util.List;

public final class ListDetailsObserver implements q {
  public final ListDetailsAct listDetails;

  public ListDetailsObserver(ListDetailsAct listDetails) {
    this.listDetails = listDetails;
  }

  @Override
  public final void a(Object t) {
    ListDetailsAct instance = listDetails;
    List videos = (List) t;
    instance.adapter.a(videos);
    String title;
    // A null list counts as zero, so the title then reads "name(0)".
    int videosSize = videos == null ? 0 : videos.size();
    title = instance.playListName + "(" + videosSize + ")";
    // The title is only set when v() returns non-null; if it returns null the title is skipped.
    if (instance.v() != null) {
      instance.v().n(title);
    }
  }
}
