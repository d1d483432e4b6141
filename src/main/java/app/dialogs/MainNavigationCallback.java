/*
 * Permission-library callback that replaces the launch activity with MainAct.
 */
package app.dialogs;

import android.content.Intent;

import com.yanzhenjie.permission.Action;

import hd.videoplayer.powerful.modules.FirstAct;
import hd.videoplayer.powerful.modules.main.MainAct;

import java.util.List;

/**
 * Storage access granted: the launch screen gives way to the main screen.
 */
public final class MainNavigationCallback implements Action<List<String>> {
    public final FirstAct activity;

    public MainNavigationCallback(FirstAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(List<String> permissions) {
        activity.startActivity(new Intent(activity, MainAct.class));
        // The permission list is ignored; finishing FirstAct after starting MainAct takes it off
        // the back stack, so Back from MainAct doesn't return to it.
        activity.finish();
    }
}
