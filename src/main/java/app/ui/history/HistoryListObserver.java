package app.ui.history;

import b.q.q;

import java.util.List;

/**
 * Receives the history list from the view model's videos data and hands it to the fragment's
 * adapter as is.
 */
public final class HistoryListObserver implements q {
  public final HistoryFragment fragment;

  public HistoryListObserver(HistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(Object t) {
    fragment.adapter.a((List) t);
  }
}
