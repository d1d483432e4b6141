/*
 * Abstract data binding for a checkable row that holds the check box, the title view and the
 * NameValuePair shown in them; setItem is left to a subclass such as CheckItemBinding, which also
 * schedules a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import d.a.a.model.NameValuePair;

public abstract class BaseCheckItemBinding extends ViewDataBinding {

    public NameValuePair item;

    // views
    public final CheckBox checkBox;
    public final TextView title;

    public BaseCheckItemBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox, TextView title) {
        super(bindingComponent, root, localFieldCount);

        this.checkBox = checkBox;
        this.title = title;
    }

    public abstract void setItem(NameValuePair item);
}
