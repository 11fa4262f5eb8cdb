/*
 * Gives typed access to the frag_modify_email layout: an edit field and a title bar as public
 * views, plus an email string. A concrete subclass implements the abstract setter to store the
 * string and schedule a view update. The static factories inflate or bind the layout through
 * ViewDataBinding and cast the result to this type.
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
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

public abstract class FragModifyEmailBinding extends ViewDataBinding {
    @NonNull
    public final NoMenuEditText editEmail;
    @NonNull
    public final TitleBarView titleBar;
    /**
     * Holds the last value given to setEmail; in the concrete binding, text typed into editEmail
     * also arrives here. It is null until set.
     */
    protected String mEmail;

    protected FragModifyEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NoMenuEditText editEmail, TitleBarView titleBar
    ) {
        // The concrete binding passes zero local fields, since this layout tracks no observable
        // objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.editEmail = editEmail;
        this.titleBar = titleBar;
    }

    /**
     * The concrete binding writes the value into editEmail and uses its length to enable the title
     * bar's right action.
     */
    public abstract void setEmail(@Nullable String email);

    @Nullable
    public String getEmail() {
        return mEmail;
    }

    @NonNull
    public static FragModifyEmailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Passes the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragModifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static FragModifyEmailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast holds only while R.layout.frag_modify_email is a data binding layout whose
        // binding class is this one.
        return (FragModifyEmailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_modify_email, parent, attachToParent, component);
    }

    @NonNull
    public static FragModifyEmailBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static FragModifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so placing the view is left to the caller.
        return (FragModifyEmailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_modify_email, null, false, component);
    }

    @Nullable
    @Deprecated
    public static FragModifyEmailBinding bind(@NonNull View root, @Nullable Object component) {
        // Wraps a hierarchy already inflated from frag_modify_email rather than creating new
        // views.
        return (FragModifyEmailBinding) bind(component, root, R.layout.frag_modify_email);
    }
}
