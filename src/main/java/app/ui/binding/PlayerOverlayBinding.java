/*
 * Has the same shape as PlayerBinding for an overlay layout: one PlayerView, no bound variables,
 * and a single dirty bit that invalidateAll sets and executeBindings clears without touching any
 * view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public class PlayerOverlayBinding extends BasePlayerBinding {

    public long mDirtyFlags = -1L;

    public PlayerOverlayBinding(DataBindingComponent bindingComponent, View root) {
        // The PlayerView comes from slot 0 of a one-slot mapBindings array, and its layout tag is
        // cleared right after.
        super(bindingComponent, root,
                0,
                (PlayerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);

        this.playerView.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
        }
        // Reads the flag under the lock and stays true until the first executeBindings runs.
        return dirtyFlags != 0L;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
