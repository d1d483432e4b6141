/*
 * Routes a click on the player's back control to the activity's onBackPressed, so it behaves like
 * the system back key.
 */
package app.play.listeners;

import android.view.View;

import hd.videoplayer.powerful.modules.play.PlayAct;

public final class BackClickListener implements View.OnClickListener {

  public final PlayAct activity;

  public BackClickListener(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
