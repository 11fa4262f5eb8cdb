/*
 * Gives typed access to the frag_modify_id layout: its title bar as a public view and an idCard
 * string. A concrete subclass implements the abstract setter to store the string and schedule a
 * view update. The static factories inflate or bind the layout through ViewDataBinding and cast
 * the result to this type.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

public abstract class FragModifyIdBinding extends ViewDataBinding {
    @NonNull
    public final TitleBarView titleBar;
    /**
     * Last value passed to setIdCard, which the concrete binding also calls with text the user
     * types; null until set.
     */
    protected String mIdCard;

    protected FragModifyIdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarView titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }

    /**
     * The concrete binding writes the value into its edit field and uses its length to enable the
     * title bar's right action.
     */
    public abstract void setIdCard(@Nullable String idCard);

    @Nullable
    public String getIdCard() {
        return mIdCard;
    }

    @NonNull
    public static FragModifyIdBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Passes the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragModifyIdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static FragModifyIdBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast holds only while R.layout.frag_modify_id is a data binding layout whose binding
        // class is this one.
        return (FragModifyIdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_modify_id, parent, attachToParent, component);
    }

    @NonNull
    public static FragModifyIdBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static FragModifyIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the view.
        return (FragModifyIdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_modify_id, null, false, component);
    }

    @Nullable
    @Deprecated
    public static FragModifyIdBinding bind(@NonNull View root, @Nullable Object component) {
        // Wraps a hierarchy already inflated from frag_modify_id; root must come from that layout.
        return (FragModifyIdBinding) bind(component, root, R.layout.frag_modify_id);
    }
}
