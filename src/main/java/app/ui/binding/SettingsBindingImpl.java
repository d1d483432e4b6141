/*
 * Maps the settings layout into a ConstraintLayout root, a toolbar and a RecyclerView, and passes
 * the latter two to SettingsBinding; executeBindings sets no view and only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.setting.SettingsAct;

public class SettingsBindingImpl extends SettingsBinding {

    /**
     * The toolbar and RecyclerView are found by id into slots 1 and 2, and slot 0 is the root
     * layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // views
    public final ConstraintLayout root;

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.recyclerView, 2);
    }

    public long mDirtyFlags = -1L;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView from slot 2 is passed before the Toolbar from slot 1.
        super(bindingComponent, root,
                0,
                (RecyclerView) bindings[2],
                (Toolbar) bindings[1]);

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        // root here is the View parameter, which shadows the ConstraintLayout field; the tag lets
        // this binding be found from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4L marks a full invalidation, and hasPendingBindings reports true until
            // executeBindings zeroes the flags.
            mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(SettingsAct activity) {

    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
