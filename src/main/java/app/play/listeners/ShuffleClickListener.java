/*
 * Flips the activity's shuffle flag on each click, saves it under "shuffle" and then redraws the
 * shuffle state.
 */
package app.play.listeners;

import android.view.View;

import app.ads.AppConfig;
import hd.videoplayer.powerful.modules.play.PlayAct;

public final class ShuffleClickListener implements View.OnClickListener {
    public final PlayAct activity;

    public ShuffleClickListener(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override
    public final void onClick(View view) {
        PlayAct playAct = this.activity;
        playAct.shuffleEnabled = !playAct.shuffleEnabled;
        AppConfig.prefsEditor().putBoolean("shuffle", this.activity.shuffleEnabled).apply();
        // updateShuffle runs after the flag has flipped, so it sees the new value.
        this.activity.updateShuffle();
    }
}
