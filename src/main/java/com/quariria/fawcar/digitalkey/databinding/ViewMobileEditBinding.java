/*
 * Binds the view_mobile_edit layout to a holder that exposes its three views and three nullable
 * string values: left label text, edit text and hint text. The static inflate and bind methods
 * resolve the layout through ViewDataBinding, which returns the concrete subclass. That subclass
 * implements the abstract setters, and each one records its value and schedules a rebind. The
 * getters here just hand back the last stored value. Callers first get an instance from inflate or
 * bind, then set values on it.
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
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;

public abstract class ViewMobileEditBinding extends ViewDataBinding {
  /**
   * Input field whose text and hint the subclass writes, and whose edits flow back into the
   * editText value through an inverse listener.
   */
  @NonNull
  public final NoMenuEditText editCenter;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView txtLeft;

  /**
   * Last value passed to setEditText; getEditText returns it and the subclass reads it when it
   * rebinds.
   */
  protected String mEditText;

  protected String mHintText;

  protected String mLeftText;

  protected ViewMobileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoMenuEditText editCenter, ImageView imgRight, TextView txtLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editCenter = editCenter;
    this.imgRight = imgRight;
    this.txtLeft = txtLeft;
  }

  public abstract void setEditText(@Nullable String editText);

  @Nullable
  public String getEditText() {
    return mEditText;
  }

  public abstract void setHintText(@Nullable String hintText);

  @Nullable
  public String getHintText() {
    return mHintText;
  }

  public abstract void setLeftText(@Nullable String leftText);

  @Nullable
  public String getLeftText() {
    return mLeftText;
  }

  /**
   * Uses the default binding component; with attachToRoot false and a non-null root, the parent
   * supplies layout params but the view is not added to it.
   */
  @NonNull
  public static ViewMobileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMobileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ViewMobileEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_mobile_edit, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static ViewMobileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMobileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ViewMobileEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_mobile_edit, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated; the cast only holds if the view came from
   * view_mobile_edit.
   */
  public static ViewMobileEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMobileEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ViewMobileEditBinding)bind(bindingComponent, view, R.layout.view_mobile_edit);
  }
}
