/*
 * Binds a layout whose ConstraintLayout root holds a toolbar, a recycler view and an empty-state
 * text view, passing the three views to ToolbarRecyclerTextBinding. The public constructor gathers
 * the views into an array, and the private one casts them into fields, tags the root with this
 * binding and marks it dirty. executeBindings() then just clears the flags, because no values or
 * handler are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hd.video.player.powerful.R;

public class EncryptActBinding extends ToolbarRecyclerTextBinding  {

    /**
     * Gives the array slot each view id gets from mapBindings. Slot 0 is left for the root layout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.recyclerView, 2);
        VIEW_IDS.put(R.id.tv_no_video, 3);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll() replaces this with 0x4 before
     * construction finishes.
     */
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public EncryptActBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private EncryptActBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match VIEW_IDS: slot 2 is the recycler view, 1 the toolbar and 3 the text
        // view.
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (androidx.appcompat.widget.Toolbar) bindings[1],
                (android.widget.TextView) bindings[3]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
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
     * The handler is accepted but neither stored nor used.
     */
    @Override
    public void setHandler(hd.videoplayer.powerful.modules.encrypt.EncryptAct handler) {
    }
}
