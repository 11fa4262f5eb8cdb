/*
 * Holds typed handles to the frag_set_lock layout's pattern indicator, pattern locker and skip
 * text view, plus a bindable click handler and warning string. Instances come only from the static
 * inflate and bind methods, which give the runtime the layout resource and cast the returned
 * binding to this type. The views are fixed in the constructor. The subclass implements the
 * setters and uses mClickHandler when the skip view is clicked and mWarning when it refreshes the
 * text.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;

/**
 * Binding for the layout frag_set_lock.
 */
public abstract class FragSetLockBinding extends ViewDataBinding {

    @NonNull
    public final PatternIndicatorView patternIndicatorView;

    @NonNull
    public final PatternLockerView patternLockView;

    /**
     * Skip text view, whose clicks the subclass forwards to the click handler.
     */
    @NonNull
    public final TextView txtSkip;

    /**
     * Read at click time by the subclass, so replacing it changes where later clicks go.
     */
    protected BaseClickHandler mClickHandler;
    /**
     * Warning shown in the layout, copied into the view on the next rebind; null is passed through
     * as is.
     */
    protected String mWarning;

    /**
     * The three view arguments come from the subclass's resolved bindings array and cannot change
     * after this.
     */
    protected FragSetLockBinding(Object bindingComponent, View root, int localFieldCount, PatternIndicatorView patternIndicatorView, PatternLockerView patternLockView, TextView txtSkip) {
        super(bindingComponent, root, localFieldCount);
        this.patternIndicatorView = patternIndicatorView;
        this.patternLockView = patternLockView;
        this.txtSkip = txtSkip;
    }

    /** Get current component's ClickHandler */
    @Nullable
    public BaseClickHandler getClickHandler() {
        return mClickHandler;
    }

    /** Set current component's ClickHandler */
    public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

    @Nullable
    public String getWarning() {
        return mWarning;
    }

    public abstract void setWarning(@Nullable String warning);

    @NonNull
    public static FragSetLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; equivalent to the four-argument overload with
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragSetLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Marked deprecated; the non-deprecated overloads reach it with the default component, and
        // the cast relies on frag_set_lock mapping to this type.
        return (FragSetLockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_set_lock, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragSetLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragSetLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so layout params tied to a parent are not applied and the
        // caller adds the root view itself.
        return (FragSetLockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_set_lock, null, false, bindingComponent);
    }

    public static FragSetLockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragSetLockBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view inflated from frag_set_lock rather than inflating a new one.
        return (FragSetLockBinding)bind(bindingComponent, view, R.layout.frag_set_lock);
    }
}
