/*
 * Startup screen that initializes the mobile ads SDK, preloads an interstitial, records the
 * external storage root as the app's storage path, and then asks at runtime for storage read and
 * write permission. A grant goes to MainNavigationCallback and a denial to
 * PermissionRequestCallback. While this screen is shown it consumes every key event. A result for
 * request code 123 starts the permission request again.
 */
package hd.videoplayer.powerful.modules;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.KeyEvent;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.ads.MobileAds;
import com.yanzhenjie.permission.AndPermission;

import d.a.a.base.BaseVmActivity;
import app.dialogs.MainNavigationCallback;
import app.dialogs.PermissionDialog;
import app.dialogs.PermissionRequestCallback;
import app.ads.AdManager;
import app.ads.AppConfig;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.main.MainVM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


public class FirstAct extends BaseVmActivity implements PermissionDialog.PermissionDialogListener {

    @Override
    public void initViews() {
        MobileAds.initialize(this);

        AdManager.AdManagerHolder.instance.loadInterstitial(this, "ca-app-pub-0000000000000000/0000000000");
        // The storage path is stored before the permission request starts, so both permission
        // callbacks can already read it.
        AppConfig.setStoragePath(Environment.getExternalStorageDirectory().getPath());

        requestStoragePermissions();
    }

    public final void requestStoragePermissions() {
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        AndPermission.with(this).runtime().permission(permissions)
                .onGranted(new MainNavigationCallback(this))
                .onDenied(new PermissionRequestCallback(this))
                .start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_first;
    }

    @Override
    public ViewModel provideViewModel() {
        return obtainViewModel(MainVM.class);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true without calling super stops each key, including Back, from reaching the
        // views or the activity's back handling.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored after the super call.
        if (requestCode == 123) {
            requestStoragePermissions();
        }
    }
}
