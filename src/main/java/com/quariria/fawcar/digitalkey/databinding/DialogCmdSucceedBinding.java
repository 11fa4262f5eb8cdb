/*
 * Abstract binding type for the dialog_cmd_succeed layout. It exposes the layout's image view and
 * text view as final fields and the click handler as a bindable variable. The bind and inflate
 * overloads that take no component fill in DataBindingUtil's default component. They then fall
 * through to the deprecated overloads, which pass the layout id to ViewDataBinding and cast what
 * comes back. A concrete subclass resolves the views and implements setClickHandler.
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

public abstract class DialogCmdSucceedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final TextView txtChangeCaptcha;

  protected BaseClickHandler mClickHandler;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to watch; the views arrive
   * already resolved by the subclass.
   */
  protected DialogCmdSucceedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLoading, TextView txtChangeCaptcha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLoading = imgLoading;
    this.txtChangeCaptcha = txtChangeCaptcha;
  }

  public static DialogCmdSucceedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogCmdSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

  @Nullable
  public BaseClickHandler getClickHandler() {
    return mClickHandler;
  }

  @Deprecated
  public static DialogCmdSucceedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_cmd_succeed.
    return (DialogCmdSucceedBinding)bind(component, view, R.layout.dialog_cmd_succeed);
  }

  @Deprecated
  public static DialogCmdSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflateInternal calls name the same layout, so every inflate overload yields the same
    // view tree.
    return (DialogCmdSucceedBinding)inflateInternal(inflater, R.layout.dialog_cmd_succeed, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root is not attached to any
   * ViewGroup.
   */
  public static DialogCmdSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCmdSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogCmdSucceedBinding)inflateInternal(inflater, R.layout.dialog_cmd_succeed, null, false, component);
  }
}
