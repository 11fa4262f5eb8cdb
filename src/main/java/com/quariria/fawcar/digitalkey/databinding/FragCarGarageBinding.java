/*
 * Declares the binding type for the frag_car_garage layout. It exposes three view references and
 * holds two bindable variables whose setters a concrete subclass implements. The static inflate
 * and bind methods create or attach that binding through the data binding library, using the
 * default component unless one is given.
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
import com.quariria.library.recycler.BaseRecyclerView;

public abstract class FragCarGarageBinding extends ViewDataBinding {
  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final ImageView txtMessage;

  @NonNull
  public final TextView txtShare;

  /**
   * This field and mClickHandler are written by the subclass setters and read back through the
   * getters.
   */
  protected Boolean mHasNewMsg;

  protected BaseClickHandler mClickHandler;

  protected FragCarGarageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseRecyclerView recyclerView, ImageView txtMessage, TextView txtShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.txtMessage = txtMessage;
    this.txtShare = txtShare;
  }

  public abstract void setHasNewMsg(@Nullable Boolean hasNewMsg);

  public Boolean getHasNewMsg() {
    return mHasNewMsg;
  }

  public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

  public BaseClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static FragCarGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the result is the concrete binding chosen for
    // R.layout.frag_car_garage.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCarGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragCarGarageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_car_garage, root, attachToRoot, component);
  }

  @NonNull
  public static FragCarGarageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCarGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated root has no parent when it is
    // returned.
    return (FragCarGarageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_car_garage, null, false, component);
  }

  public static FragCarGarageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCarGarageBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view that is already inflated, instead of inflating a new one.
    return (FragCarGarageBinding)ViewDataBinding.bind(component, view, R.layout.frag_car_garage);
  }
}
