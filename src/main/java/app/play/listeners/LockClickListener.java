/*
 * Locks the player screen by turning off the player's controller, hiding it if it is showing, and
 * revealing the lock button.
 */
package app.play.listeners;

import android.view.View;

import hd.videoplayer.powerful.modules.play.PlayAct;

public final class LockClickListener implements View.OnClickListener {

  public final PlayAct activity;

  public LockClickListener(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // With the controller disabled, taps on the player no longer bring the controller back.
    activity.binding.playViewBinding.playerView.setUseController(false);
    activity.binding.playViewBinding.playerView.hideController();
    activity.binding.lockButton.setVisibility(View.VISIBLE);
  }
}
