package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialogs.InputDialog;

/**
 * Base for the text input dialog: holds the edit field, tip, cancel and confirm views plus the
 * values bound to them.
 */
public abstract class BaseEditDialogBinding extends ViewDataBinding {

    /**
     * Length limit applied to editText through an InputFilter.LengthFilter at the next rebind.
     */
    public int maxLength;

    public InputDialog viewModel;

    // views
    public final TextView confirmView;
    /**
     * Kept for subclasses; the shown binding sets no listener or tag on it.
     */
    public final TextView tipView;
    public final EditText editText;
    public final TextView cancelView;

    public BaseEditDialogBinding(Object bindingComponent, View root, int localFieldCount, EditText editText, TextView cancelView, TextView confirmView, TextView tipView) {
        super(bindingComponent, root, localFieldCount);

        this.editText = editText;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.tipView = tipView;
    }

    public abstract void setViewModel(InputDialog viewModel);

    public abstract void setMaxLength(int maxLength);
}
