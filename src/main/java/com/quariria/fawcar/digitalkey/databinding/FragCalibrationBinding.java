/*
 * Gives typed access to the views of the frag_calibration layout: one image, one frame container
 * and seven text views. Every static bind and inflate entry point ends in ViewDataBinding.bind or
 * inflateInternal with R.layout.frag_calibration and casts the result to this type. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The constructor stores
 * each view reference once, so the fields stay fixed for the life of the binding.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;

public abstract class FragCalibrationBinding extends ViewDataBinding {
  public final ImageView imgArea;

  public final FrameLayout rlView;

  public final TextView tvDone;

  public final TextView txtBehindRssi;

  public final TextView txtInCarRssi;

  public final TextView txtLeftRssi;

  public final TextView txtLocation;

  public final TextView txtRightRssi;

  public final TextView txtUploadData;

  /**
   * Receives views already located by the subclass; _localFieldCount is the number of observable
   * fields the base class tracks, which FragCalibrationBindingImpl passes as 0.
   */
  protected FragCalibrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgArea, FrameLayout rlView, TextView tvDone, TextView txtBehindRssi,
      TextView txtInCarRssi, TextView txtLeftRssi, TextView txtLocation, TextView txtRightRssi,
      TextView txtUploadData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgArea = imgArea;
    this.rlView = rlView;
    this.tvDone = tvDone;
    this.txtBehindRssi = txtBehindRssi;
    this.txtInCarRssi = txtInCarRssi;
    this.txtLeftRssi = txtLeftRssi;
    this.txtLocation = txtLocation;
    this.txtRightRssi = txtRightRssi;
    this.txtUploadData = txtUploadData;
  }

  public static FragCalibrationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot follow LayoutInflater rules: root supplies layout params, and the
   * inflated view is added to it only when attachToRoot is true.
   */
  public static FragCalibrationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCalibrationBinding bind(View view, Object component) {
    // The cast holds only when view is the root of an inflated frag_calibration layout, because
    // the lookup is keyed on that layout id.
    return (FragCalibrationBinding)ViewDataBinding.bind(component, view, R.layout.frag_calibration);
  }

  @Deprecated
  public static FragCalibrationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragCalibrationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_calibration, root, attachToRoot, component);
  }

  public static FragCalibrationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCalibrationBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the new root view gets no parent layout params and is not
    // attached to any view group.
    return (FragCalibrationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_calibration, null, false, component);
  }
}
