/*
 * Typed handle for the security settings layout. Three HeadTailTextView rows are exposed as final
 * fields. Two right-hand text strings and a click handler sit in protected fields, which the
 * concrete subclass sets and the getters return. Static inflate and bind methods create the
 * binding from R.layout.activity_safe_setting or attach it to an existing view.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;

public abstract class ActivitySafeSettingBinding extends ViewDataBinding {
  public final HeadTailTextView txtAccountLogout;

  public final HeadTailTextView txtLoginPassword;

  public final HeadTailTextView txtPatternLock;

  /**
   * Right-hand text for the account logout row, applied by the subclass during binding.
   */
  protected String mLogoutRightText;

  protected BaseClickHandler mClickHandler;

  /**
   * Right-hand text for the pattern lock row.
   */
  protected String mLockRightText;

  protected ActivitySafeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadTailTextView txtAccountLogout, HeadTailTextView txtLoginPassword,
      HeadTailTextView txtPatternLock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtAccountLogout = txtAccountLogout;
    this.txtLoginPassword = txtLoginPassword;
    this.txtPatternLock = txtPatternLock;
  }

  public abstract void setLogoutRightText(String logoutRightText);

  public String getLogoutRightText() {
    return mLogoutRightText;
  }

  public abstract void setClickHandler(BaseClickHandler clickHandler);

  public BaseClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setLockRightText(String lockRightText);

  public String getLockRightText() {
    return mLockRightText;
  }

  public static ActivitySafeSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  public static ActivitySafeSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySafeSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivitySafeSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_safe_setting, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivitySafeSettingBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivitySafeSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_safe_setting, null, false, component);
  }

  public static ActivitySafeSettingBinding bind(View view) {
    // Binds an existing view using the default binding component; the deprecated overload below
    // takes an explicit one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySafeSettingBinding bind(View view, Object component) {
    return (ActivitySafeSettingBinding)bind(component, view, R.layout.activity_safe_setting);
  }
}
