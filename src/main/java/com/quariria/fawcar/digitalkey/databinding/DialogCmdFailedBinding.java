/*
 * Exposes the two views of the dialog_cmd_failed layout, an ImageView imgLoading and a TextView
 * txtChangeCaptcha, together with a bindable BaseClickHandler. Callers obtain an instance through
 * the static inflate overloads, which inflate dialog_cmd_failed, or through bind on a view already
 * inflated from it. The handler setter is abstract and left to a subclass. getClickHandler returns
 * the value that setter last stored, or null before any call.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;

public abstract class DialogCmdFailedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final TextView txtChangeCaptcha;

  @Bindable
  protected BaseClickHandler mClickHandler;

  /**
   * Keeps the views passed in by the subclass as final fields. The int is forwarded to
   * ViewDataBinding as given.
   */
  protected DialogCmdFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLoading, TextView txtChangeCaptcha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLoading = imgLoading;
    this.txtChangeCaptcha = txtChangeCaptcha;
  }

  public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

  @Nullable
  public BaseClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * Supplies the library default component, so callers need not use the deprecated overload that
   * takes one.
   */
  @NonNull
  public static DialogCmdFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCmdFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCmdFailedBinding>inflateInternal(inflater, R.layout.dialog_cmd_failed, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is not attached to any container.
   */
  @NonNull
  public static DialogCmdFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCmdFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCmdFailedBinding>inflateInternal(inflater, R.layout.dialog_cmd_failed, null, false, component);
  }

  public static DialogCmdFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from dialog_cmd_failed. The base bind result is cast to this type.
   */
  @Deprecated
  public static DialogCmdFailedBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCmdFailedBinding)bind(component, view, R.layout.dialog_cmd_failed);
  }
}
