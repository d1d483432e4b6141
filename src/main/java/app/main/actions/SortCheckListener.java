/*
 * Persists the newly checked sort option and closes the sort popup. When a listener is set, it
 * also broadcasts change_sort through the main activity.
 */
package app.main.actions;

import android.widget.RadioGroup;

import app.ads.AppConfig;
import hd.videoplayer.powerful.modules.main.MainAct;

/** 排序弹窗 --> 选择 */
public final class SortCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SortPopup popup;

    public SortCheckListener(SortPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkId) {
        AppConfig.saveSort(checkId);
        if (popup.listener != null) {
            // The listener must be a MainSortCallback, because it is cast here.
            MainAct activity = ((MainSortCallback) popup.listener).activity;
            activity.broadcastIntent.putExtra("action_main", "change_sort");
            activity.sendBroadcast(activity.broadcastIntent);
        }
        popup.dismiss();
    }

}
