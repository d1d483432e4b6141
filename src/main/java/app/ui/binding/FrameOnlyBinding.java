package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R$id;

import b.l.e_2;

/**
 * Only the root view is bound, so no view id map is needed.
 */
public class FrameOnlyBinding extends EmptyBaseBinding  {

    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout rootLayout;

    public FrameOnlyBinding(e_2 bindingComponent, View root) {
        // One slot for the root and no id map.
        this(bindingComponent, root, ViewDataBinding.t(bindingComponent, root, 1, null, null));
    }

    private FrameOnlyBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root lets the same binding be found again from the view.
        root.setTag(R$id.dataBinding, this);
        q();
    }

    // Nothing is bound here; only clears the dirty flags.
    @Override
    public void l() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // Pending while any dirty flag is set.
    @Override
    public boolean p() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Sets the initial dirty flags, then calls v().
    @Override
    public void q() {
        synchronized(this) {
                // Only this bit is ever set, and l() clears it.
                mDirtyFlags = 0x1L;
        }
        v();
    }
}
