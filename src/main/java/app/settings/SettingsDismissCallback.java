package app.settings;

import app.ads.AdManager;

/**
 * Singleton close listener for settings; keeps no ad state and otherwise ignores the close code.
 */
public final class SettingsDismissCallback implements AdManager.AdCloseListener {
    public static final SettingsDismissCallback instance = new SettingsDismissCallback();

    @Override
    public final void onAdClosed(int code) {
    }
}
