/*
 * Passes each filtered list from HistoryVM.videos to the fragment's adapter, which diffs it
 * against the list already shown.
 */
package app.ui.history;

import androidx.lifecycle.Observer;

import java.util.List;

public final class HistoryListObserver implements Observer {
  public final HistoryFragment fragment;

  public HistoryListObserver(HistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object t) {
    fragment.adapter.submitList((List) t);
  }
}
