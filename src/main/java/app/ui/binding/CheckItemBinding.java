/*
 * Binds a NameValuePair to a row layout. setItem stores the pair and sets a dirty bit, and
 * requestRebind schedules executeBindings. That pass copies the key into title and the value into
 * subtitle, and leaves the check box unchecked and gone. The flags are read and cleared under the
 * object lock, so a setter called after the snapshot leaves its bit for the next pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import d.a.a.model.NameValuePair;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CheckItemBinding extends BaseCheckItemBinding {

    // views
    public final ConstraintLayout root;
    public final TextView subtitle;

    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidation; the value is all ones until the
     * constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public CheckItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 4-slot array, read by the casts below as 0 root layout, 1 title, 2
        // subtitle and 3 check box.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private CheckItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CheckBox) bindings[3],
                (TextView) bindings[1]);

        this.checkBox.setTag(null);

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        this.subtitle = (TextView) bindings[2];
        this.subtitle.setTag(null);

        this.title.setTag(null);

        // root here is the View parameter, which shadows the field of the same name; tagging it
        // lets this binding be found from the view, and invalidateAll then requests the first
        // pass.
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
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(NameValuePair item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean checkBoxEnabled = false;
        int checkBoxVisibility = 0;
        String itemValue = null;
        String itemKey = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NameValuePair item = this.item;
        // Runs when setItem (0x1) or invalidateAll (0x2) marked the binding; with a null item the
        // check box ends up disabled and both texts are set to null.
        if ((dirtyFlags & 3L) != 0L) {
            if (item != null) {
                checkBoxEnabled = true;
                itemValue = item.value;
                itemKey = item.key;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= 0x4L;
            }
            // The checkbox is hidden on every bind, with or without an item.
            checkBoxVisibility = View.GONE;
        }


        if ((dirtyFlags & 3L) != 0L) {
            // Example: key "Speed" and value "1.0x" give title "Speed", subtitle "1.0x" and an
            // enabled but hidden check box, which is unchecked if it was checked before.
            if (this.checkBox.isChecked()) {
                this.checkBox.setChecked(false);
            }
            this.checkBox.setEnabled(checkBoxEnabled);
            this.checkBox.setVisibility(checkBoxVisibility);
            TextViewBindingAdapter.setText(this.subtitle, itemValue);
            TextViewBindingAdapter.setText(this.title, itemKey);
        }
    }
}
