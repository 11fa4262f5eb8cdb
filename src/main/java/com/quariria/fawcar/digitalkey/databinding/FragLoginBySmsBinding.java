/*
 * Holds the SMS-login screen's views and stores five bound values: agreement state, click handler,
 * fit status, mobile number and SMS code. The views include the mobile field, the send-code text,
 * the agreement checkbox, the login links and the protocol and privacy texts. The setters are
 * abstract so the concrete binding can record each change and refresh the views; the getters just
 * return the stored fields. The static inflate and bind factories build that concrete binding for
 * R.layout.frag_login_by_sms through ViewDataBinding, optionally with a supplied binding
 * component.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.MobileEditView;

/**
 * 手机验证码登录
 */
public abstract class FragLoginBySmsBinding extends ViewDataBinding {
    @NonNull
    public final MobileEditView editMobile;
    @NonNull
    public final ImageView imgSmsLogo;
    @NonNull
    public final TextView noticeTxt;
    @NonNull
    public final TextView registerAgreementTxt;
    @NonNull
    public final AppCompatCheckBox registerCheckBox;
    @NonNull
    public final TextView txtLogin;
    @NonNull
    public final TextView txtLoginByPwd;
    @NonNull
    public final TextView txtMiddle;
    @NonNull
    public final TextView txtPrivacy;
    @NonNull
    public final TextView txtProtocal;
    @NonNull
    public final TextView txtRegister;
    @NonNull
    public final TextView txtSendSms;
    /**
     * Backing fields for the bound values; the getters below return them as stored and the
     * subclass setters write them.
     */
    protected boolean mCheckAgreement;
    protected BaseClickHandler mClickHandler;
    protected Boolean mFitStatus;
    protected String mMobileNo;
    protected String mSms;

    /**
     * Only stores the view references; _localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected FragLoginBySmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    MobileEditView editMobile, ImageView imgSmsLogo, TextView noticeTxt,
                                    TextView registerAgreementTxt, AppCompatCheckBox registerCheckBox,
                                    TextView txtLogin, TextView txtLoginByPwd, TextView txtMiddle,
                                    TextView txtPrivacy, TextView txtProtocal, TextView txtRegister,
                                    TextView txtSendSms) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editMobile = editMobile;
        this.imgSmsLogo = imgSmsLogo;
        this.noticeTxt = noticeTxt;
        this.registerAgreementTxt = registerAgreementTxt;
        this.registerCheckBox = registerCheckBox;
        this.txtLogin = txtLogin;
        this.txtLoginByPwd = txtLoginByPwd;
        this.txtMiddle = txtMiddle;
        this.txtPrivacy = txtPrivacy;
        this.txtProtocal = txtProtocal;
        this.txtRegister = txtRegister;
        this.txtSendSms = txtSendSms;
    }

    @NonNull
    public static FragLoginBySmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default binding component DataBindingUtil currently holds, which may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragLoginBySmsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragLoginBySmsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragLoginBySmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal looks up the binding class registered for frag_login_by_sms and returns
        // an instance of it, which is why the cast to this type holds.
        return (FragLoginBySmsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_login_by_sms, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragLoginBySmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragLoginBySmsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_login_by_sms, null, false, component);
    }

    @Deprecated
    public static FragLoginBySmsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view tree that was inflated from frag_login_by_sms rather than
        // inflating a new one.
        return (FragLoginBySmsBinding) ViewDataBinding.bind(component, view, R.layout.frag_login_by_sms);
    }

    /**
     * Returns false until setCheckAgreement has been called, since a boolean field starts false.
     */
    public boolean getCheckAgreement() {
        return mCheckAgreement;
    }

    public abstract void setCheckAgreement(boolean checkAgreement);

    public BaseClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

    /**
     * Boxed, so this is null until setFitStatus stores a value.
     */
    public Boolean getFitStatus() {
        return mFitStatus;
    }

    public abstract void setFitStatus(@Nullable Boolean fitStatus);

    public String getMobileNo() {
        return mMobileNo;
    }

    public abstract void setMobileNo(@Nullable String mobileNo);

    public String getSms() {
        return mSms;
    }

    public abstract void setSms(@Nullable String sms);
}
