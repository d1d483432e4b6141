/*
 * Click handler that puts the main screen into batch selection mode, the same action as the
 * popup's batch item.
 */
package app.main.actions;

import android.view.View;

import hd.videoplayer.powerful.modules.main.MainAct;

/** 批量管理视频 */
public final class MainClickListener implements View.OnClickListener {
    public final MainAct activity;

    public MainClickListener(MainAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.enterBatchMode();
    }

}
