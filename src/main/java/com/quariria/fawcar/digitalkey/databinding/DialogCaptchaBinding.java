/*
 * Gives typed access to the eight views of the dialog_captcha layout and holds a bindable
 * BaseClickHandler. The views include a NoMenuEditText, two ImageViews and the TextViews
 * txtChangeCaptcha and txtCode0 to txtCode3. Instances come from the static inflate overloads,
 * which inflate dialog_captcha, or from bind on a view already inflated from it. Setting the
 * handler is left to the concrete subclass. getClickHandler returns whatever that setter last
 * stored, which is null until then.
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
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;

public abstract class DialogCaptchaBinding extends ViewDataBinding {
  @NonNull
  public final NoMenuEditText edit;

  @NonNull
  public final ImageView imgCaptcha;

  @NonNull
  public final ImageView imgCaptchaClose;

  @NonNull
  public final TextView txtChangeCaptcha;

  @NonNull
  public final TextView txtCode0;

  @NonNull
  public final TextView txtCode1;

  @NonNull
  public final TextView txtCode2;

  @NonNull
  public final TextView txtCode3;

  @Bindable
  protected BaseClickHandler mClickHandler;

  /**
   * Parameter order matters because five of the parameters are TextViews. Swapping
   * txtChangeCaptcha with a code view, or two code views, would still compile but would bind the
   * wrong views. The int goes straight to ViewDataBinding.
   */
  protected DialogCaptchaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoMenuEditText edit, ImageView imgCaptcha, ImageView imgCaptchaClose,
      TextView txtChangeCaptcha, TextView txtCode0, TextView txtCode1, TextView txtCode2,
      TextView txtCode3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.imgCaptcha = imgCaptcha;
    this.imgCaptchaClose = imgCaptchaClose;
    this.txtChangeCaptcha = txtChangeCaptcha;
    this.txtCode0 = txtCode0;
    this.txtCode1 = txtCode1;
    this.txtCode2 = txtCode2;
    this.txtCode3 = txtCode3;
  }

  public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

  @Nullable
  public BaseClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * Uses the library default component, so callers avoid the deprecated overload that takes one.
   */
  @NonNull
  public static DialogCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCaptchaBinding>inflateInternal(inflater, R.layout.dialog_captcha, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root comes back detached and its layout params are not
   * resolved against a container.
   */
  @NonNull
  public static DialogCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCaptchaBinding>inflateInternal(inflater, R.layout.dialog_captcha, null, false, component);
  }

  public static DialogCaptchaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from dialog_captcha, because the base bind result is cast to
   * this type.
   */
  @Deprecated
  public static DialogCaptchaBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCaptchaBinding)bind(component, view, R.layout.dialog_captcha);
  }
}
