/*
 * Abstract binding type for the dialog_safe_init layout, exposing its image view and text view as
 * final fields, with a click handler as its only variable. Each bind and inflate overload without
 * a component supplies DataBindingUtil's default component. They then reach the deprecated
 * overloads, which look up or inflate R.layout.dialog_safe_init through ViewDataBinding and cast
 * the result. The concrete subclass finds the two views and implements setClickHandler.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;

public abstract class DialogSafeInitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final TextView txtChangeCaptcha;

  protected BaseClickHandler mClickHandler;

  /**
   * The two views are passed in already resolved; _localFieldCount sets how many observable fields
   * the base class tracks.
   */
  protected DialogSafeInitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLoading, TextView txtChangeCaptcha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLoading = imgLoading;
    this.txtChangeCaptcha = txtChangeCaptcha;
  }

  public static DialogSafeInitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSafeInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

  @Nullable
  public BaseClickHandler getClickHandler() {
    return mClickHandler;
  }

  @Deprecated
  public static DialogSafeInitBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting assumes the view was inflated from dialog_safe_init.
    return (DialogSafeInitBinding)bind(component, view, R.layout.dialog_safe_init);
  }

  @Deprecated
  public static DialogSafeInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root, so root must not be null.
    return (DialogSafeInitBinding)inflateInternal(inflater, R.layout.dialog_safe_init, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root is detached.
   */
  public static DialogSafeInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSafeInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogSafeInitBinding)inflateInternal(inflater, R.layout.dialog_safe_init, null, false, component);
  }
}
