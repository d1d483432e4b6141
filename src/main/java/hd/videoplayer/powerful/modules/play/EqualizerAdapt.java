/*
 * Shows equalizer presets from a list of KeyedValue entries as title tiles and highlights the tile
 * whose adapter position equals the saved default preset index. bindItem attaches the entry to the
 * generated item binding, and convert then restyles the title. When the equalizer is turned off in
 * AppConfig, every tile gets the unselected look, so no preset appears chosen.
 */
package hd.videoplayer.powerful.modules.play;

import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ItemTitleBinding;
import d.a.a.model.KeyedValue;
import app.ads.AppConfig;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.common.BaseBindingViewHolder;
import hd.videoplayer.powerful.common.BaseDataBindingAdapter;

import java.util.List;

public class EqualizerAdapt extends BaseDataBindingAdapter {

    public EqualizerAdapt(List<KeyedValue> KeyedValues) {
        super(R.layout.item_equalizer, KeyedValues);
    }

    @Override
    public void bindItem(ViewDataBinding binding, Object item) {
        ItemTitleBinding itemBinding = (ItemTitleBinding) binding;
        itemBinding.setTitleInfo((KeyedValue) item);
    }

    @Override
    public void convert(BaseBindingViewHolder helper, Object item) {
        KeyedValue keyedValue = (KeyedValue) item;
        ItemTitleBinding binding = (ItemTitleBinding) helper.getBinding();
        if (AppConfig.isEqualizerEnabled()) {
            // The saved default is an index, so the list order must match the order it was stored
            // in; for example, a default of 2 highlights the third tile.
            if (AppConfig.getEqualizerDefault() == helper.getAdapterPosition()) {
                binding.titleText.setBackgroundResource(R.drawable.ic_eq_select);
                binding.titleText.setTextColor(Color.WHITE);
            } else {
                binding.titleText.setBackgroundResource(R.drawable.ic_eq_select_nor);
                binding.titleText.setTextColor(ContextCompat.getColor(App.instance, R.color.colorPrimary));
            }
        } else {
            // Both branches set the background and the colour because view holders are recycled,
            // so a holder that was highlighted before is reset here.
            binding.titleText.setBackgroundResource(R.drawable.ic_eq_select_nor);
            binding.titleText.setTextColor(ContextCompat.getColor(App.instance, R.color.colorPrimary));
        }
    }

}
