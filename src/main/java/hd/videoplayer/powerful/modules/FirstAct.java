package hd.videoplayer.powerful.modules;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.KeyEvent;

import androidx.lifecycle.ViewModel;

import c.f.a.g.g_2;

import com.google.android.gms.ads.MobileAds;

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

/**
 * Launch screen that initializes ads, records the external storage root and then asks for storage
 * access before anything else runs.
 */
public class FirstAct extends BaseVmActivity implements PermissionDialog.PermissionDialogListener {

    @Override
    public void initViews() {
        MobileAds.initialize(this);

        AdManager.Holder.INSTANCE.loadInstAd(this, "ca-app-pub-0000000000000000/0000000000");
        AppConfig.setStoragePath(Environment.getExternalStorageDirectory().getPath());

        requestStoragePermissions();
    }

    /**
     * Fails fast with IllegalStateException when either storage permission is absent from the
     * manifest, so a manifest edit that drops one crashes here rather than silently never granting
     * access.
     */
    public final void requestStoragePermissions() {
        c.f.a.h.a_2 source = new c.f.a.h.a_2(this);
        c.f.a.g.h runtime = new c.f.a.g.h(source);
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // the permissions declared in the manifest are read once and cached
        if (c.f.a.g.h.b == null) {
            Context context = runtime.c.a();
            List<String> manifestPermissions;
            try {
                // 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions;
                // without that flag the array stays null and the check below always throws.
                String[] requestedPermissions = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
                if (requestedPermissions == null || requestedPermissions.length == 0) {
                    throw new IllegalStateException("You did not register any permissions in the manifest.xml.");
                }
                manifestPermissions = Arrays.asList(requestedPermissions);
            } catch (PackageManager.NameNotFoundException e) {
                throw new AssertionError("Package name cannot be found.");
            }
            ArrayList<String> appPermissions = new ArrayList<>(manifestPermissions);
            c.f.a.g.h.b = appPermissions;
            // Holding ADD_VOICEMAIL also counts as holding the voicemail-namespaced form, so both
            // names are added to the cache.
            if (appPermissions.contains("android.permission.ADD_VOICEMAIL")) {
                c.f.a.g.h.b.add("com.android.voicemail.permission.ADD_VOICEMAIL");
            }
        }
        for (String permission : permissions) {
            if (!c.f.a.g.h.b.contains(permission)) {
                String message = String.format("The permission %1$s is not registered in manifest.xml", permission);
                throw new IllegalStateException(message);
            }
        }
        // Both callbacks are attached before start(), so a result that comes back at once still
        // reaches them.
        g_2 request = c.f.a.g.h.a.a(runtime.c).a(permissions);
        c.f.a.g.a_2 baseRequest = (c.f.a.g.a_2) request;
        baseRequest.c_4 = new MainNavigationCallback(this);
        baseRequest.d = new PermissionRequestCallback(this);
        baseRequest.start();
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
        // Consumes every key event, including Back, so the user cannot leave while the permission
        // flow is in progress.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code this screen answers to; on return the permissions are asked for
        // again.
        if (requestCode == 123) {
            requestStoragePermissions();
        }
    }
}
