/*
 * Declares the binding for the view_card_car_register layout. It holds three final view fields
 * (car image, license text, owner text) and one nullable CarInfoIClickHandler variable. inflate
 * and bind get the instance through ViewDataBinding with this layout's id and cast it to this
 * type. setClickHandler is abstract, so a subclass decides how the handler is used, while
 * getClickHandler returns the stored field.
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
import com.quariria.fawcar.digitalkey.business.garage.click.CarInfoIClickHandler;

public abstract class ViewCardCarRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final TextView txtCarLicense;

  @NonNull
  public final TextView txtOwner;

  /**
   * Null until setClickHandler stores a handler; getClickHandler returns it as is.
   */
  protected CarInfoIClickHandler mClickHandler;

  /**
   * txtCarLicense comes before txtOwner here, and both are TextViews. A subclass must pass them in
   * this order or the two fields would silently swap.
   */
  protected ViewCardCarRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCar, TextView txtCarLicense, TextView txtOwner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCar = imgCar;
    this.txtCarLicense = txtCarLicense;
    this.txtOwner = txtOwner;
  }

  public abstract void setClickHandler(@Nullable CarInfoIClickHandler clickHandler);

  @Nullable
  public CarInfoIClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * With a null root nothing is attached. The four-argument overload below supplies the default
   * component.
   */
  @NonNull
  public static ViewCardCarRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCardCarRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewCardCarRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_card_car_register, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCardCarRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCardCarRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewCardCarRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_card_car_register, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout rather than creating a new one.
   */
  public static ViewCardCarRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static ViewCardCarRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding type registered for
    // R.layout.view_card_car_register.
    return (ViewCardCarRegisterBinding)bind(component, view, R.layout.view_card_car_register);
  }
}
