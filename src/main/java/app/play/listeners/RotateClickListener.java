/*
 * Keeps only the activity reference; each click calls the player manager's toggle, and the clicked
 * view is not used.
 */
package app.play.listeners;

import android.view.View;

import hd.videoplayer.powerful.modules.play.PlayAct;

/**
 * Toggles the screen orientation through the activity's player manager.
 */
public final class RotateClickListener implements View.OnClickListener {
    public final PlayAct activity;

    public RotateClickListener(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override
    public final void onClick(View view) {
        this.activity.playerManager.toggleOrientation();
    }
}
