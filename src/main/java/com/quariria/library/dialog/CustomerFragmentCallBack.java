package com.quariria.library.dialog;

import android.view.View;

/**
 * Supplies the content view of a CUSTOMER dialog. Receives the dialog's tag.
 */
public interface CustomerFragmentCallBack {

    View getCustomerView(String tag);
}
