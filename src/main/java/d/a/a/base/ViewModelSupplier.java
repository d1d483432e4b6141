package d.a.a.base;

import b.q.y;

public interface ViewModelSupplier<VM extends y>{

    /**
     * 获取ViewModel实例
     *
     */
    public VM provideViewModel() ;
}
