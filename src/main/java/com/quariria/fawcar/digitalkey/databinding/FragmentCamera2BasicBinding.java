/*
 * Declares the typed view holder for the fragment_camera2_basic layout, where each public field
 * exposes one view from that layout: the AutoFitTextureView, the take-photo, save and exit images,
 * a toast text and several marker views. Callers get an instance from an inflate overload, which
 * builds a new view tree, or from bind, which wraps a tree already inflated from this layout. Both
 * paths go through ViewDataBinding, which returns the concrete subclass and fills the fields
 * through the constructor. Each overload without a component argument forwards DataBindingUtil's
 * default component.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.camera2.AutoFitTextureView;

/**
 * Abstract so that ViewDataBinding can hand back the concrete subclass, while holders only read
 * the view fields declared here.
 */
public abstract class FragmentCamera2BasicBinding extends ViewDataBinding {

    public final View idShadowBottom;
    public final TextView idToast;
    public final ImageView imgExit;
    public final RelativeLayout root;
    public final ImageView saveButton;
    public final ImageView takePhotoButton;
    public final AutoFitTextureView texture;
    public final View viewLeftBottomHorizon;
    public final View viewLeftBottomVehicle;
    public final View viewRightBottomHor;
    public final View viewRightBottomVehicle;

    /**
     * Receives views the subclass has already located and stores them unchanged; localFieldCount
     * goes to the base class as the number of observed fields it tracks.
     */
    protected FragmentCamera2BasicBinding(Object bindingComponent, View rootView, int localFieldCount,
                                          View idShadowBottom, TextView idToast, ImageView imgExit,
                                          RelativeLayout root, ImageView saveButton,
                                          ImageView takePhotoButton, AutoFitTextureView texture,
                                          View viewLeftBottomHorizon, View viewLeftBottomVehicle,
                                          View viewRightBottomHor, View viewRightBottomVehicle) {
        super(bindingComponent, rootView, localFieldCount);
        this.idShadowBottom = idShadowBottom;
        this.idToast = idToast;
        this.imgExit = imgExit;
        this.root = root;
        this.saveButton = saveButton;
        this.takePhotoButton = takePhotoButton;
        this.texture = texture;
        this.viewLeftBottomHorizon = viewLeftBottomHorizon;
        this.viewLeftBottomVehicle = viewLeftBottomVehicle;
        this.viewRightBottomHor = viewRightBottomHor;
        this.viewRightBottomVehicle = viewRightBottomVehicle;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the new tree stays
     * detached.
     */
    public static FragmentCamera2BasicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCamera2BasicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                      Object bindingComponent) {
        return (FragmentCamera2BasicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera2_basic, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the tree is detached and its root layout parameters are not
     * resolved against a parent.
     */
    public static FragmentCamera2BasicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCamera2BasicBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentCamera2BasicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera2_basic, null, false, bindingComponent);
    }

    /**
     * Wraps an existing view; the cast assumes that view was inflated from fragment_camera2_basic.
     */
    public static FragmentCamera2BasicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCamera2BasicBinding bind(View view, Object bindingComponent) {
        return (FragmentCamera2BasicBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_camera2_basic);
    }
}
