/*
 * Handles the cancel button of the floating-window permission dialog: it clears the activity's
 * floatingStarted flag and dismisses the dialog, ignoring which button index was passed.
 */
package app.play.listeners;

import android.content.DialogInterface;

import hd.videoplayer.powerful.modules.play.PlayAct;

public final class WindowPermissionCancelListener implements DialogInterface.OnClickListener {
    public final PlayAct activity;

    public WindowPermissionCancelListener(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.floatingStarted = false;
        dialogInterface.dismiss();
    }
}
