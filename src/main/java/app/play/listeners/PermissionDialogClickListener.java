/*
 * Reacts to a dialog button by asking EasyFloat's PermissionUtils for the floating-window
 * permission, with the result going to a FloatingWindowPermissionListener for the activity.
 */
package app.play.listeners;

import android.content.DialogInterface;

import com.lzf.easyfloat.permission.PermissionUtils;

import hd.videoplayer.powerful.modules.play.PlayAct;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

  public final PlayAct activity;

  public PermissionDialogClickListener(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The which argument is not checked, so every button that uses this listener starts the
    // request; the dialog is dismissed afterwards.
    FloatingWindowPermissionListener onPermissionResult = new FloatingWindowPermissionListener(activity);
    PermissionUtils.requestPermission(activity, onPermissionResult);
    dialog.dismiss();
  }
}
