package com.quariria.library.dialog;

/**
 * The button of a one-button (SINGLE) dialog. Receives the dialog's tag.
 */
public interface SingleDialogFragmentCallBack {

    void onSingleBtnClick(String tag);
}
