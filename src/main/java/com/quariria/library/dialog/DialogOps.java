/*
 * Builds a dialog fragment from a DialogInfo and adds it to a FragmentManager without a container
 * view. The builder is packed into a Bundle under the key "BaseDialogFragment". The DialogType
 * chooses which fragment subclass is created, and the matching callback from DialogInfo is handed
 * to it. The fragment is then added under DialogInfo's tag.
 */
package com.quariria.library.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class DialogOps {

    public final static int DIALOG_REQUEST_CODE = 0x03001;


    public static BaseDialogFragment showDialogFragment(FragmentManager fragmentManager,
                                                        DialogInfo dialogInfo) {
        return showDialogFragment(fragmentManager, dialogInfo, null);
    }

    public static BaseDialogFragment showDialogFragment(FragmentManager fragmentManager,
                                                        DialogInfo dialogInfo, Fragment target) {

        // Stays null for a null dialogInfo or for a type outside the four handled ones. In that
        // case nothing is committed and null is returned.
        BaseDialogFragment dialogFragment = null;

        if (dialogInfo != null) {
            Bundle bundle = new Bundle();
            // putSerializable requires the builder to be Serializable.
            bundle.putSerializable("BaseDialogFragment", dialogInfo.builder);
            DialogType dialogType = dialogInfo.getDialogType();

            if (dialogType == DialogType.SINGLE) {
                dialogFragment = SingleInfoDialogFragment.getInstance(bundle);
                ((SingleInfoDialogFragment) dialogFragment).setSingleDialogCallBack(dialogInfo.getSingleDialogCallBack());
            } else if (dialogType == DialogType.EXECUTE) {
                dialogFragment = ExecuteInfoDialogFragment.getInstance(bundle);
                ((ExecuteInfoDialogFragment) dialogFragment).setExecuteDialogCallBack(dialogInfo.getExecuteDialogCallBack());
            } else if (dialogType == DialogType.CUSTOMER) {
                dialogFragment = CustomerDialogFragment.getInstance(bundle);
                ((CustomerDialogFragment) dialogFragment).setCustomerFragmentCallBack(dialogInfo.getCustomerFragmentCallBack());
            }else if (dialogType == DialogType.PROGRESS){
                // The progress dialog is given no callback.
                dialogFragment = ProgressDialogFragment.getInstance(bundle);
            }
        }
        if (null != dialogFragment) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(dialogFragment,dialogInfo.getTag());
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state. The cost is that the dialog can be missing when that state is restored.
            ft.commitAllowingStateLoss();
        }
        return dialogFragment;
    }
}
