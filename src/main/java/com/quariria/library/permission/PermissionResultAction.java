package com.quariria.library.permission;

import java.util.ArrayList;

/**
 * Callback for PermissionManager.applyPermission; each handled result calls one of these.
 */
public interface PermissionResultAction {
        /**
         * Called when permission granted
         * 申请的全部权限都被授权后回调
         */
        void onGranted();

        /**
         * Called when permission denied
         * 当没有全部获得授权时回调
         * @param deniedPermission 没有被授权的权限名列表
         */
        void onDenied(ArrayList<String> deniedPermission);
    }
