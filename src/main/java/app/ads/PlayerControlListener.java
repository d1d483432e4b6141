/*
 * Floating-window callbacks for the player that do nothing: show, hide, drag, touch and creation
 * results are all ignored, and the PlayerManager passed in is not kept.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

public class PlayerControlListener implements OnFloatCallbacks {

    public PlayerControlListener(PlayerManager manager) {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void touchEvent(View v, MotionEvent e) {
    }

    @Override
    public void drag(View v, MotionEvent e) {
    }

    @Override
    public void show(View v) {
    }

    @Override
    public void hide(View v) {
    }

    @Override
    public void dragEnd(View v) {
    }

    @Override
    public void createdResult(boolean isCreated, String msg, View v) {
    }
}
