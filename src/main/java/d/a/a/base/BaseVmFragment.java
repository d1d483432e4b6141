package d.a.a.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import b.q.i;
import b.q.y;
import b.q.z;

public abstract class BaseVmFragment<V extends ViewDataBinding, VM extends y> extends BaseListFragment<V>
        implements ViewModelSupplier<VM> {

    public VM viewModel;

    /**
     * 获取ViewModel
     *
     * @param <T>      ViewModel类型
     * @param cls      Class for ViewModel
     * @return T       ViewModel
     */
    public <T extends y> T obtainViewModel(Class<T> cls) {
        T t = new z(this).a(cls);
        if (i.class.isAssignableFrom(cls)) {
            FragmentViewModelHelper.register((i) t);
        }
        return t;
    }

    @Override
    public void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        viewModel = provideViewModel();
    }

}
