/*
 * Holds typed handles to the pattern indicator, pattern locker and title bar views of the
 * frag_set_lock_again layout, plus two bindable values: a click handler and a warning string.
 * Callers get an instance only through the static inflate or bind methods, which pass the layout
 * resource to the data binding runtime and cast the result to this type. The view fields are set
 * once in the constructor and never reassigned. The concrete subclass implements the setters and
 * reads mClickHandler and mWarning when it refreshes the views.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

/**
 * Binding for the layout frag_set_lock_again.
 */
public abstract class FragSetLockAgainBinding extends ViewDataBinding {

    @NonNull
    public final PatternIndicatorView patternIndicatorView;

    @NonNull
    public final PatternLockerView patternLockView;

    @NonNull
    public final TitleBarView titleBar;

    /**
     * Current click handler; getClickHandler returns it and the subclass setter writes it, so both
     * always see the same reference.
     */
    protected BaseClickHandler mClickHandler;
    /**
     * Latest warning text, which may be null; the subclass copies it into the layout on its next
     * rebind.
     */
    protected String mWarning;

    /**
     * localFieldCount is the number of observable fields the subclass watches; the three views
     * must already be resolved from the inflated hierarchy, since the fields are final.
     */
    protected FragSetLockAgainBinding(Object bindingComponent, View root, int localFieldCount, PatternIndicatorView patternIndicatorView, PatternLockerView patternLockView, TitleBarView titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.patternIndicatorView = patternIndicatorView;
        this.patternLockView = patternLockView;
        this.titleBar = titleBar;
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
    public static FragSetLockAgainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as calling the four-argument overload with DataBindingUtil.getDefaultComponent();
        // attachToRoot has its usual LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragSetLockAgainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because the runtime maps frag_set_lock_again to a subclass of this
        // type.
        return (FragSetLockAgainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_set_lock_again, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragSetLockAgainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragSetLockAgainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (FragSetLockAgainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_set_lock_again, null, false, bindingComponent);
    }

    public static FragSetLockAgainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragSetLockAgainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from frag_set_lock_again instead of inflating a new one.
        return (FragSetLockAgainBinding)bind(bindingComponent, view, R.layout.frag_set_lock_again);
    }
}
