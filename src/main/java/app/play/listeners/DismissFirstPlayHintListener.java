/*
 * Hides the first-play hint overlay and stores firstPlay as false in the app preferences, so the
 * dismissal is remembered.
 */
package app.play.listeners;

import android.view.View;

import app.ads.AppConfig;
import hd.videoplayer.powerful.modules.play.PlayAct;

public final class DismissFirstPlayHintListener implements View.OnClickListener {

  public final PlayAct activity;

  public DismissFirstPlayHintListener(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.binding.firstPlayView.setVisibility(View.GONE);
    // apply() writes the preference asynchronously, so the click is not blocked by disk I/O.
    AppConfig.prefsEditor().putBoolean("firstPlay", false).apply();
  }
}
