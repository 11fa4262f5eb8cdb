/*
 * Wraps one view supplied at construction and returns that same view for every tag the dialog
 * library asks about.
 */
package com.quariria.fawcar.digitalkey.business.home;

import android.view.View;

import com.quariria.library.dialog.CustomerFragmentCallBack;

public final class CustomViewCallBack implements CustomerFragmentCallBack{
    public CustomViewCallBack(View view) {
        customView=view;
    }

    private final View customView;

    @Override
    public final View getCustomerView(String tag) {
        return  customView;
    }
}
