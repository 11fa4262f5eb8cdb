package com.quariria.base.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.e;

import java.util.List;

import pub.devrel.easypermissions.b_2.b_3;
import pub.devrel.easypermissions.c_2;

public class TActivity extends e implements c_2.a_2 {

    /**
     * Any Context that is not an Activity, null included, counts as destroyed, so callers skip UI
     * work for it.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static boolean isDestroyed(Context mContext) {
        if (mContext instanceof Activity) {
            // Activity.isDestroyed() exists only from API 17; older devices fall back to
            // isFinishing() as the nearest check.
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
        c_2.a(
                requestCode,
                permissions,
                grantResults,
                this);
    }

    /**
     * Empty by default; subclasses override this to carry on once the requested permissions are
     * granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        if (c_2.a(this, perms)) {
            // 权限被永久拒绝时提示用户去设置中打开
            b_3 builder = new b_3(this);
            builder.d("重要提醒");
            builder.c("此功能需要相关权限，否则无法正常使用，是否打开设置");
            builder.b("好");
            builder.a("不行");
            builder.a().b();
        } else {
            // Subclasses override onPermissionCasuallyDenied to react; the default here does
            // nothing.
            onPermissionCasuallyDenied();
        }
    }


    /**
     * 有些只需提示拒绝获取权限后的提示，无需处理时间逻辑
     */
    public void onPermissionCasuallyDenied() {

    }

    /**
     * Builds an explicit intent with no extras or flags; callers needing either must build the
     * Intent themselves.
     */
    public void startActivity(Class<?> clazz) {

        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * mRequestCode is handed back with the result, so each caller should use a distinct value.
     */
    public void startActivityForResult(Class<?> clazz, int mRequestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, mRequestCode);
    }
}
