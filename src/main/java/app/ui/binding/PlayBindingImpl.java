/*
 * Builds the playback screen binding with three included layouts and routes the lock button to the
 * activity. sIncludes tells mapBindings to bind the layouts included under the root into slots 3,
 * 4 and 5. The constructor then registers each of them as a contained binding of this one.
 * invalidateAll, executeBindings and hasPendingBindings each act on this binding first and then on
 * the player view, equalizer and speed bindings in that order, so one call on the parent covers
 * all four.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.play.PlayAct;

public class PlayBindingImpl extends PlayBinding {

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public PlayBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 slots: the root at 0 and the lock button at 1 by tag, 3 to 5 from the includes, and 2 and
    // 6 to 9 from VIEW_IDS.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, VIEW_IDS));
  }

  private PlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3,
        (EqualizerBinding) bindings[4],
        (View) bindings[2],
        (SpeedBinding) bindings[5],
        (BasePlayerBinding) bindings[3],
        (ImageView) bindings[1],
        (ImageView) bindings[9],
        (TextView) bindings[6],
        (TextView) bindings[8],
        (TextView) bindings[7]);
    // Makes this binding the container of each child, so a rebind that a child requests is handled
    // through this parent.
    this.setContainedBinding(this.equalizerBinding);
    this.setContainedBinding(this.speedBinding);
    this.setContainedBinding(this.playViewBinding);
    this.lockButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.invalidateAll();
  }

  public PlayBindingImpl.LockListener lockListener;
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // layouts included into the root view (binding index 0)
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[]{"play_view", "include_eq", "include_speed"}, new int[]{3, 4, 5}, new int[]{R.layout.play_view, R.layout.include_eq, R.layout.include_speed});
    VIEW_IDS.put(R.id.include_first_play, 2);
    VIEW_IDS.put(R.id.tv_light, 6);
    VIEW_IDS.put(R.id.tv_volume, 7);
    VIEW_IDS.put(R.id.tv_position, 8);
    VIEW_IDS.put(R.id.iv_screenshot_page, 9);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    PlayAct activity = this.activity;

    // bit 8: activity changed, bit 16: full rebind
    PlayBindingImpl.LockListener lockListener = null;
    // Mask 0x18 covers bit 8 from setActivity and bit 16 from invalidateAll. After setActivity
    // alone the flags are 8, and 8 & 0x18 = 8, so the listener is refreshed; with a null activity
    // the lock button gets a null listener.
    if ((dirtyFlags & 0x18L) != 0L && activity != null) {
      if (this.lockListener == null) {
        this.lockListener = new PlayBindingImpl.LockListener();
      }

      lockListener = this.lockListener;
      lockListener.activity = activity;
    }

    if ((dirtyFlags & 0x18L) != 0L) {
      this.lockButton.setOnClickListener(lockListener);
    }

    // The children run after this binding's own views on every pass, whether or not any of this
    // binding's bits were set, so pending child work is flushed each time.
    this.playViewBinding.executePendingBindings();
    this.equalizerBinding.executePendingBindings();
    this.speedBinding.executePendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 16L;
    }

    // Invalidating the children here means a full rebind of the parent also rebinds every included
    // layout.
    this.playViewBinding.invalidateAll();
    this.equalizerBinding.invalidateAll();
    this.speedBinding.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }

    if (this.playViewBinding.hasPendingBindings()) {
      return true;
    } else if (this.equalizerBinding.hasPendingBindings()) {
      return true;
    } else {
      return this.speedBinding.hasPendingBindings();
    }
  }

  @Override
  public void setActivity(PlayAct activity) {
    this.activity = activity;
    synchronized (this) {
      this.dirtyFlags |= 8L;
    }

    this.notifyPropertyChanged(1);
    this.requestRebind();
  }

  public static class LockListener implements View.OnClickListener {
    public PlayAct activity;

    @Override
    public void onClick(View view) {
      this.activity.clickLocked(view);
    }
  }
}
