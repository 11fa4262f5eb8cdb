package com.quariria.library.permission;

/**
 * Callbacks for the two buttons of the settings dialog shown by PermissionManager.
 */
public interface PermissionDialogListener {
    void goSetting();

    void cancel();
}
