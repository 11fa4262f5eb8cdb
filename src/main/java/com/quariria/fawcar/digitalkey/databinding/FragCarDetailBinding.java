/*
 * Declares the views and bound values of the car detail layout, and the static ways to inflate it
 * or bind it to an existing view. Seven view references are fixed at construction. Eight values,
 * among them the car entity, car owner and click handler, live in protected fields that subclasses
 * fill through the abstract setters and that the getters return unchanged. Every inflate and bind
 * path resolves to R.layout.frag_car_detail, and the overloads without a component pass the
 * default binding component.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;
import com.quariria.fawcar.digitalkey.business.garage.click.CarDetailClickHandler;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;

/**
 * Car detail binding.
 */
public abstract class FragCarDetailBinding extends ViewDataBinding {
    public final HeadTailTextView idRecord;
    public final ImageView imgDetailLogo;
    public final LinearLayout llayoutKeyStatus;
    public final TextView txtCar;
    public final TextView txtDelete;
    public final HeadTailTextView txtPurchaseDate;
    public final HeadTailTextView ven;
    /**
     * Written by the subclass that implements the setters below. Each getter returns its field as
     * last set, or null before any set.
     */
    protected CarEntity mCarEntity;
    protected String mCarOwner;
    protected CarDetailClickHandler mClickHandler;
    protected String mLicenseNo;
    protected String mPurchaseDate;
    protected String mShareStatus;
    protected String mVenNo;
    protected String mVinNo;

    /**
     * Receives views already located by the subclass and keeps them in final fields, so they stay
     * the same for the life of the binding.
     */
    protected FragCarDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HeadTailTextView idRecord, ImageView imgDetailLogo, LinearLayout llayoutKeyStatus, TextView txtCar,
            TextView txtDelete, HeadTailTextView txtPurchaseDate, HeadTailTextView ven) {
        // The local field count is passed straight through to the superclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.idRecord = idRecord;
        this.imgDetailLogo = imgDetailLogo;
        this.llayoutKeyStatus = llayoutKeyStatus;
        this.txtCar = txtCar;
        this.txtDelete = txtDelete;
        this.txtPurchaseDate = txtPurchaseDate;
        this.ven = ven;
    }

    public abstract void setCarEntity(CarEntity carEntity);

    public CarEntity getCarEntity() {
        return mCarEntity;
    }

    public abstract void setCarOwner(String carOwner);

    public String getCarOwner() {
        return mCarOwner;
    }

    public abstract void setClickHandler(CarDetailClickHandler clickHandler);

    public CarDetailClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setLicenseNo(String licenseNo);

    public String getLicenseNo() {
        return mLicenseNo;
    }

    public abstract void setPurchaseDate(String purchaseDate);

    public String getPurchaseDate() {
        return mPurchaseDate;
    }

    public abstract void setShareStatus(String shareStatus);

    public String getShareStatus() {
        return mShareStatus;
    }

    public abstract void setVenNo(String venNo);

    public String getVenNo() {
        return mVenNo;
    }

    public abstract void setVinNo(String vinNo);

    public String getVinNo() {
        return mVinNo;
    }

    /**
     * Same as the four-argument overload with DataBindingUtil's default component.
     */
    public static FragCarDetailBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, through the deprecated two-argument overload.
     */
    public static FragCarDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from frag_car_detail, using the default component.
     */
    public static FragCarDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragCarDetailBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if the layout inflates to a FragCarDetailBinding subclass;
        // otherwise it throws ClassCastException.
        return (FragCarDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_car_detail, root, attachToRoot, component);
    }

    @Deprecated
    public static FragCarDetailBinding inflate(LayoutInflater inflater,
            Object component) {
        // A null parent with attachToRoot false means the caller must add the returned root view
        // itself.
        return (FragCarDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_car_detail, null, false, component);
    }

    @Deprecated
    public static FragCarDetailBinding bind(View view, Object component) {
        return (FragCarDetailBinding)bind(component, view, R.layout.frag_car_detail);
    }
}
