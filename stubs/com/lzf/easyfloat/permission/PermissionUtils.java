package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

/**
 * Stand-in for EasyFloat 1.x's PermissionUtils (not served): checks and requests the permission
 * to draw over other apps.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean checkPermission(Context context) {
        // Below Android 6 always true; the library checks vendor settings.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /** Opens the system's overlay permission screen; the result is read when the user returns. */
    public static void requestPermission(Activity activity, OnPermissionResult onPermissionResult) {
        PermissionFragment.onPermissionResult = onPermissionResult;
        activity.getFragmentManager().beginTransaction()
                .add(new PermissionFragment(), activity.getLocalClassName())
                .commitAllowingStateLoss();
    }
}
