/*
 * Declares the binding for the view_control layout. It holds fourteen final view fields: two
 * LinearLayouts, nine ControlButtons, a CarStateView, a StatusBarView and a TextView. It also has
 * six nullable variables: a BaseClickHandler, an expiration reminder string and four Boolean
 * capability flags. inflate and bind get the instance through ViewDataBinding with
 * R.layout.view_control and cast it. Each variable has an abstract setter for a subclass and a
 * getter that returns the protected field, null until set.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.ControlButton;
import com.quariria.fawcar.digitalkey.business.car.widget.CarStateView;
import com.quariria.library.widget.StatusBarView;

public abstract class ViewControlBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnBle;

  /**
   * All nine ControlButton fields share one type, so only the constructor's argument order ties
   * each field to its view.
   */
  @NonNull
  public final ControlButton centerLock;

  @NonNull
  public final ControlButton centerUnlock;

  @NonNull
  public final ControlButton findCar;

  @NonNull
  public final CarStateView idStateView;

  @NonNull
  public final LinearLayout llayoutControlBelow;

  @NonNull
  public final ControlButton plugLock;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ControlButton trunkLock;

  @NonNull
  public final ControlButton trunkOpen;

  @NonNull
  public final TextView txtVehicleTypeName;

  @NonNull
  public final ControlButton windowClose;

  @NonNull
  public final ControlButton windowCloseTwo;

  @NonNull
  public final ControlButton windowOpen;

  /**
   * Null until setClickHandler stores a handler; getClickHandler returns it as is.
   */
  protected BaseClickHandler mClickHandler;

  /**
   * Nullable text variable; getExpirationRemind returns whatever a subclass stored, or null before
   * any set.
   */
  protected String mExpirationRemind;

  /**
   * The four has-flags are Boolean wrappers, so each can be true, false or null when never set.
   */
  protected Boolean mHasCentral;

  protected Boolean mHasFindCar;

  protected Boolean mHasTrunk;

  protected Boolean mHasWindow;

  /**
   * Parameters follow the field declaration order, which is alphabetical by name. Swapping two
   * arguments of the same type here would wire the wrong views without any compile error.
   */
  protected ViewControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnBle, ControlButton centerLock, ControlButton centerUnlock,
      ControlButton findCar, CarStateView idStateView, LinearLayout llayoutControlBelow,
      ControlButton plugLock, StatusBarView statusBar, ControlButton trunkLock,
      ControlButton trunkOpen, TextView txtVehicleTypeName, ControlButton windowClose,
      ControlButton windowCloseTwo, ControlButton windowOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBle = btnBle;
    this.centerLock = centerLock;
    this.centerUnlock = centerUnlock;
    this.findCar = findCar;
    this.idStateView = idStateView;
    this.llayoutControlBelow = llayoutControlBelow;
    this.plugLock = plugLock;
    this.statusBar = statusBar;
    this.trunkLock = trunkLock;
    this.trunkOpen = trunkOpen;
    this.txtVehicleTypeName = txtVehicleTypeName;
    this.windowClose = windowClose;
    this.windowCloseTwo = windowCloseTwo;
    this.windowOpen = windowOpen;
  }

  /**
   * Abstract: a subclass must store the handler in mClickHandler for getClickHandler to return it.
   */
  public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

  @Nullable
  public BaseClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setExpirationRemind(@Nullable String expirationRemind);

  @Nullable
  public String getExpirationRemind() {
    return mExpirationRemind;
  }

  /**
   * Each flag setter below has the same contract: a subclass stores the value in the matching
   * protected field, which its getter then returns.
   */
  public abstract void setHasCentral(@Nullable Boolean hasCentral);

  @Nullable
  public Boolean getHasCentral() {
    return mHasCentral;
  }

  public abstract void setHasFindCar(@Nullable Boolean hasFindCar);

  @Nullable
  public Boolean getHasFindCar() {
    return mHasFindCar;
  }

  public abstract void setHasTrunk(@Nullable Boolean hasTrunk);

  @Nullable
  public Boolean getHasTrunk() {
    return mHasTrunk;
  }

  public abstract void setHasWindow(@Nullable Boolean hasWindow);

  @Nullable
  public Boolean getHasWindow() {
    return mHasWindow;
  }

  /**
   * Uses the default component. A null root means the view is neither attached nor given parent
   * layout params.
   */
  @NonNull
  public static ViewControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewControlBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_control, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is detached and gets no parent layout params.
   */
  @NonNull
  public static ViewControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewControlBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_control, null, false, component);
  }

  /**
   * Wraps an already inflated view_control view instead of inflating a new one.
   */
  public static ViewControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static ViewControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for R.layout.view_control is of this type.
    return (ViewControlBinding)bind(component, view, R.layout.view_control);
  }
}
