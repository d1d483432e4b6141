/*
 * Saves bass boost strength from a seek bar and applies it at once to the player's BassBoost
 * effect when that effect exists and is enabled.
 */
package app.play.listeners;

import android.content.SharedPreferences;
import android.media.audiofx.BassBoost;
import android.widget.SeekBar;

import app.ads.AppConfig;
import hd.videoplayer.powerful.modules.play.PlayAct;

public class BassBoostSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayAct activity;

    public BassBoostSeekListener(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are handled, so progress set from code neither rewrites the preference
        // nor touches the effect.
        if (fromUser) {
            SharedPreferences.Editor edit = AppConfig.prefsEditor();
            edit.putInt("bassBoost", progress);
            edit.apply();
            PlayAct playAct = this.activity;
            short strength = (short) progress;
            BassBoost bassBoost = playAct.bassBoost;
            // The preference is written even when the effect is null or disabled.
            if (bassBoost != null && bassBoost.getEnabled()) {
                playAct.bassBoost.setStrength(strength);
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
