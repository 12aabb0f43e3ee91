/*
 * Asks the user for runtime permissions passed in the "permissions_params" extra and reports the
 * outcome through the PermissionCallback held by PermissionManager. onCreate first drops
 * permissions that are already granted; if none remain it reports success and closes at once.
 * Otherwise it requests the rest with request code 103, and onRequestPermissionsResult collects
 * each denied entry and calls onDenied or onGranted. onActivityResult with the same code re-checks
 * the stored missingPermissions list, so that list is shared state between the request and both
 * result paths.
 */
package com.evnotix.gamecenter.utils.permission;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import common.app.base.utils.permission.PermissionCallback;
import common.app.base.utils.permission.PermissionManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends FragmentActivity {
    /**
     * The callback is read from the singleton when the activity is constructed, so
     * PermissionManager must hold the callback before this activity is started.
     */
    public PermissionCallback resultCallback=PermissionManager.getInstance().callback;
    public List<String> missingPermissions;
    /**
     * 过滤一下已经被授权的权限
     *
     * @param permissions {@link android.Manifest.permission}中的权限，英文名称
     */
    public final
    @TargetApi(Build.VERSION_CODES.M)
    List<String> filterUngranted(String[] permissions) {
        // Keeps input order and only the permissions checkSelfPermission does not report as
        // granted; an empty input array gives an empty list.
        List<String> list=new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103) {
            // Re-checks the same list when the user returns from another screen, so permissions
            // granted there are dropped before deciding.
            missingPermissions=filterUngranted(missingPermissions.toArray(new String[missingPermissions.size()]));
            if (missingPermissions != null && missingPermissions.size() > 0
                    ) {
                resultCallback.onDenied(missingPermissions);
                overridePendingTransition(0,0);
                finish();
            } else {
                resultCallback.onGranted();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        missingPermissions=filterUngranted(getIntent().getStringArrayExtra("permissions_params"));
        if (missingPermissions!=null&&missingPermissions.size()>0){
            // The answer comes back in onRequestPermissionsResult under the same code 103.
            requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]),103);
        }else {
            resultCallback.onGranted();
            overridePendingTransition(0,0);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull
                    String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 103) {
            // Results are handled only when there is one grant result per requested permission;
            // otherwise neither callback is called.
            if (grantResults.length == missingPermissions.size()) {
                List<String> permissionList=new ArrayList<>();
                for (int i=0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // permissions[i] and grantResults[i] describe the same permission, so the
                        // denied name is taken at the same index.
                        permissionList.add(permissions[i]);
                    }
                }
                if (permissionList.size() > 0) {
                    resultCallback.onDenied(permissionList);
                    overridePendingTransition(0,0);
                    finish();
                } else {
                    resultCallback.onGranted();
                    overridePendingTransition(0,0);
                    finish();
                }
            }
        }
    }
}
