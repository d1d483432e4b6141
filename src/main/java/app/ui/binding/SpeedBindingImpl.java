/*
 * Builds the speed panel binding: mapBindings puts the tagged root card at index 0 and puts the
 * title, content text and seek bar at indices 1 to 3 through VIEW_IDS. The layout binds no
 * expressions, so the rebind methods only set, clear and test the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.DataBindingComponent;
import hd.video.player.powerful.R;

public class SpeedBindingImpl extends SpeedBinding {

  public long dirtyFlags = -1L;

  public SpeedBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }

  private SpeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (SeekBar) bindings[3],
        (MaterialCardView) bindings[0],
        (TextView) bindings[2],
        (TextView) bindings[1]);
    this.cardView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Setting the flag here makes hasPendingBindings report true until the first executeBindings
    // clears it.
    this.invalidateAll();
  }

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.tv_speed_title, 1);
    VIEW_IDS.put(R.id.tv_speed_content, 2);
    VIEW_IDS.put(R.id.seekBar_speed, 3);
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }

    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }
}
