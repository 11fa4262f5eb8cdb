/*
 * Declares the abstract binding for the password-login layout. It holds the password view and the
 * forget-password and login text views passed in by the subclass, plus the click-handler, password
 * and mobile values that the subclass writes. Static factories inflate or attach
 * R.layout.frag_login_by_pwd. Getters return the protected fields as they stand, and the abstract
 * setters leave change tracking and rebinding to the implementation, which also routes clicks to
 * the stored handler.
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
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.PasswordEditView;

public abstract class FragLoginByPwdBinding extends ViewDataBinding {

    @NonNull
    public final PasswordEditView pwdNext;
    @NonNull
    public final TextView txtForgetPwd;
    @NonNull
    public final TextView txtLogin;

    /**
     * Returns whatever handler was last set, possibly null; the implementation reads this field
     * when a click happens.
     */
    @Nullable
    public BaseClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

    @Nullable
    public String getPassword() {
        return mPassword;
    }

    public abstract void setPassword(@Nullable String password);

    @Nullable
    public String getMobile() {
        return mMobile;
    }

    public abstract void setMobile(@Nullable String mobile);

    @Nullable
    protected  BaseClickHandler mClickHandler;

    @Nullable
    protected  String mPassword;

    @Nullable
    protected  String mMobile;

    /**
     * The views arrive already located by the subclass; this constructor only stores them after
     * ViewDataBinding is set up.
     */
    protected FragLoginByPwdBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount, PasswordEditView pwdNext,
            TextView txtForgetPwd, TextView txtLogin) {
        super(bindingComponent, root, localFieldCount);
        this.pwdNext = pwdNext;
        this.txtForgetPwd = txtForgetPwd;
        this.txtLogin = txtLogin;
    }
    public static FragLoginByPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // These convenience overloads fill in DataBindingUtil's default component and forward to
        // the versions that take the component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragLoginByPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragLoginByPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragLoginByPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast relies on R.layout.frag_login_by_pwd producing a binding of this type.
        return (FragLoginByPwdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_login_by_pwd,
                root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragLoginByPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragLoginByPwdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_login_by_pwd, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragLoginByPwdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view of this layout that is already inflated, rather than inflating a new one.
        return (FragLoginByPwdBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.frag_login_by_pwd);
    }
}
