/*
 * Declares the binding for the shared-setting layout. It exposes two TextImageView options and the
 * title bar found in that layout. It holds a click handler and two Boolean selection values whose
 * abstract setters an implementation supplies. Static factories inflate or bind
 * frag_shared_setting.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.TextImageView;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

public abstract class FragSharedSettingBinding extends ViewDataBinding {
    public final TextImageView idAll;
    public final TextImageView idAllDoor;
    public final TitleBarView titleBar;
    /**
     * These fields are stored by the implementing setters; the getters return null until a value
     * is set, and the Booleans are never unboxed here.
     */
    protected BaseClickHandler mClickHandler;
    protected Boolean mAllSelect;
    protected Boolean mAllDoor;

    protected FragSharedSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextImageView idAll
        , TextImageView idAllDoor
        , TitleBarView titleBar
        ) {
        // The views are assigned once from the values passed in and are final.
        super(_bindingComponent, _root, _localFieldCount);
        this.idAll = idAll;
        this.idAllDoor = idAllDoor;
        this.titleBar = titleBar;
    }

    public abstract void setClickHandler(BaseClickHandler ClickHandler);
    public BaseClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setAllSelect(Boolean AllSelect);
    public Boolean getAllSelect() {
        return mAllSelect;
    }

    public abstract void setAllDoor(Boolean AllDoor);
    public Boolean getAllDoor() {
        return mAllDoor;
    }

    /**
     * Uses the default DataBindingComponent; the deprecated overloads take an explicit component
     * instead.
     */
    public static FragSharedSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragSharedSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragSharedSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_shared_setting, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the new view is never attached.
     */
    public static FragSharedSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragSharedSettingBinding inflate(LayoutInflater inflater, Object component) {
        return (FragSharedSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_shared_setting, null, false, component);
    }


    /**
     * Wraps a view that is already inflated from frag_shared_setting instead of inflating a new
     * one.
     */
    public static FragSharedSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragSharedSettingBinding bind(View view, Object component) {
        return (FragSharedSettingBinding)ViewDataBinding.bind(component, view, R.layout.frag_shared_setting);
    }
}
