/*
 * Declares the view holder for the view_car_card layout: a card container, two car images and
 * three text views. Three variables drive them: a using-state flag, a selection flag and a
 * CarEntity. The inflate and bind overloads build or wrap the view tree through ViewDataBinding,
 * which returns the concrete subclass. The abstract setters store a variable there and schedule
 * the views to refresh, and the getters return the stored value.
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
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;

public abstract class ViewCarCardBinding extends ViewDataBinding {

    public final FrameLayout flayoutCarInfo;
    public final ImageView imgCar;
    public final ImageView imgCardCar;
    public final TextView txtActive;
    public final TextView txtCarLicense;
    public final TextView txtOwner;
    /**
     * Boxed, so these can be null; the subclass unboxes a null flag as false.
     */
    protected Boolean mUsingState;
    protected Boolean mSelect;
    protected CarEntity mCarEntity;

    /**
     * The six views are found by the subclass and stored unchanged; the subclass keeps two more
     * image views of its own that have no field here.
     */
    protected ViewCarCardBinding(Object bindingComponent, View rootView, int localFieldCount, FrameLayout flayoutCarInfo,
                                 ImageView imgCar, ImageView imgCardCar, TextView txtActive,
                                 TextView txtCarLicense, TextView txtOwner) {
        super(bindingComponent, rootView, localFieldCount);
        this.flayoutCarInfo = flayoutCarInfo;
        this.imgCar = imgCar;
        this.imgCardCar = imgCardCar;
        this.txtActive = txtActive;
        this.txtCarLicense = txtCarLicense;
        this.txtOwner = txtOwner;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    public static ViewCarCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCarCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                             Object bindingComponent) {
        return (ViewCarCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_car_card, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent, so the new tree stays detached.
     */
    public static ViewCarCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCarCardBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ViewCarCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_car_card, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from view_car_card; the cast assumes that layout.
     */
    public static ViewCarCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCarCardBinding bind(View view, Object bindingComponent) {
        return (ViewCarCardBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_car_card);
    }

    public abstract void setUsingState(Boolean usingState);

    public Boolean getUsingState() {
        return mUsingState;
    }

    public abstract void setSelect(Boolean select);

    public Boolean getSelect() {
        return mSelect;
    }

    /**
     * Null is accepted; the subclass then clears the license text and shows the text for another
     * owner's car.
     */
    public abstract void setCarEntity(CarEntity carEntity);

    public CarEntity getCarEntity() {
        return mCarEntity;
    }
}
