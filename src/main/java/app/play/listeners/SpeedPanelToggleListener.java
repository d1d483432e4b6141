/*
 * Toggles the speed card and keeps the player's controller on screen for as long as the card is
 * shown.
 */
package app.play.listeners;

import android.view.View;

import hd.videoplayer.powerful.modules.play.PlayAct;

public final class SpeedPanelToggleListener implements View.OnClickListener {

  public final PlayAct activity;

  public SpeedPanelToggleListener(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.binding.speedBinding.cardView.setVisibility(activity.binding.speedBinding.cardView.isShown() ? View.GONE : View.VISIBLE);
    // isShown is read again after the change. An open card sets the timeout to Integer.MAX_VALUE,
    // and a closed one restores 5000 ms.
    activity.binding.playViewBinding.playerView.setControllerShowTimeoutMs(activity.binding.speedBinding.cardView.isShown() ? Integer.MAX_VALUE : 5000);
  }
}
