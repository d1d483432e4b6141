/*
 * Binds each NameValuePair to a setting row through the generated binding. Only bindItem is
 * overridden, so rows get no per-position styling.
 */
package hd.videoplayer.powerful.modules.setting;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.BaseCheckItemBinding;
import d.a.a.model.NameValuePair;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.common.BaseDataBindingAdapter;

import java.util.List;

public class SettingsAdapt extends BaseDataBindingAdapter {

    public SettingsAdapt(List<NameValuePair> data) {
        super(R.layout.item_setting, data);
    }

    @Override
    public void bindItem(ViewDataBinding binding, Object item) {
        BaseCheckItemBinding itemBinding = (BaseCheckItemBinding) binding;
        itemBinding.setItem((NameValuePair) item);
    }
}
