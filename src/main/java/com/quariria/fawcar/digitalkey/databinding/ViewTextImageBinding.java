/*
 * Declares the binding type for the view_text_image layout, holding its text view and image view.
 * Static factories inflate or bind that layout and cast the result. The overloads without a
 * component pass DataBindingUtil's default component and forward to the deprecated overloads that
 * take one. Those hand the layout id to ViewDataBinding's bind or inflateInternal.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;

public abstract class ViewTextImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgRight;
    @NonNull
    public final TextView txtLeft;

    /**
     * The local field count goes to the base class, which uses it to size its tracking of observed
     * fields.
     */
    protected ViewTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgRight, TextView txtLeft) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgRight = imgRight;
        this.txtLeft = txtLeft;
    }
    public static ViewTextImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewTextImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTextImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewTextImageBinding)bind(component, view, R.layout.view_text_image);
    }
    @Deprecated
    public static ViewTextImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return (ViewTextImageBinding)inflateInternal(inflater, R.layout.view_text_image, root, attachToRoot, component);
    }
    public static ViewTextImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTextImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the tree comes back detached and without parent layout
        // parameters.
        return (ViewTextImageBinding)inflateInternal(inflater, R.layout.view_text_image, (ViewGroup)null, false, component);
    }
}
