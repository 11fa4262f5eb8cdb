/*
 * Catalog of Android permission name strings plus grouped arrays for common features, with thin
 * wrappers over EasyPermissions for checking and requesting them. Each array getter builds a new
 * array from the static fields on every call, so changing one result does not affect later calls.
 * Requests made through applyPermission report back via the host's onRequestPermissionsResult,
 * which TActivity forwards to EasyPermissions.
 */
package com.quariria.base.component.permission;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @:classDescription 动态处理权限请求
 */
public class Permission {
    /**
     * Groups phone state, both location permissions and both storage permissions; the fields it
     * reads are set when the class loads, before any call can run.
     */
    public static String[] getBaseAppPermission() {
        return new String[]{
                READ_PHONE_STATE,
                ACCESS_COARSE_LOCATION,
                ACCESS_FINE_LOCATION,
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE
        };
    }

    // 文件读取
    public static String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    // 文件写入
    public static String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Returns the camera permission as a single string; getCameraPermission returns the same name
     * wrapped in an array.
     */
    public static String getSingleCameraPermission() {
        return CAMERA;
    }

    /**
     * Write is listed before read; TIO.initBaseAppFolder checks this pair before creating folders.
     */
    public static String[] getSDCardPermission() {
        return new String[]{
                WRITE_EXTERNAL_STORAGE,
                READ_EXTERNAL_STORAGE
        };
    }

    // 拍照相关权限
    public static String CAMERA = "android.permission.CAMERA";

    public static String[] getTakePhotoPermission() {
        return new String[]{
                Permission.CAMERA,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_EXTERNAL_STORAGE
        };
    }

    // 通讯录
    public static String READ_CONTACTS = "android.permission.READ_CONTACTS";

    public static String CALL_PHONE = "android.permission.CALL_PHONE";

    // 个人信息,手机标识
    public static String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    //定位服务
    public static String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    public static String RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    public static String[] getCameraPermission() {
        return new String[]{
                Permission.CAMERA
        };
    }

    public static String[] getLocationPermission() {
        return new String[]{
                ACCESS_FINE_LOCATION,
                ACCESS_COARSE_LOCATION
        };
    }

    //安装权限
    public static String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
    public static String READ_SMS = "android.permission.READ_SMS";


    /**
     * 判断权限集合
     * permissions 权限数组
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        // True only when every permission in the array is currently granted.
        return EasyPermissions.hasPermissions(context, permissions);
    }

    /**
     * 申请权限
     *
     * @param activity    Activity
     * @param rationale   提示文本
     * @param requestCode 请求码
     * @param permissions 权限数组
     */
    public static void applyPermission(Activity activity, String rationale, int requestCode, String[] permissions) {
        // EasyPermissions may first show the rationale text, then requests the permissions with
        // this code; outcomes arrive through the activity's onRequestPermissionsResult.
        EasyPermissions.requestPermissions(activity, rationale, requestCode, permissions);
    }

    /**
     * 申请权限
     *
     * @param fragment    Fragment
     * @param rationale   提示文本
     * @param requestCode 请求码
     * @param permissions 权限数组
     */
    public static void applyPermission(Fragment fragment, String rationale, int requestCode, String... permissions) {
        // Fragment variant: results are delivered to the fragment's onRequestPermissionsResult,
        // which must forward to EasyPermissions for the callbacks to fire.
        EasyPermissions.requestPermissions(fragment, rationale, requestCode, permissions);
    }

}
