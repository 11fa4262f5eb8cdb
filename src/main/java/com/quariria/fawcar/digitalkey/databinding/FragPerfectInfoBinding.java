/*
 * Declares the typed handle for the frag_perfect_info layout. The four views with ids are public
 * final fields, and the five bound variables are protected fields with plain getters. Writes go
 * through abstract setters that FragPerfectInfoBindingImpl supplies. The static inflate and bind
 * methods return an instance through ViewDataBinding for this layout. Callers inflate or bind
 * first and then set variables; the view fields are filled once in the constructor and never
 * reassigned.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;

public abstract class FragPerfectInfoBinding extends ViewDataBinding {
  @NonNull
  public final HeadTailTextView idBirthday;

  @NonNull
  public final HeadTailTextView idSex;

  @NonNull
  public final TextView txtSkip;

  @NonNull
  public final TextView txtSubmit;

  /**
   * Only the subclass setters write these backing fields, and each setter stores its value before
   * scheduling a rebind, so a getter sees the new value at once, before any view has been updated.
   */
  protected String mBirthday;

  protected BaseClickHandler mClickHandler;

  protected String mEmail;

  protected String mIdCard;

  protected String mSex;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The view arguments
   * are stored as given and must be the instances mapped from the inflated layout.
   */
  protected FragPerfectInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadTailTextView idBirthday, HeadTailTextView idSex, TextView txtSkip, TextView txtSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idBirthday = idBirthday;
    this.idSex = idSex;
    this.txtSkip = txtSkip;
    this.txtSubmit = txtSubmit;
  }

  public abstract void setBirthday(@Nullable String birthday);

  @Nullable
  public String getBirthday() {
    return mBirthday;
  }

  public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

  @Nullable
  public BaseClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setEmail(@Nullable String email);

  @Nullable
  public String getEmail() {
    return mEmail;
  }

  public abstract void setIdCard(@Nullable String idCard);

  @Nullable
  public String getIdCard() {
    return mIdCard;
  }

  public abstract void setSex(@Nullable String sex);

  @Nullable
  public String getSex() {
    return mSex;
  }

  @NonNull
  public static FragPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. With attachToRoot true the inflated layout is
    // added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragPerfectInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_perfect_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragPerfectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root-level layout attributes are not resolved against a
    // container, so the caller must add the returned root view itself.
    return (FragPerfectInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_perfect_info, null, false, component);
  }

  public static FragPerfectInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragPerfectInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from frag_perfect_info instead of inflating a new one; the
    // cast assumes the view came from that layout.
    return (FragPerfectInfoBinding)ViewDataBinding.bind(component, view, R.layout.frag_perfect_info);
  }
}
