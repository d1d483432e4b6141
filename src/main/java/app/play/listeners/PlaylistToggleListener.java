/*
 * Keeps no state of its own; each click reads the current visibility back from the playlist view.
 */
package app.play.listeners;

import android.view.View;

import hd.videoplayer.powerful.modules.play.PlayAct;

/**
 * Toggles the horizontal playlist view and matches the player controller timeout to it.
 */
public final class PlaylistToggleListener implements View.OnClickListener {
    public final PlayAct activity;

    public PlaylistToggleListener(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override
    public final void onClick(View view) {
        PlayAct playAct = this.activity;
        playAct.playListView.setVisibility(playAct.playListView.isShown() ? View.GONE : View.VISIBLE);
        // isShown is read after the change, so it reflects the new state; it is also false when an
        // ancestor is hidden, which gives the 5000 ms timeout, while an open playlist keeps the
        // controller up indefinitely.
        this.activity.binding.playViewBinding.playerView.setControllerShowTimeoutMs(this.activity.playListView.isShown() ? Integer.MAX_VALUE : 5000);
    }
}
