package app.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import app.ui.binding.BaseItemDialogBinding;
import d.a.a.base.BaseDialogFragment;

import hd.video.player.powerful.R;

/**
 * Tells that storage access was refused. Confirm opens the app's settings, and the screen asks
 * again when it gets result 123; cancel closes the screen, which can do nothing without access.
 */
public class PermissionDialog extends BaseDialogFragment<BaseItemDialogBinding> {

    public interface PermissionDialogListener {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public boolean isCancelable() {
        // Back and outside taps cannot close it, so the user has to choose confirm or cancel.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setItem(this);
    }

    public void onConfirm() {
        // The package URI opens this app's own details page in settings rather than the general
        // settings list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 123);
        dismiss();
    }

    public void onCancel() {
        dismiss();
        activity.finish();
    }
}
