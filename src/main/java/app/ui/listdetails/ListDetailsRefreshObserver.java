/*
 * Forwards each list from its source unchanged to ListDetailsVM.videos via postValue; unlike the
 * history path, it applies no duration or size filter.
 */
package app.ui.listdetails;

import androidx.lifecycle.Observer;

import hd.videoplayer.powerful.modules.listdetails.ListDetailsVM;

import java.util.List;

public final class ListDetailsRefreshObserver implements Observer {
  public final ListDetailsVM viewModel;

  public ListDetailsRefreshObserver(ListDetailsVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void onChanged(Object t) {
    viewModel.videos.postValue((List) t);
  }
}
