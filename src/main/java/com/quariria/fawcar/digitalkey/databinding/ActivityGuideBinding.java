/*
 * Exposes the guide screen's views from activity_guide as typed fields: a ViewPager, four
 * indicator views and a next text. It also supplies factories that inflate or bind that layout. No
 * bindable variables are declared, so callers drive the pager and the indicators directly through
 * these references. The overloads without a component pass DataBindingUtil's default component on
 * to the ones that call inflateInternal or bind and cast the result to this type.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quariria.fawcar.digitalkey.R;

public abstract class ActivityGuideBinding extends ViewDataBinding {

    @NonNull
    public final View indicator1;

    @NonNull
    public final View indicator2;

    @NonNull
    public final View indicator3;

    @NonNull
    public final View indicator4;

    @NonNull
    public final TextView txtNext;

    @NonNull
    public final ViewPager vpGuide;

    /**
     * Receives the views in alphabetical field order from the subclass, which reorders its slot
     * casts to match. The fields are final, so they stay fixed for the binding's lifetime.
     */
    protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View indicator1
        , View indicator2
        , View indicator3
        , View indicator4
        , TextView txtNext
        , ViewPager vpGuide
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
        this.indicator3 = indicator3;
        this.indicator4 = indicator4;
        this.txtNext = txtNext;
        this.vpGuide = vpGuide;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    @Deprecated
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot set to false, the returned root is detached, and the
        // caller must add it to a view hierarchy.
        return (ActivityGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_guide, null, false, bindingComponent);

    }
    public static ActivityGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an activity_guide layout.
        return (ActivityGuideBinding)bind(bindingComponent, view, R.layout.activity_guide);
    }
}
