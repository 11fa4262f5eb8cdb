/*
 * Gives typed access to the views of the activity_version layout and holds two bindable strings
 * for it, env and version. Callers get an instance from a static inflate overload, which inflates
 * that layout, or from bind, which wraps a view already inflated from it. The setters are left to
 * the concrete subclass, which stores each value and schedules the matching view to refresh. The
 * getters only read back what the latest setter call stored, so they return null until a value is
 * set.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.TextTextView;

public abstract class ActivityVersionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtEnv;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final TextTextView versionUpdate;

  @Bindable
  protected String mEnv;

  @Bindable
  protected String mVersion;

  /**
   * Takes the views the subclass has already located and keeps them as final fields. The int is
   * passed to ViewDataBinding unchanged.
   */
  protected ActivityVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLogo, TextView txtEnv, TextView txtVersion, TextTextView versionUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLogo = imgLogo;
    this.txtEnv = txtEnv;
    this.txtVersion = txtVersion;
    this.versionUpdate = versionUpdate;
  }

  public abstract void setEnv(@Nullable String env);

  @Nullable
  public String getEnv() {
    return mEnv;
  }

  public abstract void setVersion(@Nullable String version);

  @Nullable
  public String getVersion() {
    return mVersion;
  }

  /**
   * Fills in the library's default binding component. This lets callers avoid the deprecated
   * overload that takes a component.
   */
  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVersionBinding>inflateInternal(inflater, R.layout.activity_version, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and its layout params are not
   * resolved against a container.
   */
  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVersionBinding>inflateInternal(inflater, R.layout.activity_version, null, false, component);
  }

  /**
   * The view must have been inflated from activity_version, because the result is cast to this
   * type.
   */
  public static ActivityVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVersionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVersionBinding)bind(component, view, R.layout.activity_version);
  }
}
