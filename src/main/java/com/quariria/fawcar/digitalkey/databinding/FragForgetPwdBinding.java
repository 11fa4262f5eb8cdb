/*
 * Declares the abstract binding for the forgot-password layout. It holds the two text views passed
 * in by the subclass, the mobile and SMS-code fields that the subclass writes, and static
 * factories that inflate or attach R.layout.frag_forget_pwd. Getters read the protected fields
 * directly, while the abstract setters leave dirty tracking and rebinding to the implementation.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;

public abstract class FragForgetPwdBinding extends ViewDataBinding {

    @NonNull
    public final TextView txtNext;
    @NonNull
    public final TextView txtSendSms;

    @Nullable
    public String getSmsCode() {
        return mSmsCode;
    }

    public abstract void setSmsCode(@Nullable String smsCode);

    @Nullable
    public String getMobile() {
        return mMobile;
    }

    public abstract void setMobile(@Nullable String mobile);

    @Nullable
    protected String mMobile;

    @Nullable
    protected String mSmsCode;

    /**
     * localFieldCount goes straight to ViewDataBinding; the implementation passes 0 because it
     * observes no observable fields.
     */
    protected FragForgetPwdBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
            TextView txtNext, TextView txtSendSms) {
        super(bindingComponent, root, localFieldCount);
        this.txtNext = txtNext;
        this.txtSendSms = txtSendSms;
    }
    public static FragForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The short factory forms fill in DataBindingUtil's default component and defer to the
        // deprecated overloads that take the component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragForgetPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout by id and returns the binding created for it; the
        // cast holds only while that layout produces this binding type.
        return (FragForgetPwdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_forget_pwd,
                root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragForgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragForgetPwdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_forget_pwd, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragForgetPwdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to a view of this layout that is already inflated, instead of inflating a new
        // one.
        return (FragForgetPwdBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.frag_forget_pwd);
    }
}
