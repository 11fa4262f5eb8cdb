/*
 * Gives typed access to the web-page screen in activity_h5: a title bar, a QuaririaWebView and a
 * progress bar. It also provides factory methods that inflate or bind that layout. No bindable
 * variables are declared, so callers configure these views themselves. Each overload without a
 * component forwards DataBindingUtil's default component to the overload that calls
 * inflateInternal or bind and casts the result to this type.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;
import com.quariria.fawcar.digitalkey.business.h5.widget.QuaririaWebView;

public abstract class ActivityH5Binding extends ViewDataBinding {

    @NonNull
    public final ProgressBar h5ProgressBar;

    @NonNull
    public final TitleBarView idH5TitleBar;

    @NonNull
    public final QuaririaWebView idH5WebView;

    /**
     * The parameters follow alphabetical field order: progress bar, title bar, then web view. This
     * differs from the slot order in the subclass, which reorders its casts to match.
     */
    protected ActivityH5Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar h5ProgressBar
        , TitleBarView idH5TitleBar
        , QuaririaWebView idH5WebView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.h5ProgressBar = h5ProgressBar;
        this.idH5TitleBar = idH5TitleBar;
        this.idH5WebView = idH5WebView;
    }

    @NonNull
    public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on activity_h5 mapping to this binding type.
        return (ActivityH5Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_h5, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    @Deprecated
    public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityH5Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_h5, null, false, bindingComponent);

    }
    public static ActivityH5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static ActivityH5Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an activity_h5 layout.
        return (ActivityH5Binding)bind(bindingComponent, view, R.layout.activity_h5);
    }
}
