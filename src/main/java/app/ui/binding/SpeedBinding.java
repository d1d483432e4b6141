/*
 * Holds the speed panel's seek bar, card and content text in final fields set once by the
 * constructor. It has no data fields or setters, so callers work with the views directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class SpeedBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar speedSeekBar;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView speedContentText;

  // the speed title is passed in but not kept
  public SpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar speedSeekBar, MaterialCardView cardView,
      TextView speedContentText, TextView speedTitle) {
    // _localFieldCount comes from the subclass, which passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.speedSeekBar = speedSeekBar;
    this.cardView = cardView;
    this.speedContentText = speedContentText;
  }
}
