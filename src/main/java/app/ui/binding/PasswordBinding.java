/*
 * Gives callers the password screen's views: four oval views, a recycler view, a toolbar, a title
 * text and a reset button, each stored once in a final field. The activity field holds the
 * PasswordAct given to setActivity, which the subclass wires to the reset button. setViewModel is
 * declared for a PasswordVM.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import hd.videoplayer.powerful.modules.password.PasswordAct;
import hd.videoplayer.powerful.modules.password.PasswordVM;

public abstract class PasswordBinding extends ViewDataBinding {
  @NonNull
  public final View ovalView1;

  @NonNull
  public final View ovalView2;

  @NonNull
  public final View ovalView3;

  @NonNull
  public final View ovalView4;

  /**
   * Null until setActivity is called; while it is null the subclass installs no click listener on
   * the reset button.
   */
  public PasswordAct activity;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView resetButton;

  public PasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ovalView1, View ovalView2, View ovalView3, View ovalView4,
      RecyclerView recyclerView, Toolbar toolbar, TextView titleText, TextView resetButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ovalView1 = ovalView1;
    this.ovalView2 = ovalView2;
    this.ovalView3 = ovalView3;
    this.ovalView4 = ovalView4;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.resetButton = resetButton;
  }

  public abstract void setActivity(PasswordAct activity);

  public abstract void setViewModel(PasswordVM viewModel);
}
