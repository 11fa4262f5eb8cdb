/*
 * Checks runtime permissions against the application context, reporting whether any permission in
 * a list is denied, or which one is denied first.
 */
package com.quariria.fawcar.digitalkey.custom;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionsChecker {

    private final static String TAG = "PermissionsChecker";

    private final Context mContext;

    public PermissionsChecker(Context context){
        // Keeping the application context rather than the given one means the checker does not
        // hold an Activity alive.
        mContext = context.getApplicationContext();
    }

    public boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }

    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     *  返回缺少的权限
     */
    public String lacksPermissionsStr(String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return permission;
            }
        }
        // Returned when every permission is granted or none is given; otherwise the first denied
        // name, in argument order, comes back.
        return "permission_suc";
    }

}
