/*
 * Receives the floating-window permission result and starts the activity's floating window only
 * when permission was granted; a denial does nothing.
 */
package app.play.listeners;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

import hd.videoplayer.powerful.modules.play.PlayAct;

import java.util.Objects;

public final class FloatingWindowPermissionListener implements OnPermissionResult {
    public final PlayAct activity;

    public FloatingWindowPermissionListener(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override
    public final void permissionResult(boolean granted) {
        PlayAct playAct = this.activity;
        // Throws NullPointerException if the listener was built with a null activity.
        Objects.requireNonNull(playAct);
        if (granted) {
            playAct.startFloatingWindow();
        }
    }
}
