/*
 * Base activity that routes runtime permission results through EasyPermissions and adds
 * class-based launch helpers. The system result arrives in onRequestPermissionsResult and is
 * forwarded to EasyPermissions, which calls back onPermissionsGranted or onPermissionsDenied on
 * this activity. A denial in which no permission is permanently denied ends in the overridable
 * onPermissionCasuallyDenied hook.
 */
package com.quariria.base.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class TActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    @SuppressLint("ObsoleteSdkInt")
    public static boolean isDestroyed(Context mContext) {
        if (mContext instanceof Activity) {
            if (Build.VERSION.SDK_INT >= 17) {
                return ((Activity) mContext).isDestroyed();
            } else {
                return ((Activity) mContext).isFinishing();
            }
        } else {
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(
                                           int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this as the receiver is what lets EasyPermissions dispatch to the callbacks
        // below; a subclass overriding this method must keep the super call or those callbacks are
        // not reached.
        EasyPermissions.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults,
                this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // A permission blocked with don't-ask-again can only be granted from system settings, so
        // this branch offers the settings dialog instead of requesting again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // 权限被永久拒绝时提示用户去设置中打开
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setTitle("重要提醒");
            builder.setRationale("此功能需要相关权限，否则无法正常使用，是否打开设置");
            builder.setPositiveButton("好");
            builder.setNegativeButton("不行");
            builder.build().show();
        } else {
            onPermissionCasuallyDenied();
        }
    }


    /**
     * 有些只需提示拒绝获取权限后的提示，无需处理时间逻辑
     */
    public void onPermissionCasuallyDenied() {

    }

    public void startActivity(Class<?> clazz) {

        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clazz, int mRequestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, mRequestCode);
    }
}
