package app.settings;

import app.ads.AdManager;

import hd.videoplayer.powerful.modules.setting.SettingsAct;

/**
 * Singleton close listener for settings; reads the ad state and otherwise ignores the close code.
 */
public final class SettingsDismissCallback implements AdManager.AdCloseListener {
    public static final SettingsDismissCallback instance = new SettingsDismissCallback();

    @Override
    public final void onAdClosed(int code) {
        int adState = SettingsAct.DEFAULT_STATE;
    }
}
