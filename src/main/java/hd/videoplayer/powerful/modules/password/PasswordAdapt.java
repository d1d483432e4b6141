/*
 * Binds each PIN pad label to one key cell, with R.layout.item_password_key as the cell layout.
 */
package hd.videoplayer.powerful.modules.password;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import hd.video.player.powerful.R;

import java.util.List;

/**
 * The PIN pad's twelve keys, one label each.
 */
public class PasswordAdapt extends BaseQuickAdapter<String, BaseViewHolder> {

    public PasswordAdapt(List<String> keys) {
        super(R.layout.item_password_key, keys);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String key) {
        // Only the label is bound; clicks are handled by the listener the activity sets on this
        // adapter.
        holder.setText(R.id.tv_key, key);
    }
}
