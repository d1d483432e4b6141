package hd.videoplayer.powerful.common;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A BaseQuickAdapter whose rows are data-bound layouts: each row's item is handed to bindItem
 * before convert, which subclasses override for what the binding doesn't cover.
 */
public abstract class BaseDataBindingAdapter extends BaseQuickAdapter<Object, BaseBindingViewHolder> {

    public BaseDataBindingAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseDataBindingAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public abstract void bindItem(ViewDataBinding binding, Object item);

    @Override
    public void onBindViewHolder(@NonNull BaseBindingViewHolder holder, int position) {
        ViewDataBinding binding = holder.getBinding();
        bindItem(binding, getItem(position));
        // Applies the new item's values now, so the row never shows the previous item for a frame.
        binding.executePendingBindings();
        // super runs afterwards, so convert sees a row that is already bound.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Empty by default; the binding alone fills the row.
     */
    @Override
    public void convert(@NonNull BaseBindingViewHolder holder, Object item) {
    }
}
