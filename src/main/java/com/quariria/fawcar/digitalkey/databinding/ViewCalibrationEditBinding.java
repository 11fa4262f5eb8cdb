/*
 * Declares the view holder for the view_calibration_edit layout: a left label, a NoMenuEditText in
 * the center, and three string variables for the label text, the hint and the edit text. The
 * inflate and bind overloads create or wrap the view tree through ViewDataBinding, which returns
 * the concrete subclass. Setting a variable there schedules the views to update, while each getter
 * returns the last stored value.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;

public abstract class ViewCalibrationEditBinding extends ViewDataBinding {

    public final NoMenuEditText editCenter;
    public final TextView txtLeft;
    /**
     * These hold the values of the three variables; the subclass setters write them, and mEditText
     * is also written when text is typed into editCenter, through the two-way listener.
     */
    protected String mLeftText;
    protected String mHintText;
    protected String mEditText;

    protected ViewCalibrationEditBinding(Object bindingComponent, View rootView, int localFieldCount, NoMenuEditText editCenter,
                                         TextView txtLeft) {
        super(bindingComponent, rootView, localFieldCount);
        this.editCenter = editCenter;
        this.txtLeft = txtLeft;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the tree is not added to
     * it.
     */
    public static ViewCalibrationEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCalibrationEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                     Object bindingComponent) {
        return (ViewCalibrationEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_calibration_edit, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the resulting tree stays detached.
     */
    public static ViewCalibrationEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCalibrationEditBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ViewCalibrationEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_calibration_edit, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from view_calibration_edit; the cast assumes that layout.
     */
    public static ViewCalibrationEditBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCalibrationEditBinding bind(View view, Object bindingComponent) {
        return (ViewCalibrationEditBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_calibration_edit);
    }

    /**
     * The subclass stores the value and marks the editCenter text for the next rebind.
     */
    public abstract void setEditText(String editText);

    /**
     * Returns the stored value, which can be newer than what editCenter shows until the scheduled
     * rebind runs.
     */
    public String getEditText() {
        return mEditText;
    }

    public abstract void setHintText(String hintText);

    public String getHintText() {
        return mHintText;
    }

    public abstract void setLeftText(String leftText);

    public String getLeftText() {
        return mLeftText;
    }
}
