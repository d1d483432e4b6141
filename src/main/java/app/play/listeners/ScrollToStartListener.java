/*
 * Scrolls the activity's actionScroll view back to its left end when clicked, by calling
 * fullScroll with FOCUS_LEFT.
 */
package app.play.listeners;

import android.view.View;

import hd.videoplayer.powerful.modules.play.PlayAct;

public final class ScrollToStartListener implements View.OnClickListener {

  public final PlayAct activity;

  public ScrollToStartListener(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.actionScroll.fullScroll(View.FOCUS_LEFT);
  }
}
