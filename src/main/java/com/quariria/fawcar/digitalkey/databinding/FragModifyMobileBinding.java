/*
 * Declares the binding for the frag_modify_mobile layout. It exposes two MobileEditView fields and
 * two TextViews, holds four string variables with getters, and leaves the setters abstract for the
 * implementing subclass. The static inflate and bind methods create a binding or attach one to an
 * existing view. The short forms pass the library's default component on to the longer forms.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;

public abstract class FragModifyMobileBinding extends ViewDataBinding {
    public final com.quariria.fawcar.digitalkey.base.widget.MobileEditView editLoginMobile;
    public final com.quariria.fawcar.digitalkey.base.widget.MobileEditView editNewMobile;
    public final android.widget.TextView txtSendSms;
    public final android.widget.TextView txtSureModify;
    // variables
    protected java.lang.String mLoginMobile;
    protected java.lang.String mNewMobile;
    protected java.lang.String mSmsCode;
    protected java.lang.String mTimeDown;
    /**
     * The views arrive already cast from the subclass's bindings array. _localFieldCount goes
     * straight to ViewDataBinding, and the subclass passes 0.
     */
    protected FragModifyMobileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.quariria.fawcar.digitalkey.base.widget.MobileEditView editLoginMobile
        , com.quariria.fawcar.digitalkey.base.widget.MobileEditView editNewMobile
        , android.widget.TextView txtSendSms
        , android.widget.TextView txtSureModify
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editLoginMobile = editLoginMobile;
        this.editNewMobile = editNewMobile;
        this.txtSendSms = txtSendSms;
        this.txtSureModify = txtSureModify;
    }
    /**
     * Abstract because each setter in the subclass must also set its own dirty bit and schedule a
     * rebind.
     */
    public abstract void setSmsCode(java.lang.String SmsCode);
    //getters
    public java.lang.String getSmsCode() {
        return mSmsCode;
    }
    public abstract void setNewMobile(java.lang.String NewMobile);
    //getters
    public java.lang.String getNewMobile() {
        return mNewMobile;
    }
    public abstract void setTimeDown(java.lang.String TimeDown);
    //getters
    public java.lang.String getTimeDown() {
        return mTimeDown;
    }
    public abstract void setLoginMobile(java.lang.String LoginMobile);
    //getters
    public java.lang.String getLoginMobile() {
        return mLoginMobile;
    }
    //static methods
    public static FragModifyMobileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent view, passing a null root and attachToRoot false.
     */
    public static FragModifyMobileBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragModifyMobileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    //static methods
    @Deprecated
    public static FragModifyMobileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.frag_modify_mobile and casts the result. The cast holds only when the
        // library maps that layout to this binding type.
        return (FragModifyMobileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_modify_mobile, root, attachToRoot, component);
    }
    @Deprecated
    public static FragModifyMobileBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (FragModifyMobileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_modify_mobile, null, false, component);
    }
    @Deprecated
    public static FragModifyMobileBinding bind(View view, Object component) {
        // Binds a view that has already been inflated; it must come from frag_modify_mobile for
        // the cast to hold.
        return (FragModifyMobileBinding) ViewDataBinding.bind(component, view, R.layout.frag_modify_mobile);
    }
}
