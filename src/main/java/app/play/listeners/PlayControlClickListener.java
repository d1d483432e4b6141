package app.play.listeners;

import android.view.View;

import hd.videoplayer.powerful.modules.play.PlayAct;

/**
 * Toggles play and pause through the activity's player manager.
 */
public final class PlayControlClickListener implements View.OnClickListener {
    public final PlayAct activity;

    public PlayControlClickListener(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override
    public final void onClick(View view) {
        this.activity.playerManager.toggleOrientation();
    }
}
