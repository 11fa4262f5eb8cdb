/*
 * Typed handle for the SMS verification layout. The send and submit text views are exposed as
 * final fields. The sent status text, the entered code and a click handler live in protected
 * fields, which the concrete subclass writes and the getters return. Static inflate and bind
 * methods tie the binding to R.layout.activity_sms_verify.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;

public abstract class ActivitySmsVerifyBinding extends ViewDataBinding {
  public final TextView txtSendSms;

  public final TextView txtSmsVerifySubmit;

  /**
   * Text that the subclass shows in a plain text view.
   */
  protected String mHasSendSms;

  /**
   * The code text. The subclass also writes it back here whenever the user edits the code field,
   * so getSmsCode reflects what was typed.
   */
  protected String mSmsCode;

  protected BaseClickHandler mClickHandler;

  protected ActivitySmsVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtSendSms, TextView txtSmsVerifySubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtSendSms = txtSendSms;
    this.txtSmsVerifySubmit = txtSmsVerifySubmit;
  }

  public abstract void setHasSendSms(String hasSendSms);

  public String getHasSendSms() {
    return mHasSendSms;
  }

  public abstract void setSmsCode(String smsCode);

  public String getSmsCode() {
    return mSmsCode;
  }

  public abstract void setClickHandler(BaseClickHandler clickHandler);

  public BaseClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * Inflates with no parent and no attachment, using the default binding component.
   */
  public static ActivitySmsVerifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySmsVerifyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmsVerifyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivitySmsVerifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sms_verify, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivitySmsVerifyBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivitySmsVerifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sms_verify, null, false, component);
  }

  public static ActivitySmsVerifyBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmsVerifyBinding bind(View view, Object component) {
    return (ActivitySmsVerifyBinding)bind(component, view, R.layout.activity_sms_verify);
  }
}
