/*
 * Declares the view references and variable slots for the create-password layout binding. Its
 * setters for isRegister, pwd, pwdAgain and showPwd are abstract and left to the implementing
 * class. All static inflate and bind methods end in ViewDataBinding with the frag_create_pwd
 * layout. The shorter overloads pass DataBindingUtil's default component.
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

/**
 * Subclasses get the three views already resolved and keep the variables below in step with the
 * layout.
 */
public abstract class FragCreatePwdBinding extends ViewDataBinding {
    @NonNull
    public final com.quariria.fawcar.digitalkey.base.widget.PasswordEditView editCreatePwd;
    @NonNull
    public final com.quariria.fawcar.digitalkey.base.widget.TitleBarView titleBar;
    @NonNull
    public final android.widget.TextView txtRegister;
    // variables
    @Nullable
    protected java.lang.Boolean mIsRegister;
    /**
     * The variables are boxed and nullable, so unset values read back as null from the getters.
     */
    @Nullable
    protected java.lang.String mPwd;
    @Nullable
    protected java.lang.String mPwdAgain;
    @Nullable
    protected java.lang.Boolean mShowPwd;

    /**
     * _localFieldCount is passed straight to ViewDataBinding. The three views arrive already
     * looked up from the inflated layout.
     */
    protected FragCreatePwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.quariria.fawcar.digitalkey.base.widget.PasswordEditView editCreatePwd
        , com.quariria.fawcar.digitalkey.base.widget.TitleBarView titleBar
        , android.widget.TextView txtRegister
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editCreatePwd = editCreatePwd;
        this.titleBar = titleBar;
        this.txtRegister = txtRegister;
    }

    @Nullable
    public java.lang.Boolean getIsRegister() {
        return mIsRegister;
    }

    public abstract void setIsRegister(@Nullable java.lang.Boolean IsRegister);
    @Nullable
    public java.lang.String getPwd() {
        return mPwd;
    }

    public abstract void setPwd(@Nullable java.lang.String Pwd);
    @Nullable
    public java.lang.String getPwdAgain() {
        return mPwdAgain;
    }

    public abstract void setPwdAgain(@Nullable java.lang.String PwdAgain);
    @Nullable
    public java.lang.Boolean getShowPwd() {
        return mShowPwd;
    }

    public abstract void setShowPwd(@Nullable java.lang.Boolean ShowPwd);

    @NonNull
    public static FragCreatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless the app registered one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragCreatePwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent view and does not attach the result.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragCreatePwdBinding bind(@NonNull View view) {
        // Binds a view tree that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragCreatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads take the component as an Object. All inflation ends here, with
        // the fixed frag_create_pwd layout id.
        return ViewDataBinding.<FragCreatePwdBinding>inflateInternal(inflater, R.layout.frag_create_pwd, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragCreatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragCreatePwdBinding>inflateInternal(inflater, R.layout.frag_create_pwd, null, false, component);
    }

    @NonNull
    @Deprecated
    public static FragCreatePwdBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an existing view against the frag_create_pwd layout id.
        return ViewDataBinding.<FragCreatePwdBinding>bind(component, view, R.layout.frag_create_pwd);
    }
}
