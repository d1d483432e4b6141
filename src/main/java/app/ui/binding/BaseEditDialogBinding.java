package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialogs.InputDialog;

/**
 * Base for the text input dialog: holds the edit field, title, counter and confirm views plus the
 * values bound to them.
 */
public abstract class BaseEditDialogBinding extends ViewDataBinding {

    /**
     * Length limit applied to editText through an InputFilter.LengthFilter at the next rebind.
     */
    public int maxLength;

    public InputDialog viewModel;

    // views
    public final TextView counterView;
    /**
     * Kept for subclasses; the shown binding sets no listener or tag on it.
     */
    public final TextView confirmView;
    public final EditText editText;
    public final TextView titleView;

    public BaseEditDialogBinding(Object bindingComponent, View root, int localFieldCount, EditText editText, TextView titleView, TextView counterView, TextView confirmView) {
        super(bindingComponent, root, localFieldCount);

        this.editText = editText;
        this.titleView = titleView;
        this.counterView = counterView;
        this.confirmView = confirmView;
    }

    public abstract void setViewModel(InputDialog viewModel);

    public abstract void setMaxLength(int maxLength);
}
