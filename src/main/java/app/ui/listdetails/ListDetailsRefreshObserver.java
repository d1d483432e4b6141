package app.ui.listdetails;

import b.q.q;

import hd.videoplayer.powerful.modules.listdetails.ListDetailsVM;

import java.util.List;

/**
 * Passes query results straight to the view model's videos with no filtering.
 */
public final class ListDetailsRefreshObserver implements q {
  public final ListDetailsVM viewModel;

  public ListDetailsRefreshObserver(ListDetailsVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void a(Object t) {
    viewModel.videos.i((List) t);
  }
}
