/*
 * Checks runtime permissions against the application context and reports whether any are denied or
 * which one is denied first.
 */
package com.quariria.key.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.quariria.key.components.implementation.log.LogUtils;

public class PermissionsChecker {
    private static final String TAG = "PermissionsChecker";

    private final Context mContext;

    public PermissionsChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    // 判断权限集合
    public boolean lacksPermissions(String... permissions) {

        // Stops at the first denied permission, so an empty list gives false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }


    // 判断单个权限
    public boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Logs each name as it is checked and returns the first denied one; if none is denied or the
     * list is empty, it returns the marker "permission_suc".
     */
    public String lacksPermissionsStr(String... permissions) {

        for (String permission : permissions) {
            LogUtils.d(TAG, permission);
            if (lacksPermission(permission)) {
                return permission;
            }
        }
        return "permission_suc";

    }



}
