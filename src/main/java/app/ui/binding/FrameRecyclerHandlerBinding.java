/*
 * Binds a layout with a FrameLayout root around one recycler view, passing that view up to
 * RecyclerOnlyBaseBinding. The public constructor maps views into a two-slot array; the private
 * one casts them, tags the root with this binding and marks it dirty. There is no bound data, so
 * executeBindings() only resets the flags, and setHandler ignores its argument.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hd.video.player.powerful.R;

public class FrameRecyclerHandlerBinding extends RecyclerOnlyBaseBinding  {

    /**
     * The recycler view's id is mapped to slot 1 of the bindings array; slot 0 holds the root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.recyclerView, 1);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout rootLayout;

    public FrameRecyclerHandlerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the single mapped recycler view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private FrameRecyclerHandlerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be the recycler view, as set in VIEW_IDS, or this cast fails.
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the binding be recovered from its root view.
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

    /**
     * Does nothing with the handler: it is not stored and nothing is bound to it.
     */
    @Override
    public void setHandler(app.ui.history.HistoryFragment handler) {
    }
}
