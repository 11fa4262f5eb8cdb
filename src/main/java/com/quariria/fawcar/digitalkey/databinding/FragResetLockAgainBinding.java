/*
 * Declares the view references and bound values for the frag_reset_lock_again layout, which holds
 * a pattern indicator, a pattern lock view and a title bar, plus factories that inflate or bind
 * that layout. Callers get an instance through inflate or bind, then set the click handler and the
 * warning text. The implementing subclass stores these in the protected fields that the getters
 * return. The short inflate and bind overloads supply DataBindingUtil's default component to the
 * deprecated ones.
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
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

public abstract class FragResetLockAgainBinding extends ViewDataBinding {
  public final PatternIndicatorView patternIndicatorView;

  public final PatternLockerView patternLockView;

  public final TitleBarView titleBar;

  /**
   * Written by the subclass setters; null until the matching setter runs.
   */
  protected BaseClickHandler mClickHandler;

  protected String mWarning;

  /**
   * Keeps the views the subclass has located; _localFieldCount passes straight to the base class.
   */
  protected FragResetLockAgainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PatternIndicatorView patternIndicatorView, PatternLockerView patternLockView,
      TitleBarView titleBar) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.patternIndicatorView = patternIndicatorView;
    this.patternLockView = patternLockView;
    this.titleBar = titleBar;
  }

  public abstract void setClickHandler(BaseClickHandler clickHandler);

  public BaseClickHandler getClickHandler() {
    return this.mClickHandler;
  }

  public abstract void setWarning(String warning);

  public String getWarning() {
    return this.mWarning;
  }

  public static FragResetLockAgainBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached: the overload it calls passes a null parent and attachToRoot false.
   */
  public static FragResetLockAgainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragResetLockAgainBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
    return ((FragResetLockAgainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_reset_lock_again, viewGroup, attachToRoot, component));
  }

  @Deprecated
  public static FragResetLockAgainBinding inflate(LayoutInflater inflater, Object component) {
    return ((FragResetLockAgainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_reset_lock_again, null, false, component));
  }

  /**
   * Binds a view already inflated from frag_reset_lock_again, using the default component.
   */
  public static FragResetLockAgainBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragResetLockAgainBinding bind(View view, Object component) {
    return ((FragResetLockAgainBinding)ViewDataBinding.bind(component, view, R.layout.frag_reset_lock_again));
  }
}
