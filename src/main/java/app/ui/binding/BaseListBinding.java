/*
 * Abstract data binding for a list screen that keeps the RecyclerView and SwipeRefreshLayout
 * handed in by a subclass constructor; the bound value is an AllVideosFragment, set through
 * setViewModel, which the concrete binding implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.video.AllVideosFragment;

public abstract class BaseListBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    public BaseListBinding(Object bindingComponent, View root, int localFieldCount,
                           RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(AllVideosFragment viewModel);
}
