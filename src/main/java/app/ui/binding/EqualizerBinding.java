/*
 * Holds direct references to the equalizer panel's views: a card, five band seek bars with their
 * labels, bass boost and virtualizer seek bars, an on/off switch, a close button and a preset
 * list. The concrete subclass looks up each view in the inflated layout and passes them all
 * through the constructor. The constructor stores them in final fields, so callers can read them
 * without findViewById. Nothing here binds data, and the fields stay fixed for the life of the
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import hd.videoplayer.powerful.widget.EqualizerSeekBar;

/**
 * Callers can hold this type while EqualizerBindingImpl does the view lookup and keeps the rebind
 * bookkeeping.
 */
public abstract class EqualizerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  /**
   * bandBar1 to bandBar5 come from the layout ids ending 1 to 5 in that order, and so do
   * bandLabel1 to bandLabel5.
   */
  @NonNull
  public final EqualizerSeekBar bandBar1;

  @NonNull
  public final EqualizerSeekBar bandBar2;

  @NonNull
  public final EqualizerSeekBar bandBar3;

  @NonNull
  public final EqualizerSeekBar bandBar4;

  @NonNull
  public final EqualizerSeekBar bandBar5;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView presetList;

  @NonNull
  public final SeekBar bassBoostBar;

  @NonNull
  public final SeekBar virtualizerBar;

  @NonNull
  public final SwitchCompat eqSwitch;

  @NonNull
  public final TextView bandLabel1;

  @NonNull
  public final TextView bandLabel2;

  @NonNull
  public final TextView bandLabel3;

  @NonNull
  public final TextView bandLabel4;

  @NonNull
  public final TextView bandLabel5;

  // the bass and virtualizer titles are passed in but not kept
  public EqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, EqualizerSeekBar equalizerSeekBar1,
      EqualizerSeekBar equalizerSeekBar2, EqualizerSeekBar equalizerSeekBar3,
      EqualizerSeekBar equalizerSeekBar4, EqualizerSeekBar equalizerSeekBar5,
      ImageView closeButton, RecyclerView recyclerView, SeekBar bassSeekBar,
      SeekBar virtualizerSeekBar,
      SwitchCompat eqSwitch, TextView bassTitle, TextView bandLabel1, TextView bandLabel2,
      TextView bandLabel3, TextView bandLabel4,
      TextView bandLabel5, TextView virtualizerTitle) {
    // _localFieldCount is the number of observable fields the base class tracks for this binding;
    // the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.bandBar1 = equalizerSeekBar1;
    this.bandBar2 = equalizerSeekBar2;
    this.bandBar3 = equalizerSeekBar3;
    this.bandBar4 = equalizerSeekBar4;
    this.bandBar5 = equalizerSeekBar5;
    this.closeButton = closeButton;
    this.presetList = recyclerView;
    this.bassBoostBar = bassSeekBar;
    this.virtualizerBar = virtualizerSeekBar;
    this.eqSwitch = eqSwitch;
    this.bandLabel1 = bandLabel1;
    this.bandLabel2 = bandLabel2;
    this.bandLabel3 = bandLabel3;
    this.bandLabel4 = bandLabel4;
    this.bandLabel5 = bandLabel5;
  }
}
