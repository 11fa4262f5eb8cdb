/*
 * Gives typed access to the frag_check_login_mobile layout: public references to txtNext and
 * txtSendSms, and four bindable variables: btnText, mobileNo, sms and clickHandler. Every inflate
 * and bind overload resolves to that layout resource. Values go in through the abstract setters,
 * which a subclass implements to push them into views. The getters return whatever was last
 * stored, or null before any set.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;

public abstract class FragCheckLoginMobileBinding extends ViewDataBinding {

    @NonNull
    public final TextView txtNext;

    @NonNull
    public final TextView txtSendSms;

    @Bindable
    protected String mBtnText;

    @Bindable
    protected String mMobileNo;

    @Bindable
    protected String mSms;

    @Bindable
    protected BaseClickHandler mClickHandler;

    /**
     * Views are taken by position, txtNext first and then txtSendSms; both are TextViews, so
     * swapping them would compile but bind the wrong views.
     */
    protected FragCheckLoginMobileBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtNext, TextView txtSendSms) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtNext = txtNext;
        this.txtSendSms = txtSendSms;
    }

    /**
     * Abstract so the subclass can record the change and schedule a rebind together with storing
     * the value.
     */
    public abstract void setBtnText(@Nullable String btnText);

    @Nullable
    public String getBtnText() {
        return mBtnText;
    }

    public abstract void setMobileNo(@Nullable String mobileNo);

    @Nullable
    public String getMobileNo() {
        return mMobileNo;
    }

    public abstract void setSms(@Nullable String sms);

    @Nullable
    public String getSms() {
        return mSms;
    }

    public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

    @Nullable
    public BaseClickHandler getClickHandler() {
        return mClickHandler;
    }

    /**
     * Inflates frag_check_login_mobile with the default component; attachToRoot decides whether
     * the tree joins root.
     */
    @NonNull
    public static FragCheckLoginMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller choose the component; the non-deprecated overload with a parent delegates
     * here.
     */
    @NonNull
    @Deprecated
    public static FragCheckLoginMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragCheckLoginMobileBinding>inflateInternal(inflater, R.layout.frag_check_login_mobile, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root is neither attached nor given a parent's
     * layout params.
     */
    @NonNull
    public static FragCheckLoginMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the root stays detached.
     */
    @NonNull
    @Deprecated
    public static FragCheckLoginMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragCheckLoginMobileBinding>inflateInternal(inflater, R.layout.frag_check_login_mobile, null, false, component);
    }

    /**
     * Wraps a view that is already inflated, using the default component.
     */
    public static FragCheckLoginMobileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast expects a view inflated from frag_check_login_mobile.
     */
    @Deprecated
    public static FragCheckLoginMobileBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragCheckLoginMobileBinding)bind(component, view, R.layout.frag_check_login_mobile);
    }
}
