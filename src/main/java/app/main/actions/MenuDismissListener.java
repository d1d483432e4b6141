/*
 * Touch handler on the menu root that closes the popup on any touch and returns true to consume
 * the event.
 */
package app.main.actions;

import android.view.MotionEvent;
import android.view.View;

/** 弹出菜单 --> 退出 */
public final class MenuDismissListener implements View.OnTouchListener {
    public final MainPopup popup;

    public MenuDismissListener(MainPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        popup.dismiss();
        return true;
    }

}
