/*
 * Shows the label of a KeyedValue in one TextView. setTitleInfo stores the value, sets dirty bit 1
 * and asks for a rebind, while invalidateAll sets bit 2. executeBindings takes and clears the bits
 * under the lock and writes the label when either bit is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import d.a.a.model.KeyedValue;
import androidx.databinding.DataBindingComponent;

public class ItemTitleBindingImpl extends ItemTitleBinding {

  public long dirtyFlags = -1L;

  public final FrameLayout rootLayout;

  public ItemTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // No VIEW_IDS here: the root at index 0 and the title at index 1 are both found by layout
    // tags, so both tags are cleared below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing under the lock means a setter that runs during the rest of this
      // method sets its bit again and is applied on the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    KeyedValue titleInfo = this.titleInfo;
    String titleInfoLabel = null;
    // bit 1: title info changed, bit 2: full rebind
    if ((dirtyFlags & 3L) != 0L && titleInfo != null) {
      titleInfoLabel = titleInfo.label;
    }

    if ((dirtyFlags & 3L) != 0L) {
      TextViewBindingAdapter.setText(this.titleText, titleInfoLabel);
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
  public void setTitleInfo(KeyedValue titleInfo) {
    this.titleInfo = titleInfo;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(3);
    this.requestRebind();
  }
}
