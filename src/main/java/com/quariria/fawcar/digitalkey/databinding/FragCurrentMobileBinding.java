/*
 * Holds the current-mobile layout's modifyMobile text view and a nullable mobile string. Its
 * setMobile is abstract and left to the implementing binding, which uses it to refresh the
 * display. The static inflate and bind overloads resolve to ViewDataBinding with the
 * frag_current_mobile layout. The short overloads pass DataBindingUtil's default component.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;

public abstract class FragCurrentMobileBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView modifyMobile;
    // variables
    @Nullable
    protected java.lang.String mMobile;

    /**
     * The single view arrives already looked up from the inflated layout, and _localFieldCount
     * goes straight to ViewDataBinding.
     */
    protected FragCurrentMobileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView modifyMobile
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modifyMobile = modifyMobile;
    }

    @Nullable
    public java.lang.String getMobile() {
        // Returns the stored mobile value, which is null until set.
        return mMobile;
    }

    public abstract void setMobile(@Nullable java.lang.String Mobile);

    @NonNull
    public static FragCurrentMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless the app registered one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragCurrentMobileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent view and does not attach the result.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragCurrentMobileBinding bind(@NonNull View view) {
        // Binds a view tree that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragCurrentMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflation ends here, with the fixed frag_current_mobile layout id.
        return ViewDataBinding.<FragCurrentMobileBinding>inflateInternal(inflater, R.layout.frag_current_mobile, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragCurrentMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragCurrentMobileBinding>inflateInternal(inflater, R.layout.frag_current_mobile, null, false, component);
    }

    @NonNull
    @Deprecated
    public static FragCurrentMobileBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an existing view against the frag_current_mobile layout id.
        return ViewDataBinding.<FragCurrentMobileBinding>bind(component, view, R.layout.frag_current_mobile);
    }
}
