/*
 * Binds the frag_calibration_data layout, exposing one view, txtExitLogin, and fifteen string
 * variables data1 to data15. Each variable lives in a protected mDataN field that its getter
 * returns directly, while the setters are abstract, so storing a value and scheduling a rebind are
 * left to a concrete subclass. The static bind and inflate methods follow the same pattern as the
 * other bindings: overloads without a component use DataBindingUtil.getDefaultComponent(), and all
 * of them end in ViewDataBinding with R.layout.frag_calibration_data and a cast to this type.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;

public abstract class FragCalibrationDataBinding extends ViewDataBinding {
  /**
   * Protected so a subclass setter can write it; the fields are declared in string order of their
   * names, which places data10 to data15 before data2.
   */
  protected String mData1;

  protected String mData10;

  protected String mData11;

  protected String mData12;

  protected String mData13;

  protected String mData14;

  protected String mData15;

  protected String mData2;

  protected String mData3;

  protected String mData4;

  protected String mData5;

  protected String mData6;

  protected String mData7;

  protected String mData8;

  protected String mData9;

  /**
   * The only view exposed as a field; the layout's other views get no reference here.
   */
  public final TextView txtExitLogin;

  /**
   * A subclass supplies the already located exit view along with the count of observable fields.
   */
  protected FragCalibrationDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtExitLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtExitLogin = txtExitLogin;
  }

  public static FragCalibrationDataBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragCalibrationDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the stored field as is, which is null unless a setter or subclass has assigned it.
   */
  public String getData1() {
    return mData1;
  }

  public String getData10() {
    return mData10;
  }

  public String getData11() {
    return mData11;
  }

  public String getData12() {
    return mData12;
  }

  public String getData13() {
    return mData13;
  }

  public String getData14() {
    return mData14;
  }

  /**
   * Like the other getters, reads only its own field and never touches the views.
   */
  public String getData15() {
    return mData15;
  }

  public String getData2() {
    return mData2;
  }

  public String getData3() {
    return mData3;
  }

  public String getData4() {
    return mData4;
  }

  public String getData5() {
    return mData5;
  }

  public String getData6() {
    return mData6;
  }

  public String getData7() {
    return mData7;
  }

  public String getData8() {
    return mData8;
  }

  public String getData9() {
    return mData9;
  }

  @Deprecated
  public static FragCalibrationDataBinding bind(View view, Object component) {
    // The cast holds only when view is the root of an inflated frag_calibration_data layout.
    return (FragCalibrationDataBinding)ViewDataBinding.bind(component, view, R.layout.frag_calibration_data);
  }

  @Deprecated
  public static FragCalibrationDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragCalibrationDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_calibration_data, root, attachToRoot, component);
  }

  /**
   * Delegates with the default component, creating an unattached view with no parent.
   */
  public static FragCalibrationDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCalibrationDataBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and false mean the root gets no parent layout params and stays detached.
    return (FragCalibrationDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_calibration_data, null, false, component);
  }

  /**
   * Abstract, so how null or repeated values are handled depends on the concrete subclass;
   * getData1 reads only mData1.
   */
  public abstract void setData1(String data1);

  public abstract void setData10(String data10);

  public abstract void setData11(String data11);

  public abstract void setData12(String data12);

  public abstract void setData13(String data13);

  public abstract void setData14(String data14);

  public abstract void setData15(String data15);

  public abstract void setData2(String data2);

  public abstract void setData3(String data3);

  public abstract void setData4(String data4);

  public abstract void setData5(String data5);

  public abstract void setData6(String data6);

  public abstract void setData7(String data7);

  public abstract void setData8(String data8);

  /**
   * Same contract as the other setters; getData9 returns whatever the implementation leaves in
   * mData9.
   */
  public abstract void setData9(String data9);
}
