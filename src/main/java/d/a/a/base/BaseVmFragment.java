/*
 * Fragment base that fills viewModel from provideViewModel in onCreate, before onCreateView and
 * onViewCreated run.
 */
package d.a.a.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseVmFragment<V extends ViewDataBinding, VM extends ViewModel> extends BaseListFragment<V>
        implements ViewModelSupplier<VM> {

    public VM viewModel;

    /**
     * 获取ViewModel
     *
     * @param <T>      ViewModel类型
     * @param cls      Class for ViewModel
     * @return T       ViewModel
     */
    public <T extends ViewModel> T obtainViewModel(Class<T> cls) {
        // The provider is scoped to this fragment, not its activity, so each fragment gets its own
        // instance; observers are handed to FragmentViewModelHelper.register.
        T t = new ViewModelProvider(this).get(cls);
        if (LifecycleObserver.class.isAssignableFrom(cls)) {
            FragmentViewModelHelper.register(this, (LifecycleObserver) t);
        }
        return t;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = provideViewModel();
    }

}
