package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener for player gestures and dismissal; every callback is a no-op.
 */
public class PlayerControlListener implements c.d.a.d.d_2 {

    public PlayerControlListener(PlayerManager manager) {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void a(View v, MotionEvent e) {
    }

    @Override
    public void b(View v, MotionEvent e) {
    }

    @Override
    public void c(View v) {
    }

    @Override
    public void e(View v) {
    }

    @Override
    public void f(View v) {
    }

    @Override
    public void d(boolean isLongClick, String password, View v) {
    }
}
