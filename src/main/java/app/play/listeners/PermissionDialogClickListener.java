package app.play.listeners;

import android.content.DialogInterface;

import c.d.a.e.a_2;
import hd.videoplayer.powerful.modules.play.PlayAct;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

  public final PlayAct activity;

  public PermissionDialogClickListener(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    FullscreenToggleListener onPermissionResult = new FullscreenToggleListener(activity);
    // Register the result callback, then attach the permission fragment
    a_2.a = onPermissionResult;
    // commitAllowingStateLoss lets this run after the state has been saved, at the risk of the
    // transaction being lost.
    activity.getFragmentManager().beginTransaction().add(new a_2(), activity.getLocalClassName())
        .commitAllowingStateLoss();
    dialog.dismiss();
  }
}
