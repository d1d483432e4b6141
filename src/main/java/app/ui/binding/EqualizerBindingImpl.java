/*
 * Builds the equalizer binding from an inflated layout. mapBindings walks the view tree, puts the
 * tagged root card at index 0 and puts every view whose id is in VIEW_IDS at its mapped index. The
 * private constructor then casts each slot into the base class fields. The layout has no bound
 * expressions, so the rebind methods only keep the dirty flag in step: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reports whether it is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.DataBindingComponent;
import hd.video.player.powerful.R;
import hd.videoplayer.powerful.widget.EqualizerSeekBar;

public class EqualizerBindingImpl extends EqualizerBinding {

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces that with 1, and
   * executeBindings brings it to 0.
   */
  public long dirtyFlags = -1L;

  public EqualizerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 18 is the size of the bindings array: one slot for index 0 plus the 17 ids in VIEW_IDS.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, VIEW_IDS));
  }

  private EqualizerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (EqualizerSeekBar) bindings[4],
        (EqualizerSeekBar) bindings[5], (EqualizerSeekBar) bindings[6],
        (EqualizerSeekBar) bindings[7], (EqualizerSeekBar) bindings[8], (ImageView) bindings[1],
        (RecyclerView) bindings[3], (SeekBar) bindings[16], (SeekBar) bindings[17],
        (SwitchCompat) bindings[2], (TextView) bindings[14], (TextView) bindings[9],
        (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12],
        (TextView) bindings[13], (TextView) bindings[15]);
    // Clears the layout tag that mapBindings used to find the root card; every other view was
    // found by id through VIEW_IDS.
    this.cardView.setTag(null);
    // Registers this binding on the root view so it can be looked up from that view later.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.invalidateAll();
  }

  /**
   * Indices must stay within 1 to 17 and match the casts in the private constructor; a mismatched
   * entry makes construction throw ClassCastException.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.iv_close_eq, 1);
    VIEW_IDS.put(R.id.switch_eq, 2);
    VIEW_IDS.put(R.id.recyclerView_eq, 3);
    VIEW_IDS.put(R.id.equalizerSeekBar1, 4);
    VIEW_IDS.put(R.id.equalizerSeekBar2, 5);
    VIEW_IDS.put(R.id.equalizerSeekBar3, 6);
    VIEW_IDS.put(R.id.equalizerSeekBar4, 7);
    VIEW_IDS.put(R.id.equalizerSeekBar5, 8);
    VIEW_IDS.put(R.id.tv_bottom_seek_bar1, 9);
    VIEW_IDS.put(R.id.tv_bottom_seek_bar2, 10);
    VIEW_IDS.put(R.id.tv_bottom_seek_bar3, 11);
    VIEW_IDS.put(R.id.tv_bottom_seek_bar4, 12);
    VIEW_IDS.put(R.id.tv_bottom_seek_bar5, 13);
    VIEW_IDS.put(R.id.tv_bass_title, 14);
    VIEW_IDS.put(R.id.tv_virtualizer_title, 15);
    VIEW_IDS.put(R.id.seekbar_bass, 16);
    VIEW_IDS.put(R.id.seekbar_virtualizer, 17);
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
