/*
 * Gives typed access to the frag_bound_watch layout: an add button and a title bar as view fields,
 * three nullable variables with getters, and abstract setters that FragBoundWatchBindingImpl
 * implements. The shortcut bind and inflate overloads pass DataBindingUtil's default component to
 * the deprecated ones, which call ViewDataBinding with R.layout.frag_bound_watch and cast the
 * result.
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
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

public abstract class FragBoundWatchBinding extends ViewDataBinding {

  @NonNull
  public final TextView addWatchBtn;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * These hold the last values given to the setters and stay null until set; the getters return
   * them unchanged.
   */
  protected BaseClickHandler mClickHandler;

  protected String mFeedContent;

  protected String mLengthText;

  /**
   * The subclass chooses which mapped view fills each final field, and the references stay fixed
   * afterwards.
   */
  protected FragBoundWatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addWatchBtn, TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addWatchBtn = addWatchBtn;
    this.titleBar = titleBar;
  }

  /**
   * Binds an existing view, expected to be the root of a frag_bound_watch layout, with the default
   * component.
   */
  @NonNull
  public static FragBoundWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragBoundWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragBoundWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  @NonNull
  public static FragBoundWatchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragBoundWatchBinding) bind(component, view, R.layout.frag_bound_watch);
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  @NonNull
  public static FragBoundWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragBoundWatchBinding) inflateInternal(inflater, R.layout.frag_bound_watch, root, attachToRoot, component);
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  @NonNull
  public static FragBoundWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view.
    return (FragBoundWatchBinding) inflateInternal(inflater, R.layout.frag_bound_watch, null, false, component);
  }

  @Nullable
  public BaseClickHandler getClickHandler() {
    return mClickHandler;
  }

  @Nullable
  public String getFeedContent() {
    return mFeedContent;
  }

  @Nullable
  public String getLengthText() {
    return mLengthText;
  }

  /**
   * In FragBoundWatchBindingImpl only setFeedContent marks a dirty bit and requests a rebind; the
   * other two setters only store their value.
   */
  public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

  public abstract void setFeedContent(@Nullable String feedContent);

  public abstract void setLengthText(@Nullable String lengthText);
}
