package hd.videoplayer.powerful.common;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A list row holder that keeps the data binding of its row view.
 */
public class BaseBindingViewHolder extends BaseViewHolder {

    private final ViewDataBinding binding;

    public BaseBindingViewHolder(View view) {
        super(view);
        // Bound once per holder, so a recycled row reuses the same binding object.
        binding = DataBindingUtil.bind(view);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
