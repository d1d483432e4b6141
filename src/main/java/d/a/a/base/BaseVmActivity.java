package d.a.a.base;

import androidx.databinding.ViewDataBinding;

import b.q.i;
import b.q.y;
import b.q.z;

public abstract class BaseVmActivity<B extends ViewDataBinding, VM extends y> extends BaseActivity<B>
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
    public <T extends y> T obtainViewModel(Class<T> cls) {
        T t = new z(this).a(cls);
        if (i.class.isAssignableFrom(cls)) {
            ActivityViewModelHelper.register((i) t);
        }
        return t;
    }

}
