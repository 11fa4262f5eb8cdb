/*
 * Abstract binding type for the dialog_remind layout. It declares no view fields, only four
 * bindable variables: a click handler, a message string, and nullable Boolean showLoading and
 * succeed flags. Each variable has a getter that reads the protected field, and the concrete
 * subclass fills those fields in through its abstract setters. The bind and inflate overloads
 * without a component add DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those overloads inflate or bind R.layout.dialog_remind.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;

public abstract class DialogRemindBinding extends ViewDataBinding {
  protected BaseClickHandler mClickHandler;

  /**
   * Text shown in the dialog; it may be null.
   */
  protected String mRemindMsg;

  protected Boolean mShowLoading;

  /**
   * Boxed, so it can be null as well as true or false; the subclass decides how null is treated.
   */
  protected Boolean mSucceed;

  /**
   * With no public view fields, this constructor takes only the component, root and field count.
   */
  protected DialogRemindBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

  public abstract void setRemindMsg(@Nullable String remindMsg);

  public abstract void setShowLoading(@Nullable Boolean showLoading);

  public abstract void setSucceed(@Nullable Boolean succeed);

  @Nullable
  public BaseClickHandler getClickHandler() {
    return mClickHandler;
  }

  @Nullable
  public String getRemindMsg() {
    return mRemindMsg;
  }

  @Nullable
  public Boolean getShowLoading() {
    return mShowLoading;
  }

  @Nullable
  public Boolean getSucceed() {
    return mSucceed;
  }

  @Deprecated
  public static DialogRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_remind.
    return (DialogRemindBinding)bind(component, view, R.layout.dialog_remind);
  }

  @Deprecated
  public static DialogRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogRemindBinding)inflateInternal(inflater, R.layout.dialog_remind, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, returning a detached root.
   */
  public static DialogRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Shares its layout id with every other inflate overload here.
    return (DialogRemindBinding)inflateInternal(inflater, R.layout.dialog_remind, null, false, component);
  }
}
