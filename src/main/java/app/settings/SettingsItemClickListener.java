/*
 * Sends a click anywhere on a settings row to the activity's onSettingClick with its position, the
 * same handler the checkbox click uses.
 */
package app.settings;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import hd.videoplayer.powerful.modules.setting.SettingsAct;

public final class SettingsItemClickListener implements OnItemClickListener {
    public final SettingsAct activity;

    public SettingsItemClickListener(SettingsAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onSettingClick(position);
    }
}
