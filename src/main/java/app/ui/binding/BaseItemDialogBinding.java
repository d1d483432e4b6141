package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.dialogs.PermissionDialog;

/**
 * Base for the permission dialog with a button and a cancelView; the icon and titleView arguments are
 * not stored.
 */
public abstract class BaseItemDialogBinding extends ViewDataBinding {

    public PermissionDialog item;

    // views
    public final MaterialButton button;
    public final TextView cancelView;

    public BaseItemDialogBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, MaterialButton button, TextView cancelView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);

        this.button = button;
        this.cancelView = cancelView;
    }

    /**
     * Setting the item rebinds the click listeners to this dialog.
     */
    public abstract void setItem(PermissionDialog item);
}
