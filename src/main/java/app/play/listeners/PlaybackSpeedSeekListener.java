/*
 * Turns seek bar progress into a playback speed, saves it under "speed" and applies it to the
 * activity, for user drags only.
 */
package app.play.listeners;

import android.widget.SeekBar;

import app.ads.AppConfig;
import hd.videoplayer.powerful.modules.play.PlayAct;

import java.util.Objects;

public class PlaybackSpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayAct activity;

    public PlaybackSpeedSeekListener(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            PlayAct playAct = this.activity;
            Objects.requireNonNull(playAct);
            // Progress 0 gives 0.25x, 20 gives 1.0x and 100 gives 4.0x; larger progress gives
            // proportionally higher speeds.
            float speed = ((progress / 100.0f) * 3.75f) + 0.25f;
            AppConfig.prefsEditor().putFloat("speed", speed).apply();
            this.activity.setSpeed(speed);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
