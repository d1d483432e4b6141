/*
 * Saves virtualizer strength from a seek bar and applies it at once to the player's Virtualizer
 * effect while that effect exists and is enabled.
 */
package app.play.listeners;

import android.content.SharedPreferences;
import android.media.audiofx.Virtualizer;
import android.widget.SeekBar;

import app.ads.AppConfig;
import hd.videoplayer.powerful.modules.play.PlayAct;

public class VirtualizerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayAct activity;

    public VirtualizerSeekListener(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count; progress changed from code leaves both the preference and the
        // effect alone.
        if (fromUser) {
            SharedPreferences.Editor edit = AppConfig.prefsEditor();
            edit.putInt("virtualizerStrength", progress);
            edit.apply();
            PlayAct playAct = this.activity;
            short strength = (short) progress;
            Virtualizer virtualizer = playAct.virtualizer;
            // The preference above is written even when the effect is null or disabled.
            if (virtualizer != null && virtualizer.getEnabled()) {
                playAct.virtualizer.setStrength(strength);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
