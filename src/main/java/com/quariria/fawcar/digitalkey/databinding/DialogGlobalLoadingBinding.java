/*
 * Abstract binding type for the dialog_global_loading layout, exposing its LoadingView and a
 * click-handler variable. The short bind and inflate overloads pass DataBindingUtil's default
 * component on to the deprecated overloads. Those call into ViewDataBinding with
 * R.layout.dialog_global_loading and cast the result to this type. The subclass supplies the
 * resolved LoadingView and the setClickHandler body.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.library.widget.loadinglayout.LoadingView;

public abstract class DialogGlobalLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loadingView;

  protected BaseClickHandler mClickHandler;

  /**
   * The LoadingView comes in already looked up from the inflated tree and is kept as a final
   * field.
   */
  protected DialogGlobalLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
  }

  public static DialogGlobalLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGlobalLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

  @Nullable
  public BaseClickHandler getClickHandler() {
    return mClickHandler;
  }

  @Deprecated
  public static DialogGlobalLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting assumes the view came from dialog_global_loading.
    return (DialogGlobalLoadingBinding)bind(component, view, R.layout.dialog_global_loading);
  }

  @Deprecated
  public static DialogGlobalLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated view to root, which must then be non-null.
    return (DialogGlobalLoadingBinding)inflateInternal(inflater, R.layout.dialog_global_loading, root, attachToRoot, component);
  }

  /**
   * Uses a null parent, so layout parameters from a parent are not applied and the root stays
   * detached.
   */
  public static DialogGlobalLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGlobalLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the other inflate overloads, so all of them return one kind of tree.
    return (DialogGlobalLoadingBinding)inflateInternal(inflater, R.layout.dialog_global_loading, null, false, component);
  }
}
