/*
 * Declares the view references and the single bound warning string for the frag_reset_lock layout,
 * plus static factories that inflate or bind it. After getting an instance through inflate or
 * bind, callers set the warning. The implementing subclass stores it in mWarning, which getWarning
 * returns. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

public abstract class FragResetLockBinding extends ViewDataBinding {
  public final PatternIndicatorView patternIndicatorView;

  public final PatternLockerView patternLockView;

  public final TitleBarView titleBar;

  protected String mWarning;

  /**
   * Keeps the views the subclass has located; _localFieldCount passes straight to the base class.
   */
  protected FragResetLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PatternIndicatorView patternIndicatorView, PatternLockerView patternLockView,
      TitleBarView titleBar) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.patternIndicatorView = patternIndicatorView;
    this.patternLockView = patternLockView;
    this.titleBar = titleBar;
  }

  public abstract void setWarning(String warning);

  public String getWarning() {
    return this.mWarning;
  }

  public static FragResetLockBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached: the overload it calls passes a null parent and attachToRoot false.
   */
  public static FragResetLockBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragResetLockBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
    return ((FragResetLockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_reset_lock, viewGroup, attachToRoot, component));
  }

  @Deprecated
  public static FragResetLockBinding inflate(LayoutInflater inflater, Object component) {
    return ((FragResetLockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_reset_lock, null, false, component));
  }

  /**
   * Binds a view already inflated from frag_reset_lock, using the default component.
   */
  public static FragResetLockBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragResetLockBinding bind(View view, Object component) {
    return ((FragResetLockBinding)ViewDataBinding.bind(component, view, R.layout.frag_reset_lock));
  }
}
