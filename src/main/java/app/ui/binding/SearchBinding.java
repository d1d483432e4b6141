/*
 * Holds the search screen's views: the search field, the finish and search buttons, the result
 * list and the toolbar, plus the root view itself. The activity field holds the SearchAct given to
 * setActivity, which the subclass wires to both buttons.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import hd.videoplayer.powerful.modules.search.SearchAct;

public abstract class SearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView finishButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The root layout, where the no-results snackbar is shown.
   */
  @NonNull
  public final View contentLayout;

  public SearchAct activity;

  public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEdit, ImageView finishButton, ImageView searchButton,
      RecyclerView recyclerView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.finishButton = finishButton;
    this.searchButton = searchButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    // Taken from the root passed to the base constructor rather than from a separate argument, so
    // it is the same view the binding was built on.
    this.contentLayout = _root;
  }

  public abstract void setActivity(SearchAct activity);
}
