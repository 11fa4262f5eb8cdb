/*
 * Declares the typed handle for the frag_register layout. Four views with ids are public final
 * fields. The mobile number, SMS code and agreement flag live in protected fields with plain
 * getters and abstract setters, which FragRegisterBindingImpl supplies. The static inflate and
 * bind overloads return an instance through ViewDataBinding for that layout, and callers then set
 * variables through the setters.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;

public abstract class FragRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TextView registerAgreementTxt;

  @NonNull
  public final AppCompatCheckBox registerCheckBox;

  @NonNull
  public final TextView txtRegisterNext;

  @NonNull
  public final TextView txtSendSms;

  /**
   * This field holds false until setCheckAgreement runs, because a boolean cannot be null; the two
   * string fields start as null.
   */
  protected boolean mCheckAgreement;

  protected String mMobile;

  protected String mSmsCode;

  /**
   * The view arguments are stored as given and never reassigned; the subclass passes them in from
   * its mapped view array.
   */
  protected FragRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView registerAgreementTxt, AppCompatCheckBox registerCheckBox, TextView txtRegisterNext,
      TextView txtSendSms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerAgreementTxt = registerAgreementTxt;
    this.registerCheckBox = registerCheckBox;
    this.txtRegisterNext = txtRegisterNext;
    this.txtSendSms = txtSendSms;
  }

  public abstract void setCheckAgreement(boolean checkAgreement);

  public boolean getCheckAgreement() {
    return mCheckAgreement;
  }

  public abstract void setMobile(@Nullable String mobile);

  @Nullable
  public String getMobile() {
    return mMobile;
  }

  public abstract void setSmsCode(@Nullable String smsCode);

  @Nullable
  public String getSmsCode() {
    return mSmsCode;
  }

  @NonNull
  public static FragRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component. attachToRoot decides whether the inflated layout is
    // added to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a container
    // itself.
    return (FragRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_register, null, false, component);
  }

  public static FragRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from frag_register rather than creating a new one; the cast
    // assumes the view came from that layout.
    return (FragRegisterBinding)ViewDataBinding.bind(component, view, R.layout.frag_register);
  }
}
