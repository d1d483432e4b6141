/*
 * Flips the activity's mute flag, stores the new value as the mute preference, and then lets
 * updateMute apply it.
 */
package app.play.listeners;

import android.view.View;

import app.ads.AppConfig;
import hd.videoplayer.powerful.modules.play.PlayAct;

public final class MuteToggleListener implements View.OnClickListener {

  public final PlayAct activity;

  public MuteToggleListener(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Each click inverts the current value, so two clicks restore the starting state.
    activity.mute = !activity.mute;
    AppConfig.prefsEditor().putBoolean("mute", activity.mute).apply();
    activity.updateMute();
  }
}
