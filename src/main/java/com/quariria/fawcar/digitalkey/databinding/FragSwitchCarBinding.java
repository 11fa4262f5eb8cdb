/*
 * Declares the binding type for the frag_switch_car layout: public references to the close image,
 * the select text and the wheel, plus a nullable click-handler variable whose setter subclasses
 * provide. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.frag_switch_car. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Each result is cast to this abstract type, so callers
 * only see these fields and the click-handler accessors.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;

public abstract class FragSwitchCarBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView imgClose;
    @NonNull
    public final android.widget.TextView switchSelect;
    @NonNull
    public final com.contrarywind.view.WheelView wheel;
    // variables
    protected BaseClickHandler mClickHandler;

    /**
     * The views arrive already cast from the subclass's bindings array. _localFieldCount goes
     * straight to ViewDataBinding; FragSwitchCarBindingImpl passes 0.
     */
    protected FragSwitchCarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgClose
        , android.widget.TextView switchSelect
        , com.contrarywind.view.WheelView wheel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.switchSelect = switchSelect;
        this.wheel = wheel;
    }
    //getters
    @Nullable
    public BaseClickHandler getClickHandler() {
        return mClickHandler;
    }
    //setters
    public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);
    @NonNull
    public static FragSwitchCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when true and root is non-null, the inflated view
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragSwitchCarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, via the four-argument path with a null
        // root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragSwitchCarBinding bind(@NonNull View view) {
        // view must be the root of a layout inflated from frag_switch_car, since bind is asked for
        // that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragSwitchCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component may be null; it is handed on to inflateInternal unchanged, along with
        // R.layout.frag_switch_car.
        return ViewDataBinding.<FragSwitchCarBinding>inflateInternal(inflater, com.quariria.fawcar.digitalkey.R.layout.frag_switch_car, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragSwitchCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragSwitchCarBinding>inflateInternal(inflater, com.quariria.fawcar.digitalkey.R.layout.frag_switch_car, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragSwitchCarBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns a general binding, which is cast here to this type.
        return (FragSwitchCarBinding)bind(component, view, com.quariria.fawcar.digitalkey.R.layout.frag_switch_car);
    }
}
