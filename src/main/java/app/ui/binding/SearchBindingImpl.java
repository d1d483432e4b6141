/*
 * Routes the search screen's finish and search buttons to SearchAct. mapBindings finds the root
 * and the two buttons by their layout tags at indices 0 to 2, and finds the toolbar, edit text and
 * list through VIEW_IDS at indices 3 to 5; the tagged views have their tags cleared after use.
 * setActivity sets bit 1 and invalidateAll sets bit 2. executeBindings refreshes both listeners
 * whenever either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.search.SearchAct;

public class SearchBindingImpl extends SearchBinding {

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (EditText) bindings[4],
        (ImageView) bindings[1],
        (ImageView) bindings[2],
        (RecyclerView) bindings[5],
        (Toolbar) bindings[3]);
    this.finishButton.setTag(null);
    this.searchButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.invalidateAll();
  }

  /**
   * Both listener objects are created on the first pass that has an activity and are reused after
   * that; only their activity field is changed.
   */
  public SearchBindingImpl.SearchListener searchListener;
  public SearchBindingImpl.FinishListener finishListener;
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.toolbar, 3);
    VIEW_IDS.put(R.id.et_search, 4);
    VIEW_IDS.put(R.id.recyclerView, 5);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    SearchAct activity = this.activity;

    // bit 1: activity changed, bit 2: full rebind
    SearchBindingImpl.FinishListener finishListener = null;
    SearchBindingImpl.SearchListener searchListener = null;
    // For example, a new binding that gets setActivity before its first pass has flags 2 | 1 = 3,
    // and 3 & 3 = 3, so both listeners point at that activity; a null activity leaves both locals
    // null.
    if ((dirtyFlags & 3L) != 0L && activity != null) {
      if (this.finishListener == null) {
        this.finishListener = new SearchBindingImpl.FinishListener();
      }

      finishListener = this.finishListener;
      finishListener.activity = activity;
      if (this.searchListener == null) {
        this.searchListener = new SearchBindingImpl.SearchListener();
      }

      searchListener = this.searchListener;
      searchListener.activity = activity;
    }

    // Both buttons are set together, so they point at the same activity or both get a null
    // listener.
    if ((dirtyFlags & 3L) != 0L) {
      this.finishButton.setOnClickListener(finishListener);
      this.searchButton.setOnClickListener(searchListener);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    }

    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public void setActivity(SearchAct activity) {
    this.activity = activity;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(1);
    this.requestRebind();
  }

  public static class FinishListener implements View.OnClickListener {
    public SearchAct activity;

    @Override
    public void onClick(View view) {
      // activity is non-null here because executeBindings installs a listener only after setting
      // its activity.
      this.activity.clickFinish(view);
    }
  }

  public static class SearchListener implements View.OnClickListener {
    public SearchAct activity;

    @Override
    public void onClick(View view) {
      this.activity.clickSearch(view);
    }
  }
}
