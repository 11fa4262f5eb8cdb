/*
 * Gives typed access to the frag_ble_setting layout: three view fields set once by the
 * constructor, a click handler and a nullable warning flag with getters, and abstract setters that
 * FragBleSettingBindingImpl implements. The shortcut bind and inflate overloads supply
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding with R.layout.frag_ble_setting and cast the result.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.TextImageView;
import com.quariria.library.widget.loadinglayout.LoadingLayout;

public abstract class FragBleSettingBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llayoutBleSetting;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final TextImageView warning;

  /**
   * These hold the values last given to the setters; both stay null until set, and the getters
   * return them unchanged.
   */
  protected BaseClickHandler mClickHandler;

  protected Boolean mWarning;

  /**
   * The subclass picks which mapped view fills each final field, and the references do not change
   * afterwards.
   */
  protected FragBleSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llayoutBleSetting, LoadingLayout loading, TextImageView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llayoutBleSetting = llayoutBleSetting;
    this.loading = loading;
    this.warning = warning;
  }

  /**
   * Binds an existing view, expected to be the root of a frag_ble_setting layout, with the default
   * component.
   */
  @NonNull
  public static FragBleSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragBleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragBleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  @NonNull
  public static FragBleSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragBleSettingBinding) bind(component, view, R.layout.frag_ble_setting);
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  @NonNull
  public static FragBleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragBleSettingBinding) inflateInternal(inflater, R.layout.frag_ble_setting, root, attachToRoot, component);
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  @NonNull
  public static FragBleSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root view.
    return (FragBleSettingBinding) inflateInternal(inflater, R.layout.frag_ble_setting, null, false, component);
  }

  @Nullable
  public BaseClickHandler getClickHandler() {
    return mClickHandler;
  }

  @Nullable
  public Boolean getWarning() {
    return mWarning;
  }

  /**
   * In FragBleSettingBindingImpl these store the value, mark a dirty bit and request a rebind; the
   * click handler is read again on each click.
   */
  public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

  public abstract void setWarning(@Nullable Boolean warning);
}
