/*
 * Cycles the activity's repeat mode on each click, redraws it through updateRepeat and saves the
 * new mode to preferences.
 */
package app.play.listeners;

import android.view.View;

import app.ads.AppConfig;
import hd.videoplayer.powerful.modules.play.PlayAct;

public final class RepeatModeClickListener implements View.OnClickListener {
    public final PlayAct activity;

    public RepeatModeClickListener(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override
    public final void onClick(View view) {
        PlayAct playAct = this.activity;
        int mode = playAct.repeatMode;
        // The cycle is 0 to 2 to 1 to 0; any other value is left unchanged but is still redrawn
        // and saved.
        if (mode == 0) {
            playAct.repeatMode = 2;
        } else if (mode == 2) {
            playAct.repeatMode = 1;
        } else if (mode == 1) {
            playAct.repeatMode = 0;
        }
        playAct.updateRepeat();
        AppConfig.prefsEditor().putInt("repeatMode", playAct.repeatMode).apply();
    }
}
