/*
 * Answers whether runtime permissions are held and supplies the text shown when sending the user
 * to settings. The single-permission check picks one of three paths from the platform level and
 * the app's target SDK. The array overload combines single checks.
 */
package com.quariria.library.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {
    /**
     * An empty array counts as granted. Every entry is checked even after one fails, and true is
     * returned only if all pass. A null array throws NullPointerException.
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        if (permissions.length == 0) {
            return true;
        }
        boolean result = true;

        for (String per :
                permissions) {
            if (!hasPermission(context, per)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 判断权限
     * @param context 上下文环境
     * @param permission 要判断的权限
     * @return 是否有这个权限
     */
    public static boolean hasPermission(Context context, String permission){
        try {
            // On M and later, when the app also targets M or higher, the runtime grant alone
            // decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(context, permission) == (PackageManager.PERMISSION_GRANTED)) {
                        return true;
                    }
                } else {
                    // An app targeting below M gets its permissions at install, so the app-op mode
                    // is consulted instead. noteProxyOp returns MODE_ALLOWED only when the op is
                    // permitted. A permission with no op, or no AppOpsManager, falls through to
                    // false.
                    AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    String op = AppOpsManagerCompat.permissionToOp(permission);
                    if (op != null && appOpsManager != null) {
                        int noteProxyOp = appOpsManager.noteProxyOp(op, context.getPackageName());
                        if (noteProxyOp == AppOpsManager.MODE_ALLOWED) {
                            return true;
                        }
                    }
                }
                return false;
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from these checks is reported as not granted.
            e.printStackTrace();
            return false;
        }

        // Below M, both the package-manager grant and the checkOp mode for this uid must allow. A
        // permission with no op mapping yields false here even if granted.
        boolean granted = false;
        int checkSelfPermission = ContextCompat.checkSelfPermission(context, permission);
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op != null && appOpsManager != null) {
            int mode = appOpsManager.checkOp(op, android.os.Process.myUid(), context.getPackageName());
            if (checkSelfPermission == PackageManager.PERMISSION_GRANTED && mode == AppOpsManager.MODE_ALLOWED) {
                granted = true;
            }
        }
        return granted;
    }



    /**
     * Returns the same fixed message for any permission; the argument is not used.
     */
    public static String getPermissionMsg(String permission){
        return "在设置-应用-示例应用-权限路径开启相应权限，确保功能正常使用";
    }
}
