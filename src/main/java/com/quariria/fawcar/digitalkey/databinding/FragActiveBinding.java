/*
 * Gives typed access to the frag_active layout: nine view fields set once by the constructor, six
 * nullable variables with getters, and abstract setters that FragActiveBindingImpl implements.
 * Each shortcut bind or inflate supplies DataBindingUtil's default component and forwards to the
 * matching deprecated overload, which calls ViewDataBinding with R.layout.frag_active and casts
 * the result. Values then go in through the setters, and the views are reached through the final
 * fields.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;

public abstract class FragActiveBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imgActiveLoading;

  @NonNull
  public final ImageView imgAlreadyStartCar;

  @NonNull
  public final ImageView imgConnectBle;

  @NonNull
  public final ImageView imgConnectNetWork;

  @NonNull
  public final ImageView imgMobileInCar;

  @NonNull
  public final RelativeLayout rlayoutActive;

  @NonNull
  public final TextView txtActive;

  @NonNull
  public final TextView txtAlreadyConnectBle;

  @NonNull
  public final TextView txtSubTitle;

  /**
   * These six fields hold the value last passed to each setter, and the getters return them
   * unchanged; all stay null until a setter or setVariable runs.
   */
  protected String mActiveSubTitle;

  protected String mActiveTitle;

  protected String mBtnText;

  protected Boolean mIsLoading;

  protected String mPairCode;

  protected Boolean mShowPairCode;

  /**
   * Only a subclass calls this and decides which mapped view fills each parameter; the fields are
   * final, so the view references never change afterwards.
   */
  protected FragActiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgActiveLoading, ImageView imgAlreadyStartCar, ImageView imgConnectBle,
      ImageView imgConnectNetWork, ImageView imgMobileInCar, RelativeLayout rlayoutActive,
      TextView txtActive, TextView txtAlreadyConnectBle, TextView txtSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgActiveLoading = imgActiveLoading;
    this.imgAlreadyStartCar = imgAlreadyStartCar;
    this.imgConnectBle = imgConnectBle;
    this.imgConnectNetWork = imgConnectNetWork;
    this.imgMobileInCar = imgMobileInCar;
    this.rlayoutActive = rlayoutActive;
    this.txtActive = txtActive;
    this.txtAlreadyConnectBle = txtAlreadyConnectBle;
    this.txtSubTitle = txtSubTitle;
  }

  /**
   * Binds an existing view, expected to be the root of a frag_active layout, using whatever
   * default component DataBindingUtil holds.
   */
  @NonNull
  public static FragActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the new layout is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  @NonNull
  public static FragActiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing R.layout.frag_active tells the library which layout to build; the cast narrows the
    // returned ViewDataBinding to this type.
    return (FragActiveBinding) bind(component, view, R.layout.frag_active);
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  @NonNull
  public static FragActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragActiveBinding) inflateInternal(inflater, R.layout.frag_active, root, attachToRoot, component);
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  @NonNull
  public static FragActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return (FragActiveBinding) inflateInternal(inflater, R.layout.frag_active, null, false, component);
  }

  @Nullable
  public String getActiveSubTitle() {
    return mActiveSubTitle;
  }

  @Nullable
  public String getActiveTitle() {
    return mActiveTitle;
  }

  @Nullable
  public String getBtnText() {
    return mBtnText;
  }

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  @Nullable
  public String getPairCode() {
    return mPairCode;
  }

  @Nullable
  public Boolean getShowPairCode() {
    return mShowPairCode;
  }

  /**
   * In FragActiveBindingImpl each setter stores its value, marks a dirty bit and requests a
   * rebind, and setVariable routes to them by variable id.
   */
  public abstract void setActiveSubTitle(@Nullable String activeSubTitle);

  public abstract void setActiveTitle(@Nullable String activeTitle);

  public abstract void setBtnText(@Nullable String btnText);

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  public abstract void setPairCode(@Nullable String pairCode);

  public abstract void setShowPairCode(@Nullable Boolean showPairCode);
}
