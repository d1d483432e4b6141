/*
 * Binds a layout whose ConstraintLayout root holds a toolbar and a recycler view, handing both to
 * ToolbarRecyclerBaseBinding. Views are gathered into a three-slot array, then cast into fields.
 * The private constructor tags the root with this binding and calls invalidateAll(); no values are
 * bound, so a later executeBindings() only zeroes the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hd.video.player.powerful.R;

public class ToolbarListLayoutBinding extends ToolbarRecyclerBaseBinding  {

    /**
     * The toolbar takes slot 1 and the recycler view slot 2; slot 0 is the root layout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.recyclerView, 2);
    }
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ToolbarListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root and the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private ToolbarListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler view from slot 2 comes before the toolbar from slot 1, following the base
        // constructor's parameter order.
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (androidx.appcompat.widget.Toolbar) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag once mapping is done.
        this.rootLayout.setTag(null);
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
