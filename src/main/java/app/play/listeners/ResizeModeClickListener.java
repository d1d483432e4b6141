/*
 * Cycles the activity's video resize mode on each click, applies it through updateResize and saves
 * the mode to preferences.
 */
package app.play.listeners;

import android.view.View;

import app.ads.AppConfig;
import hd.videoplayer.powerful.modules.play.PlayAct;

public final class ResizeModeClickListener implements View.OnClickListener {
    public final PlayAct activity;

    public ResizeModeClickListener(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override
    public final void onClick(View view) {
        PlayAct playAct = this.activity;
        int mode = playAct.resizeMode;
        // The cycle is 0 to 3 to 4 to 0 and skips 1 and 2; any other value is left as is but is
        // still applied and saved.
        if (mode == 0) {
            playAct.resizeMode = 3;
        } else if (mode == 3) {
            playAct.resizeMode = 4;
        } else if (mode == 4) {
            playAct.resizeMode = 0;
        }
        playAct.updateResize();
         AppConfig.prefsEditor().putInt("resizeMode", playAct.resizeMode).apply();
    }
}
