package com.quariria.fawcar.digitalkey.business.dialog.ui;

import androidx.fragment.app.c_2;

/**
 * This class declares no members; all of its behaviour comes from the base class.
 */
public class PermissionSettingDialog extends c_2 {
}
