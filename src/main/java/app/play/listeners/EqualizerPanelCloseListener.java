/*
 * Hides the equalizer card when its close control is clicked; EqualizerPanelToggleListener can
 * show the card again.
 */
package app.play.listeners;

import android.view.View;

import hd.videoplayer.powerful.modules.play.PlayAct;

public final class EqualizerPanelCloseListener implements View.OnClickListener {

  public final PlayAct activity;

  public EqualizerPanelCloseListener(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.binding.equalizerBinding.cardView.setVisibility(View.GONE);
  }
}
