/*
 * Holds the playback activity together with one equalizer band index, for use as an equalizer seek
 * bar's band-change listener.
 */
package app.play.listeners;

import hd.videoplayer.powerful.modules.play.PlayAct;
import hd.videoplayer.powerful.widget.EqualizerSeekBar;

public final class EqualizerBandChangeListener implements EqualizerSeekBar.OnBandChangeListener {
    public final PlayAct activity;
    public final int band;

    public EqualizerBandChangeListener(PlayAct playAct, int band) {
        this.activity = playAct;
        this.band = band;
    }

}
