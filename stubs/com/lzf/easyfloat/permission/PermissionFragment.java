package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

/**
 * Stand-in for EasyFloat 1.x's PermissionFragment (not served): a fragment without a view that
 * opens the overlay permission screen and, back from it, reports the permission and goes away.
 */
public class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 199;

    static OnPermissionResult onPermissionResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        OnPermissionResult result = onPermissionResult;
        onPermissionResult = null;
        if (result != null) {
            result.permissionResult(PermissionUtils.checkPermission(activity));
        }
    }
}
