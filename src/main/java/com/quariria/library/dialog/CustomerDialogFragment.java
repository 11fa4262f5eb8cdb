package com.quariria.library.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows the view that the caller's CustomerFragmentCallBack supplies for the tag; the view
 * handles its own buttons and closes the dialog through the fragment that DialogOps returned.
 */
public class CustomerDialogFragment extends BaseDialogFragment {

    private CustomerFragmentCallBack customerFragmentCallBack;

    public static CustomerDialogFragment getInstance(Bundle bundle) {
        CustomerDialogFragment fragment = new CustomerDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCustomerFragmentCallBack(CustomerFragmentCallBack callBack) {
        this.customerFragmentCallBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (customerFragmentCallBack == null) {
            return null;
        }
        View view = customerFragmentCallBack.getCustomerView(getDialogTag());
        // A callback may hand back the same view again when the dialog view is rebuilt.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
