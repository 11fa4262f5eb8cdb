/*
 * Declares the binding surface for the view_car_state_v2 layout. It holds a root FrameLayout and
 * fifteen state ImageViews as final fields, plus fourteen nullable Boolean variables for doors,
 * windows, front hatch, trunk, skylight, locks and breathable state. Callers get an instance
 * through inflate or bind, which pass R.layout.view_car_state_v2 to ViewDataBinding and cast the
 * result to this type. The setters are abstract, so how a value reaches the views is left to a
 * subclass, while each getter returns its protected field.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;

public abstract class ViewCarStateV2Binding extends ViewDataBinding {
  /**
   * Root view of the layout; the constructor receives it from a subclass and it is never
   * reassigned afterwards.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The fifteen imgState fields are declared in string order (0, 1, 10 … 14, 2 … 9), not numeric
   * order. The constructor's parameters follow that same sequence, so a subclass must pass the
   * views in it.
   */
  @NonNull
  public final ImageView imgState0;

  @NonNull
  public final ImageView imgState1;

  @NonNull
  public final ImageView imgState10;

  @NonNull
  public final ImageView imgState11;

  @NonNull
  public final ImageView imgState12;

  @NonNull
  public final ImageView imgState13;

  @NonNull
  public final ImageView imgState14;

  @NonNull
  public final ImageView imgState2;

  @NonNull
  public final ImageView imgState3;

  @NonNull
  public final ImageView imgState4;

  @NonNull
  public final ImageView imgState5;

  @NonNull
  public final ImageView imgState6;

  @NonNull
  public final ImageView imgState7;

  @NonNull
  public final ImageView imgState8;

  @NonNull
  public final ImageView imgState9;

  /**
   * Each variable is a Boolean wrapper, so null means no value has been stored yet. Only a
   * subclass setter writes these fields, and the getters return them unchanged.
   */
  protected Boolean mBottomLeftDoorClose;

  protected Boolean mBottomLeftWindowClosed;

  protected Boolean mBottomRightDoorClose;

  protected Boolean mBottomRightWindowClosed;

  protected Boolean mBreathable;

  protected Boolean mCentralLocked;

  protected Boolean mChargingPlugLocked;

  protected Boolean mFrontHatchClose;

  protected Boolean mSkylightClosed;

  protected Boolean mTopLeftDoorClose;

  protected Boolean mTopLeftWindowClosed;

  protected Boolean mTopRightDoorClose;

  protected Boolean mTopRightWindowClosed;

  protected Boolean mTrunkClose;

  /**
   * Every ImageView parameter has the same type, so swapping two arguments would compile and wire
   * the wrong view to a field. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ViewCarStateV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView imgState0, ImageView imgState1, ImageView imgState10,
      ImageView imgState11, ImageView imgState12, ImageView imgState13, ImageView imgState14,
      ImageView imgState2, ImageView imgState3, ImageView imgState4, ImageView imgState5,
      ImageView imgState6, ImageView imgState7, ImageView imgState8, ImageView imgState9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.imgState0 = imgState0;
    this.imgState1 = imgState1;
    this.imgState10 = imgState10;
    this.imgState11 = imgState11;
    this.imgState12 = imgState12;
    this.imgState13 = imgState13;
    this.imgState14 = imgState14;
    this.imgState2 = imgState2;
    this.imgState3 = imgState3;
    this.imgState4 = imgState4;
    this.imgState5 = imgState5;
    this.imgState6 = imgState6;
    this.imgState7 = imgState7;
    this.imgState8 = imgState8;
    this.imgState9 = imgState9;
  }

  /**
   * Abstract: the paired getter reads mBottomLeftDoorClose, so a subclass must store the value
   * there for the getter to reflect it; the same holds for every setter below.
   */
  public abstract void setBottomLeftDoorClose(@Nullable Boolean bottomLeftDoorClose);

  /**
   * Returns null until a setter has stored a value.
   */
  @Nullable
  public Boolean getBottomLeftDoorClose() {
    return mBottomLeftDoorClose;
  }

  public abstract void setBottomLeftWindowClosed(@Nullable Boolean bottomLeftWindowClosed);

  @Nullable
  public Boolean getBottomLeftWindowClosed() {
    return mBottomLeftWindowClosed;
  }

  public abstract void setBottomRightDoorClose(@Nullable Boolean bottomRightDoorClose);

  @Nullable
  public Boolean getBottomRightDoorClose() {
    return mBottomRightDoorClose;
  }

  public abstract void setBottomRightWindowClosed(@Nullable Boolean bottomRightWindowClosed);

  @Nullable
  public Boolean getBottomRightWindowClosed() {
    return mBottomRightWindowClosed;
  }

  public abstract void setBreathable(@Nullable Boolean breathable);

  @Nullable
  public Boolean getBreathable() {
    return mBreathable;
  }

  public abstract void setCentralLocked(@Nullable Boolean centralLocked);

  @Nullable
  public Boolean getCentralLocked() {
    return mCentralLocked;
  }

  public abstract void setChargingPlugLocked(@Nullable Boolean chargingPlugLocked);

  @Nullable
  public Boolean getChargingPlugLocked() {
    return mChargingPlugLocked;
  }

  public abstract void setFrontHatchClose(@Nullable Boolean frontHatchClose);

  @Nullable
  public Boolean getFrontHatchClose() {
    return mFrontHatchClose;
  }

  public abstract void setSkylightClosed(@Nullable Boolean skylightClosed);

  @Nullable
  public Boolean getSkylightClosed() {
    return mSkylightClosed;
  }

  public abstract void setTopLeftDoorClose(@Nullable Boolean topLeftDoorClose);

  @Nullable
  public Boolean getTopLeftDoorClose() {
    return mTopLeftDoorClose;
  }

  public abstract void setTopLeftWindowClosed(@Nullable Boolean topLeftWindowClosed);

  @Nullable
  public Boolean getTopLeftWindowClosed() {
    return mTopLeftWindowClosed;
  }

  public abstract void setTopRightDoorClose(@Nullable Boolean topRightDoorClose);

  @Nullable
  public Boolean getTopRightDoorClose() {
    return mTopRightDoorClose;
  }

  public abstract void setTopRightWindowClosed(@Nullable Boolean topRightWindowClosed);

  @Nullable
  public Boolean getTopRightWindowClosed() {
    return mTopRightWindowClosed;
  }

  public abstract void setTrunkClose(@Nullable Boolean trunkClose);

  @Nullable
  public Boolean getTrunkClose() {
    return mTrunkClose;
  }

  /**
   * Uses the default binding component. With a null root nothing is attached and no parent layout
   * params are applied, whatever attachToRoot says.
   */
  @NonNull
  public static ViewCarStateV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCarStateV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding.inflateInternal with this layout's id, and the cast
    // assumes that layout yields a binding of this type.
    return (ViewCarStateV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.view_car_state_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is neither attached nor given parent layout params.
   */
  @NonNull
  public static ViewCarStateV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCarStateV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewCarStateV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.view_car_state_v2, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of creating one, using the default
   * component.
   */
  public static ViewCarStateV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static ViewCarStateV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id, and the cast relies on the binding
    // type registered for that layout.
    return (ViewCarStateV2Binding)bind(component, view, R.layout.view_car_state_v2);
  }
}
