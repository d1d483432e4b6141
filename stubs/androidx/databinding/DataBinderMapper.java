// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime is not served): maps a
// layout to its binding class. The app's DataBinderMapperImpl implements it.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    // the layout id for a root view's tag "layout/<name>_0", or 0
    public abstract int getLayoutId(String tag);
}
