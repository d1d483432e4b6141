package app.play.listeners;

import android.view.View;

import app.ui.binding.PlayBinding;
import hd.videoplayer.powerful.modules.play.PlayAct;

public final class HideOverlayListener implements View.OnClickListener {

  public final PlayAct activity;

  public HideOverlayListener(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    ((PlayBinding) activity.binding).equalizerBinding.cardView.setVisibility(View.GONE);
  }
}
