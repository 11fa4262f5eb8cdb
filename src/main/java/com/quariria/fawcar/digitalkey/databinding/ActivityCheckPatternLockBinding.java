/*
 * Holds typed references to the pattern-lock check screen's views and its three bindable
 * variables: a warning text, a new-device text and a click handler. It also supplies static
 * factories that inflate or bind the activity_check_pattern_lock layout. The abstract setters are
 * implemented by a subclass that records which variable changed and requests a rebind. The getters
 * here return the last stored value, which may not yet be on screen. Each inflate or bind overload
 * without a component passes DataBindingUtil's default component to the overload that does the
 * work and casts its result to this type.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

public abstract class ActivityCheckPatternLockBinding extends ViewDataBinding {

    @Bindable
    protected String mWarning;

    @Bindable
    protected String mNewDevice;

    @Bindable
    protected BaseClickHandler mClickHandler;

    @NonNull
    public final PatternLockerView patternLockView;

    @NonNull
    public final TitleBarView titleBar;

    @NonNull
    public final TextView txtForget;

    /**
     * Called by the subclass with views it has already found in the inflated hierarchy. The view
     * parameters are in alphabetical field order, not layout order. _localFieldCount is the number
     * of observable fields the subclass tracks, which is 0 in the shown subclass.
     */
    protected ActivityCheckPatternLockBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PatternLockerView patternLockView
        , TitleBarView titleBar
        , TextView txtForget
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.patternLockView = patternLockView;
        this.titleBar = titleBar;
        this.txtForget = txtForget;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind. The new text reaches
     * the view only on the next binding pass, so getWarning can return a value that is not yet
     * displayed.
     */
    public abstract void setWarning(@Nullable String Warning);

    @Nullable
    public String getWarning() {
        return mWarning;
    }

    public abstract void setNewDevice(@Nullable String NewDevice);

    @Nullable
    public String getNewDevice() {
        return mNewDevice;
    }

    public abstract void setClickHandler(@Nullable BaseClickHandler ClickHandler);

    @Nullable
    public BaseClickHandler getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static ActivityCheckPatternLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCheckPatternLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the activity_check_pattern_lock resource mapping to this binding
        // type.
        return (ActivityCheckPatternLockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_check_pattern_lock, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCheckPatternLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    @Deprecated
    public static ActivityCheckPatternLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityCheckPatternLockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_check_pattern_lock, null, false, bindingComponent);

    }
    public static ActivityCheckPatternLockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static ActivityCheckPatternLockBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an activity_check_pattern_lock layout that is already
        // inflated; no new views are created.
        return (ActivityCheckPatternLockBinding)bind(bindingComponent, view, R.layout.activity_check_pattern_lock);
    }
}
