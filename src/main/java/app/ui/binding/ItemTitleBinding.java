/*
 * Exposes a single title TextView and the KeyedValue last given to setTitleInfo, which the
 * subclass reads when it rebinds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import d.a.a.model.KeyedValue;

public abstract class ItemTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  /**
   * Null until setTitleInfo is called; a null value leaves the title text empty.
   */
  public KeyedValue titleInfo;

  public ItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setTitleInfo(KeyedValue titleInfo);
}
