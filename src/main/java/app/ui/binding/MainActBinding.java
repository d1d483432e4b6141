/*
 * Binds the MainAct layout: the ConstraintLayout root, toolbar, tab layout and view pager are
 * collected by mapBindings and handed to MainActBaseBinding. Unlike the other bindings, the root
 * itself goes to the base class, which stores it as rootLayout. After tagging the root and marking
 * itself dirty, the binding has nothing to bind, so executeBindings() just clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hd.video.player.powerful.R;

public class MainActBinding extends MainActBaseBinding  {

    /**
     * Maps the toolbar to slot 1, the tab layout to 2 and the view pager to 3; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.tab_layout, 2);
        VIEW_IDS.put(R.id.view_pager, 3);
    }
    public long mDirtyFlags = -1L;

    public MainActBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private MainActBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot numbers: root 0, tabs 2,
        // toolbar 1, pager 3.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (com.google.android.material.tabs.TabLayout) bindings[2],
                (androidx.appcompat.widget.Toolbar) bindings[1],
                (androidx.viewpager.widget.ViewPager) bindings[3]);
        // rootLayout is already set by the base constructor at this point, so clearing its tag is
        // valid here.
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The MainAct handler is not stored and nothing is bound to it.
     */
    @Override
    public void setHandler(hd.videoplayer.powerful.modules.main.MainAct handler) {
    }
}
