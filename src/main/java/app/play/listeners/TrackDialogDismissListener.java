/*
 * Clears the activity's trackDialogShowing flag whenever the dialog it is registered on is
 * dismissed, marking the track dialog as no longer open.
 */
package app.play.listeners;

import android.content.DialogInterface;

import hd.videoplayer.powerful.modules.play.PlayAct;

public final class TrackDialogDismissListener implements DialogInterface.OnDismissListener {

  public final PlayAct activity;

  public TrackDialogDismissListener(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    activity.trackDialogShowing = false;
  }
}
