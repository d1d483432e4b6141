/*
 * Activity base that fills viewModel from provideViewModel during initData, which
 * BaseActivity.onCreate calls before initViews.
 */
package d.a.a.base;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseVmActivity<B extends ViewDataBinding, VM extends ViewModel> extends BaseActivity<B>
        implements ViewModelSupplier<VM> {

    public VM viewModel;

    @Override
    public void initData() {
        viewModel = provideViewModel();
    }

    /**
     * 获取ViewModel
     *
     * @param <T>      ViewModel类型
     * @param cls      Class for ViewModel
     * @return T       ViewModel
     */
    public <T extends ViewModel> T obtainViewModel(Class<T> cls) {
        T t = new ViewModelProvider(this).get(cls);
        // ViewModels that are also LifecycleObserver are passed with this activity to
        // ActivityViewModelHelper.register; the provider returns the instance already held for
        // this activity when one exists.
        if (LifecycleObserver.class.isAssignableFrom(cls)) {
            ActivityViewModelHelper.register(this, (LifecycleObserver) t);
        }
        return t;
    }

}
