/*
 * Declares the binding type for the view_two_text layout. It exposes the tvRssi view and holds two
 * nullable strings that an implementation pushes into the layout. The setters are abstract, so an
 * implementation records the value, marks it dirty and schedules a rebind. The getters only return
 * the last stored value, which is null until a setter runs. The static bind and inflate overloads
 * resolve the layout id and cast the binding; the ones without a component use DataBindingUtil's
 * default.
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

import com.quariria.fawcar.digitalkey.R;

public abstract class ViewTwoTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvRssi;
    /**
     * Assigned by the subclass setters and read back by the subclass's binding pass. It is
     * protected so the implementation can write it directly.
     */
    @Nullable
    protected String mLeftText;
    @Nullable
    protected String mRightText;

    protected ViewTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvRssi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRssi = tvRssi;
    }
    public static ViewTwoTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTwoTextBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewTwoTextBinding)bind(component, view, R.layout.view_two_text);
    }
    @Deprecated
    public static ViewTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewTwoTextBinding)inflateInternal(inflater, R.layout.view_two_text, root, attachToRoot, component);
    }
    public static ViewTwoTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewTwoTextBinding)inflateInternal(inflater, R.layout.view_two_text, (ViewGroup)null, false, component);
    }

    /**
     * Implementations store the value in mLeftText, because getLeftText and the binding pass both
     * read that field.
     */
    public abstract void setLeftText(@Nullable String LeftText);
    public abstract void setRightText(@Nullable String RightText);

    @Nullable
    public String getLeftText() {
        return mLeftText;
    }
    @Nullable
    public String getRightText() {
        return mRightText;
    }
}
