/*
 * Declares the binding for the frag_modify_ven layout, exposing imgClear and titleBar. It holds
 * the clickHandler and venText variables with getters and leaves their setters abstract for the
 * subclass. The static inflate and bind methods create a binding or attach one to an existing
 * view. The short forms fall back to the library's default component.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;

public abstract class FragModifyVenBinding extends ViewDataBinding {
    public final android.widget.ImageView imgClear;
    public final com.quariria.fawcar.digitalkey.base.widget.TitleBarView titleBar;
    // variables
    protected com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler mClickHandler;
    protected java.lang.String mVenText;
    protected FragModifyVenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgClear
        , com.quariria.fawcar.digitalkey.base.widget.TitleBarView titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClear = imgClear;
        this.titleBar = titleBar;
    }
    /**
     * Abstract so the subclass decides whether setting the handler also schedules a rebind.
     */
    public abstract void setClickHandler(com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler ClickHandler);
    //getters
    public com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler getClickHandler() {
        return mClickHandler;
    }
    public abstract void setVenText(java.lang.String VenText);
    //getters
    public java.lang.String getVenText() {
        return mVenText;
    }
    //static methods
    public static FragModifyVenBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragModifyVenBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent view, passing a null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragModifyVenBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    //static methods
    @Deprecated
    public static FragModifyVenBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.frag_modify_ven and casts the result to this binding type.
        return (FragModifyVenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_modify_ven, root, attachToRoot, component);
    }
    @Deprecated
    public static FragModifyVenBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (FragModifyVenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_modify_ven, null, false, component);
    }
    @Deprecated
    public static FragModifyVenBinding bind(View view, Object component) {
        // Binds a view that has already been inflated; it must come from frag_modify_ven for the
        // cast to hold.
        return (FragModifyVenBinding) ViewDataBinding.bind(component, view, R.layout.frag_modify_ven);
    }
}
