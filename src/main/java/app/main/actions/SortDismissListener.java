/*
 * Touch handler on the sort popup's root that closes it on any touch and returns true to consume
 * the event.
 */
package app.main.actions;

import android.view.MotionEvent;
import android.view.View;

/** 排序弹窗 --> 退出 */
public final class SortDismissListener implements View.OnTouchListener {
    public final SortPopup popup;

    public SortDismissListener(SortPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        popup.dismiss();
        return true;
    }

}
