package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.video.AllVideosFragment;

import hd.video.player.powerful.R;

public class SwipeRecyclerFrameBinding extends BaseListBinding  {

    /**
     * Slot numbers in the bindings array; slot 0 is the root, so the array size passed below is
     * the highest slot plus one.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.swipeRefreshLayout, 1);
        VIEW_IDS.put(R.id.recyclerView, 2);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout rootLayout;

    public SwipeRecyclerFrameBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root at 0, swipe layout at 1, list at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private SwipeRecyclerFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match VIEW_IDS, or the casts here fail.
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]);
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * The view model is ignored; nothing here uses it.
     */
    @Override
    public void setViewModel(AllVideosFragment viewModel) {
    }
}
