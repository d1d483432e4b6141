package app.play.listeners;

import android.widget.CompoundButton;

import app.ads.AppConfig;
import hd.videoplayer.powerful.modules.play.PlayAct;

public final class EqualizerCheckedListener implements CompoundButton.OnCheckedChangeListener {

  public final PlayAct activity;

  public EqualizerCheckedListener(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // The preference is saved before setupEqualizer runs, so that call sees the new value.
    AppConfig.prefsEditor().putBoolean("equalizerOpen", isChecked).apply();
    activity.setupEqualizer();
    // The adapter is redrawn so the equalizer rows match the new on/off state.
    activity.equalizerAdapter.notifyDataSetChanged();
  }
}
