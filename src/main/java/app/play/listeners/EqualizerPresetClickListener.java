/*
 * Applies an equalizer preset picked from the activity's preset list: it saves the picked index as
 * the default, passes the preset's codes to the activity as band levels and as dB values, then
 * redraws the whole list.
 */
package app.play.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.ads.AppConfig;
import d.a.a.model.KeyedValue;
import hd.videoplayer.powerful.modules.play.PlayAct;

import java.util.Objects;

public final class EqualizerPresetClickListener implements OnItemClickListener {
    public final PlayAct activity;

    public EqualizerPresetClickListener(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int index) {
        PlayAct playAct = this.activity;
        Objects.requireNonNull(playAct);
        // Taps are ignored while the equalizer is turned off in settings, and a position with no
        // item does nothing.
        if (AppConfig.isEqualizerEnabled()) {
            KeyedValue item = (KeyedValue) playAct.equalizerAdapter.getItem(index);
            if (item != null) {
                SharedPreferences.Editor editor = AppConfig.prefsEditor();
                // The saved value is the list position, so reordering the presets changes which
                // preset it points to.
                editor.putInt("equalizerDefault", index);
                editor.apply();
                playAct.applyBandLevels(item.codes);
                playAct.applyBandDb(item.codes);
                playAct.equalizerAdapter.notifyDataSetChanged();
            }
        }
    }
}
