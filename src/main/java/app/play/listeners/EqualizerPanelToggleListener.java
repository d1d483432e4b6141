/*
 * Shows the equalizer card if it is not currently shown, and hides it if it is.
 */
package app.play.listeners;

import android.view.View;
import android.widget.FrameLayout;

import hd.videoplayer.powerful.modules.play.PlayAct;

public final class EqualizerPanelToggleListener implements View.OnClickListener {

  public final PlayAct activity;

  public EqualizerPanelToggleListener(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    FrameLayout frame = activity.binding.equalizerBinding.cardView;
    // isShown is true only when the card and every ancestor are visible and attached, so a card
    // hidden by a parent is set to VISIBLE.
    frame.setVisibility(frame.isShown() ? View.GONE : View.VISIBLE);
  }
}
