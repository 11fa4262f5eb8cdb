/*
 * Binds the view_shared_key_card layout to a holder that exposes five views and five nullable
 * string values. The views are a circular portrait image, the card's RelativeLayout and three text
 * views for the button, mobile and name. Instances come from the static inflate and bind methods,
 * which get them through ViewDataBinding for this layout and cast them to this type. The setters
 * are abstract, so a concrete subclass decides how each value reaches the views. The getters
 * return whatever that subclass last stored in the protected fields.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.library.widget.CircleImageView;

public abstract class ViewSharedKeyCardBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView imgPortrait;

  @NonNull
  public final RelativeLayout rlayoutSharedKeyItem;

  @NonNull
  public final TextView txtBtn;

  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtName;

  /**
   * Returned by getTime as stored by the subclass; null until a value is set, since none of these
   * fields has an initializer.
   */
  protected String mTime;

  protected String mBtnText;

  protected String mLabelText;

  protected String mName;

  protected String mMobile;

  /**
   * Receives views that are already located; each is assigned once to a final field, so the holder
   * never swaps views after construction.
   */
  protected ViewSharedKeyCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imgPortrait, RelativeLayout rlayoutSharedKeyItem, TextView txtBtn,
      TextView txtMobile, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPortrait = imgPortrait;
    this.rlayoutSharedKeyItem = rlayoutSharedKeyItem;
    this.txtBtn = txtBtn;
    this.txtMobile = txtMobile;
    this.txtName = txtName;
  }

  /**
   * A concrete subclass must store the value in mTime, or getTime keeps returning the old value.
   */
  public abstract void setTime(@Nullable String time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  public abstract void setBtnText(@Nullable String btnText);

  @Nullable
  public String getBtnText() {
    return mBtnText;
  }

  public abstract void setLabelText(@Nullable String labelText);

  @Nullable
  public String getLabelText() {
    return mLabelText;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setMobile(@Nullable String mobile);

  @Nullable
  public String getMobile() {
    return mMobile;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated card is added to
   * root.
   */
  @NonNull
  public static ViewSharedKeyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSharedKeyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ViewSharedKeyCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_shared_key_card, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching; the caller must add the root view.
   */
  @NonNull
  public static ViewSharedKeyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSharedKeyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ViewSharedKeyCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_shared_key_card, null, false, bindingComponent);
  }

  /**
   * The cast only holds for a view inflated from view_shared_key_card.
   */
  public static ViewSharedKeyCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSharedKeyCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ViewSharedKeyCardBinding)bind(bindingComponent, view, R.layout.view_shared_key_card);
  }
}
