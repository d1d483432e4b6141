package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Only the root view is bound, so no view id map is needed.
 */
public class FrameOnlyBinding extends EmptyBaseBinding  {

    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout rootLayout;

    public FrameOnlyBinding(DataBindingComponent bindingComponent, View root) {
        // One slot for the root and no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private FrameOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root lets the same binding be found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // Nothing is bound here; only clears the dirty flags.
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // Pending while any dirty flag is set.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Sets the initial dirty flags, then calls requestRebind().
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this bit is ever set, and executeBindings() clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
