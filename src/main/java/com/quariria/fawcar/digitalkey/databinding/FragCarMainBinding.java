/*
 * Gives typed access to the frag_car_main layout: one final reference per view with an id, plus
 * five bindable variables that decide what those views show. A caller gets an instance from
 * inflate or bind and then pushes values through the setters. The setters are abstract, so
 * updating views, tracking dirty state and dispatching clicks all happen in the concrete subclass.
 * This class only keeps the last values for its getters. Every inflate and bind overload resolves
 * to the same layout resource, R.layout.frag_car_main.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.business.car.ui.ControlView;
import com.quariria.library.widget.StatusBarView;

public abstract class FragCarMainBinding extends ViewDataBinding {

    /**
     * View references are assigned once in the constructor from the views the subclass located,
     * and are final, so a caller may hold on to them for the life of the binding.
     */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView btnCar;

    @NonNull
    public final ControlView carControl;

    @NonNull
    public final FrameLayout flayoutProgress;

    @NonNull
    public final ImageView imgArrowDown;

    @NonNull
    public final ImageView imgCar;

    @NonNull
    public final ImageView imgMainBg;

    @NonNull
    public final ImageView imgMessage;

    @NonNull
    public final LinearLayout layoutNetStatus;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtIgnore;

    @NonNull
    public final TextView txtLogo;

    @NonNull
    public final TextView txtShare;

    @NonNull
    public final TextView txtSwitchCar;

    @NonNull
    public final View viewShadow;

    @NonNull
    public final View viewShareLog;

    /**
     * Each variable field holds the last value given to its setter and stays null until set; the
     * getters below return it unchanged.
     */
    @Bindable
    protected String mActionDescription;

    @Bindable
    protected BaseClickHandler mClickHandler;

    /**
     * Boxed Boolean, so null is possible; the subclass unboxes null as false.
     */
    @Bindable
    protected Boolean mHasNewMsg;

    @Bindable
    protected String mLicense;

    @Bindable
    protected Boolean mShowNetStatus;

    /**
     * Views arrive by position, so a subclass must pass them in exactly this order. Swapping two
     * arguments of the same type, such as two TextViews, would still compile but would bind the
     * wrong view to a field. _localFieldCount goes straight to the base class.
     */
    protected FragCarMainBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animationView, TextView btnCar, ControlView carControl, FrameLayout flayoutProgress, ImageView imgArrowDown, ImageView imgCar, ImageView imgMainBg, ImageView imgMessage, LinearLayout layoutNetStatus, StatusBarView statusBar, TextView txtDescription, TextView txtIgnore, TextView txtLogo, TextView txtShare, TextView txtSwitchCar, View viewShadow, View viewShareLog) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.btnCar = btnCar;
        this.carControl = carControl;
        this.flayoutProgress = flayoutProgress;
        this.imgArrowDown = imgArrowDown;
        this.imgCar = imgCar;
        this.imgMainBg = imgMainBg;
        this.imgMessage = imgMessage;
        this.layoutNetStatus = layoutNetStatus;
        this.statusBar = statusBar;
        this.txtDescription = txtDescription;
        this.txtIgnore = txtIgnore;
        this.txtLogo = txtLogo;
        this.txtShare = txtShare;
        this.txtSwitchCar = txtSwitchCar;
        this.viewShadow = viewShadow;
        this.viewShareLog = viewShareLog;
    }

    /**
     * Abstract so the subclass can set its own dirty bit and schedule a rebind along with storing
     * the value.
     */
    public abstract void setActionDescription(@Nullable String actionDescription);

    @Nullable
    public String getActionDescription() {
        return mActionDescription;
    }

    public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

    @Nullable
    public BaseClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setHasNewMsg(@Nullable Boolean hasNewMsg);

    @Nullable
    public Boolean getHasNewMsg() {
        return mHasNewMsg;
    }

    public abstract void setLicense(@Nullable String license);

    @Nullable
    public String getLicense() {
        return mLicense;
    }

    public abstract void setShowNetStatus(@Nullable Boolean showNetStatus);

    @Nullable
    public Boolean getShowNetStatus() {
        return mShowNetStatus;
    }

    /**
     * Inflates frag_car_main with the default binding component; when attachToRoot is true the
     * inflated tree is added to root.
     */
    @NonNull
    public static FragCarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller choose the binding component; the non-deprecated overloads with a parent end
     * here.
     */
    @NonNull
    @Deprecated
    public static FragCarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragCarMainBinding>inflateInternal(inflater, R.layout.frag_car_main, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view is not attached and gets no layout params from a
     * parent.
     */
    @NonNull
    public static FragCarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragCarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragCarMainBinding>inflateInternal(inflater, R.layout.frag_car_main, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one; the cast assumes the
     * view came from frag_car_main.
     */
    public static FragCarMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragCarMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragCarMainBinding)bind(component, view, R.layout.frag_car_main);
    }
}
