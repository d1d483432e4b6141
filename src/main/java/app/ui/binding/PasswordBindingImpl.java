/*
 * Wires the password screen's reset button to the activity. mapBindings finds the root and the
 * reset button by their layout tags at indices 0 and 1, and finds the other seven views through
 * VIEW_IDS at indices 2 to 8. setActivity marks bit 1 and invalidateAll marks bit 4. When either
 * bit is set, executeBindings points a single reused ResetListener at the current activity and
 * installs it on the button.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.password.PasswordAct;
import hd.videoplayer.powerful.modules.password.PasswordVM;

public class PasswordBindingImpl extends PasswordBinding {

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  /**
   * Created on the first pass that has a non-null activity and reused after that; only its
   * activity field changes.
   */
  public PasswordBindingImpl.ResetListener resetListener;

  public PasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
  }

  private PasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (View) bindings[4],
        (View) bindings[5],
        (View) bindings[6],
        (View) bindings[7],
        (RecyclerView) bindings[8],
        (Toolbar) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.resetButton.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.invalidateAll();
  }

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.toolbar, 2);
    VIEW_IDS.put(R.id.tv_pwd_title, 3);
    VIEW_IDS.put(R.id.oval1, 4);
    VIEW_IDS.put(R.id.oval2, 5);
    VIEW_IDS.put(R.id.oval3, 6);
    VIEW_IDS.put(R.id.oval4, 7);
    VIEW_IDS.put(R.id.recyclerView, 8);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    PasswordAct activity = this.activity;

    // bit 1: activity changed, bit 4: full rebind
    PasswordBindingImpl.ResetListener resetListener = null;
    // Mask 5 is bit 1 or bit 4. For example, setActivity on a bound screen leaves flags 1, and 1 &
    // 5 = 1, so the listener is refreshed.
    if ((dirtyFlags & 5L) != 0L && activity != null) {
      if (this.resetListener == null) {
        this.resetListener = new PasswordBindingImpl.ResetListener();
      }

      resetListener = this.resetListener;
      resetListener.activity = activity;
    }

    // With a null activity, resetListener is still null here, so the button's click listener is
    // set to null.
    if ((dirtyFlags & 5L) != 0L) {
      this.resetButton.setOnClickListener(resetListener);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 4L;
    }

    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void setViewModel(PasswordVM viewModel) {
  }

  @Override
  public void setActivity(PasswordAct activity) {
    this.activity = activity;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(1);
    this.requestRebind();
  }

  public static class ResetListener implements View.OnClickListener {
    public PasswordAct activity;

    @Override
    public void onClick(View view) {
      // Forwards each click to PasswordAct.clickReset with the clicked view; executeBindings sets
      // activity before it installs the listener.
      this.activity.clickReset(view);
    }
  }
}
