/*
 * Holds the playback screen's views: three nested bindings for the equalizer panel, the speed
 * panel and the player view, plus lock and screenshot buttons and the light, position and volume
 * texts. The nested bindings are their own ViewDataBinding objects, and their view fields are
 * reached through this binding. The activity field holds the PlayAct given to setActivity.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import hd.videoplayer.powerful.modules.play.PlayAct;

public abstract class PlayBinding extends ViewDataBinding {
  @NonNull
  public final EqualizerBinding equalizerBinding;

  @NonNull
  public final View firstPlayView;

  @NonNull
  public final SpeedBinding speedBinding;

  @NonNull
  public final BasePlayerBinding playViewBinding;

  @NonNull
  public final ImageView lockButton;

  @NonNull
  public final ImageView screenshotButton;

  @NonNull
  public final TextView lightText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView volumeText;

  /**
   * Null until setActivity is called; the subclass reads it on each rebind to route lock button
   * clicks.
   */
  public PlayAct activity;

  public PlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EqualizerBinding equalizerBinding, View firstPlayView, SpeedBinding speedBinding,
      BasePlayerBinding playViewBinding, ImageView lockButton, ImageView screenshotButton,
      TextView lightText,
      TextView positionText, TextView volumeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.equalizerBinding = equalizerBinding;
    this.firstPlayView = firstPlayView;
    this.speedBinding = speedBinding;
    this.playViewBinding = playViewBinding;
    this.lockButton = lockButton;
    this.screenshotButton = screenshotButton;
    this.lightText = lightText;
    this.positionText = positionText;
    this.volumeText = volumeText;
  }

  public abstract void setActivity(PlayAct activity);
}
