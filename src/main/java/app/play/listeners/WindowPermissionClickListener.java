/*
 * Starts the floating window at once when overlay permission is already held. Otherwise it asks
 * first through a dialog whose positive button goes to PermissionDialogClickListener and whose
 * negative button cancels.
 */
package app.play.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lzf.easyfloat.permission.PermissionUtils;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.play.PlayAct;

public final class WindowPermissionClickListener implements View.OnClickListener {
    public final PlayAct activity;

    public WindowPermissionClickListener(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override
    public final void onClick(View view) {
        PlayAct playAct = this.activity;
        if (PermissionUtils.checkPermission(playAct)) {
            playAct.startFloatingWindow();
            return;
        }
        // Both button listeners get the same activity; the cancel one resets floatingStarted, and
        // show() builds and displays the dialog in one call.
        AlertDialog.Builder builder = new AlertDialog.Builder(playAct);
        String string = playAct.getString(R.string.window_tip);
        builder.setMessage(string);
        builder.setPositiveButton(playAct.getString(R.string.to_open), new PermissionDialogClickListener(playAct));
        builder.setNegativeButton(playAct.getString(R.string.cancel), new WindowPermissionCancelListener(playAct));
        builder.show();
    }
}
