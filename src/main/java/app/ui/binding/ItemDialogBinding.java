/*
 * Binds a PermissionDialog to the permission dialog layout. setItem stores it and sets a dirty
 * bit. executeBindings then wires the button to the dialog's onConfirm and the cancel view to its
 * onCancel through two cached listener objects. Pending work is tracked in mDirtyFlags, which is
 * read and cleared under the object lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.dialogs.PermissionDialog;
import hd.video.player.powerful.R;

/**
 * Binding for the permission dialog: the button confirms and the cancel view cancels through
 * PermissionDialog.
 */
public class ItemDialogBinding extends BaseItemDialogBinding {

    /**
     * Calls onCancel on the PermissionDialog most recently stored by executeBindings.
     */
    public static class ItemNegativeListener implements View.OnClickListener {
        public PermissionDialog item;

        @Override
        public void onClick(View view) {
            item.onCancel();
        }
    }

    /**
     * Counterpart of ItemNegativeListener that calls onConfirm.
     */
    public static class ItemPositiveListener implements View.OnClickListener {
        public PermissionDialog item;

        @Override
        public void onClick(View view) {
            item.onConfirm();
        }
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 3 and 4 go to the icon and titleView, which the base discards.
        viewIdMap.put(R.id.iv_title, 3);
        viewIdMap.put(R.id.tv_title, 4);
    }

    // views
    public final MaterialCardView card;

    /**
     * Bit 0x1 is set by setItem and 0x2 by invalidateAll; any bit in 0x3 rebinds both listeners.
     */
    public long mDirtyFlags = -1L;

    /**
     * Created on the first bind with a non-null item and reused afterwards; only its item field
     * changes between passes.
     */
    public ItemNegativeListener negativeListener;

    public ItemPositiveListener positiveListener;

    public ItemDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: 0 the card, 1 the button, 2 the cancelView, 3 and 4 from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ItemDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0,
                (ImageView) bindings[3],
                (MaterialButton) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[4]
        );

        this.button.setTag(null);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.cancelView.setTag(null);

        // Tags the root with this binding so it can be looked up from the view, then schedules the
        // first pass through invalidateAll.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, for example from construction until the first
        // executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(PermissionDialog item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells registered observers of the change, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ItemNegativeListener negative = null;
        ItemPositiveListener positive = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PermissionDialog item = this.item;
        // With a null item neither listener is fetched, so both views get a null listener and lose
        // any earlier click handler.
        if ((dirtyFlags & 0x3L) != 0L) {

            if (item != null) {

                // read item::onCancel
                negative = this.negativeListener;
                if (negative == null) {
                    negative = new ItemNegativeListener();
                    this.negativeListener = negative;
                }
                negative.item = item;

                // read item::onConfirm
                positive = this.positiveListener;
                if (positive == null) {
                    positive = new ItemPositiveListener();
                    this.positiveListener = positive;
                }
                positive.item = item;
            }
            this.button.setOnClickListener(positive);
            // The cancel view acts as the negative action and runs onCancel.
            this.cancelView.setOnClickListener(negative);
        }
    }
}
