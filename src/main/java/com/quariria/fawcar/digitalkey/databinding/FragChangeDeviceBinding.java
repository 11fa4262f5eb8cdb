/*
 * Gives typed access to the frag_change_device layout: two public views, txtSendSms and txtSure,
 * and three bindable variables, sendSms, smsCode and clickHandler. Every inflate and bind overload
 * uses that layout resource. Callers supply values through the abstract setters, which the
 * subclass implements to update views. The getters here return the last stored values.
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

public abstract class FragChangeDeviceBinding extends ViewDataBinding {

    @NonNull
    public final TextView txtSendSms;

    @NonNull
    public final TextView txtSure;

    @Bindable
    protected String mSendSms;

    /**
     * The subclass also writes this field when the user edits the code field, so getSmsCode
     * returns typed text, not only values a caller set.
     */
    @Bindable
    protected String mSmsCode;

    @Bindable
    protected BaseClickHandler mClickHandler;

    /**
     * Only the two views with public fields pass through here; the other bound views stay private
     * to the subclass.
     */
    protected FragChangeDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtSendSms, TextView txtSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtSendSms = txtSendSms;
        this.txtSure = txtSure;
    }

    public abstract void setSendSms(@Nullable String sendSms);

    @Nullable
    public String getSendSms() {
        return mSendSms;
    }

    public abstract void setSmsCode(@Nullable String smsCode);

    @Nullable
    public String getSmsCode() {
        return mSmsCode;
    }

    public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

    @Nullable
    public BaseClickHandler getClickHandler() {
        return mClickHandler;
    }

    /**
     * Inflates frag_change_device with the default component; attachToRoot decides whether the
     * tree joins root.
     */
    @NonNull
    public static FragChangeDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragChangeDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragChangeDeviceBinding>inflateInternal(inflater, R.layout.frag_change_device, root, attachToRoot, component);
    }

    @NonNull
    public static FragChangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the returned root is not attached anywhere.
     */
    @NonNull
    @Deprecated
    public static FragChangeDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragChangeDeviceBinding>inflateInternal(inflater, R.layout.frag_change_device, null, false, component);
    }

    /**
     * Wraps an existing frag_change_device view instead of inflating one.
     */
    public static FragChangeDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragChangeDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragChangeDeviceBinding)bind(component, view, R.layout.frag_change_device);
    }
}
