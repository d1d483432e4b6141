/*
 * Sends clicks on a settings row's checkbox to the activity's onSettingClick with the row
 * position; clicks on other child views are ignored.
 */
package app.settings;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.setting.SettingsAct;

public final class SettingsItemChildClickListener implements OnItemChildClickListener {
    public final SettingsAct activity;

    public SettingsItemChildClickListener(SettingsAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Row clicks reach the same handler through SettingsItemClickListener, so the row and its
        // checkbox act alike.
        if (view.getId() == R.id.checkBox) {
            activity.onSettingClick(position);
        }
    }
}
