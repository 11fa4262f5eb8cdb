/*
 * Empty DialogFragment subclass that adds nothing to the default dialog fragment behaviour.
 */
package com.quariria.fawcar.digitalkey.business.dialog.ui;

import androidx.fragment.app.DialogFragment;

public class PermissionSettingDialog extends DialogFragment {
}
