/*
 * After an ad closes, opens the password screen. With no password stored, it first shows a toast
 * and starts PasswordAct with false; otherwise it starts PasswordAct with true.
 */
package app.main.actions;

import android.text.TextUtils;

import app.ads.AdManager;
import app.ads.AppConfig;
import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.main.MainAct;
import hd.videoplayer.powerful.modules.password.PasswordAct;

/** 打开密码界面 */
public final class PasswordAction implements AdManager.AdCloseListener {
    public final MainAct activity;

    public PasswordAction(MainAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed(int kind) {
        String password = AppConfig.getPassword();
        // isEmpty treats both null and an empty string as no password. The ad kind is not used.
        if (TextUtils.isEmpty(password)) {
            AppConfig.showToast(activity, activity.getString(R.string.first_set_password));
            PasswordAct.start(activity, false);
        }
        else {
            PasswordAct.start(activity, true);
        }
    }

}
