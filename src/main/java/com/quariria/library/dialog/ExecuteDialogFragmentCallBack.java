package com.quariria.library.dialog;

/**
 * Buttons of a two-button (EXECUTE) dialog. Each receives the dialog's tag.
 */
public interface ExecuteDialogFragmentCallBack {

    void onPositiveBtnClick(String tag);

    void onNegativeBtnClick(String tag);
}
