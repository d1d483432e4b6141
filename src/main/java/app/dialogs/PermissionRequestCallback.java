package app.dialogs;

import com.yanzhenjie.permission.Action;

import hd.videoplayer.powerful.modules.FirstAct;

import java.util.List;

/**
 * Storage access refused: the permission dialog explains and leads to the app's settings.
 */
public final class PermissionRequestCallback implements Action<List<String>> {
    public final FirstAct activity;

    public PermissionRequestCallback(FirstAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(List<String> permissions) {
        // Each refusal shows a new dialog. The tag names it in the fragment manager.
        new PermissionDialog().show(activity.getSupportFragmentManager(), "permissionDialog");
    }
}
