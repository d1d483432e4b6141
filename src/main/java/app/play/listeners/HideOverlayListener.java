package app.play.listeners;

import android.view.View;

import hd.videoplayer.powerful.modules.play.PlayAct;

public final class HideOverlayListener implements View.OnClickListener {

  public final PlayAct activity;

  public HideOverlayListener(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.binding.equalizerBinding.cardView.setVisibility(View.GONE);
  }
}
