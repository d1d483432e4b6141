/*
 * Contract through which BaseVmActivity and BaseVmFragment obtain their viewModel.
 */
package d.a.a.base;

import androidx.lifecycle.ViewModel;

public interface ViewModelSupplier<VM extends ViewModel>{

    /**
     * 获取ViewModel实例
     *
     */
    public VM provideViewModel() ;
}
