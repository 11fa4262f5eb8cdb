/*
 * Binds the view_modify_mobile_header layout to a holder that exposes txtCancelAuth and one
 * nullable string, keyNum. The static inflate and bind methods get the concrete subclass through
 * ViewDataBinding for that layout and cast it to this type. setKeyNum is abstract and the subclass
 * supplies it, while getKeyNum returns whatever was last stored in mKeyNum.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;

public abstract class ViewModifyMobileHeaderBinding extends ViewDataBinding {
  /**
   * The only view exposed as a field; the subclass keeps the root layout privately.
   */
  @NonNull
  public final TextView txtCancelAuth;

  /**
   * Set by the subclass's setKeyNum and read only through getKeyNum; null until set, since it has
   * no initializer.
   */
  protected String mKeyNum;

  protected ViewModifyMobileHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtCancelAuth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtCancelAuth = txtCancelAuth;
  }

  public abstract void setKeyNum(@Nullable String keyNum);

  @Nullable
  public String getKeyNum() {
    return mKeyNum;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static ViewModifyMobileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewModifyMobileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ViewModifyMobileHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_modify_mobile_header, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the root view.
   */
  @NonNull
  public static ViewModifyMobileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewModifyMobileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ViewModifyMobileHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_modify_mobile_header, null, false, bindingComponent);
  }

  /**
   * The cast only holds for a view inflated from view_modify_mobile_header.
   */
  public static ViewModifyMobileHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewModifyMobileHeaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ViewModifyMobileHeaderBinding)bind(bindingComponent, view, R.layout.view_modify_mobile_header);
  }
}
