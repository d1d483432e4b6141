/*
 * Shows a toast for each screenshot result, which arrives as a path string: a failure message when
 * the path is empty, otherwise the success text, a colon and the path.
 */
package app.play.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.ads.AppConfig;
import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.play.PlayAct;

import java.util.Objects;

public final class ScreenshotSavedObserver implements Observer {
    public final PlayAct activity;

    public ScreenshotSavedObserver(PlayAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        PlayAct activity = this.activity;
        String str = (String) obj;
        Objects.requireNonNull(activity);
        // TextUtils.isEmpty is true for both null and "", so either one gives the failure toast.
        if (TextUtils.isEmpty(str)) {
            AppConfig.showToast(activity, activity.getString(R.string.get_bitmap_fail));
            return;
        }
        AppConfig.showToast(activity, activity.getString(R.string.save_success) + ":" + str);
    }
}
