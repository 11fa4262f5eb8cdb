/*
 * Binds the view_password_edit layout to a holder that exposes the input field and the right-side
 * image, plus five nullable values. Two Booleans control password visibility and icon presence,
 * and three strings hold the text, hint and left label. The static inflate and bind methods get
 * the concrete subclass through ViewDataBinding for this layout. That subclass implements the
 * abstract setters, and the getters here return the last stored value. The Booleans are boxed, so
 * null is a possible state that callers and the subclass must handle.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;

public abstract class ViewPasswordEditBinding extends ViewDataBinding {
  /**
   * Target for text and hint; the subclass installs no inverse listener, so typed text does not
   * flow back into mEditText.
   */
  @NonNull
  public final NoMenuEditText editCenter;

  /**
   * Shows one of two drawables chosen by mShowPassword, and its visibility follows mHasShownIcon.
   */
  @NonNull
  public final ImageView imgRight;

  /**
   * A null value is treated as false by the subclass, which selects the hide drawable.
   */
  protected Boolean mShowPassword;

  protected String mEditText;

  protected Boolean mHasShownIcon;

  protected String mHintText;

  /**
   * Stored by the subclass but not written to any view there.
   */
  protected String mLeftText;

  protected ViewPasswordEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoMenuEditText editCenter, ImageView imgRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editCenter = editCenter;
    this.imgRight = imgRight;
  }

  public abstract void setShowPassword(@Nullable Boolean showPassword);

  @Nullable
  public Boolean getShowPassword() {
    return mShowPassword;
  }

  public abstract void setEditText(@Nullable String editText);

  @Nullable
  public String getEditText() {
    return mEditText;
  }

  public abstract void setHasShownIcon(@Nullable Boolean hasShownIcon);

  @Nullable
  public Boolean getHasShownIcon() {
    return mHasShownIcon;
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
   * Uses the default binding component; attachToRoot decides whether the view is added to root.
   */
  @NonNull
  public static ViewPasswordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPasswordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ViewPasswordEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_password_edit, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ViewPasswordEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPasswordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ViewPasswordEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_password_edit, null, false, bindingComponent);
  }

  /**
   * The cast only holds for a view inflated from view_password_edit.
   */
  public static ViewPasswordEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPasswordEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ViewPasswordEditBinding)bind(bindingComponent, view, R.layout.view_password_edit);
  }
}
