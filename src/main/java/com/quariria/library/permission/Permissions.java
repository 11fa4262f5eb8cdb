/*
 * Holds permission name strings and returns new arrays of them grouped by feature, ready for
 * PermissionManager.applyPermission or PermissionHelper.hasPermission.
 */
package com.quariria.library.permission;

import android.Manifest;

public class Permissions {

    /**
     * These fields are public and not final, so assigning one changes what every later getter
     * returns.
     */
    public static String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static String CAMERA = Manifest.permission.CAMERA;
    public static String COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static String CONTACTS = Manifest.permission. READ_CONTACTS;


    public static String[] getWriteStorage(){
        return new String[]{WRITE_EXTERNAL_STORAGE};
    }
    /**
     * Each getter builds a new array on every call, so a caller may change its copy without
     * affecting other callers.
     */
    public static String[] getLoginPermission(){
        return new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getBasePermission(){
        return new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, COARSE_LOCATION, FINE_LOCATION};
    }

    public static String[] getCamera(){
        return new String[]{CAMERA, WRITE_EXTERNAL_STORAGE};
    }
    /**
     * Returns the same two names, in the same order, as getCamera.
     */
    public static String[] getCameraAndStorage(){
        return new String[]{CAMERA,WRITE_EXTERNAL_STORAGE};
    }
    public static String[] getStorage(){
        return new String[]{WRITE_EXTERNAL_STORAGE};
    }
    public static String[] getLocation(){
        return new String[]{COARSE_LOCATION, FINE_LOCATION};
    }
    public static String[] getContacts(){
        return new String[]{CONTACTS};
    }
}
