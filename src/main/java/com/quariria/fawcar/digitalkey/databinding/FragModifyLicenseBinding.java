/*
 * Gives typed access to the frag_modify_license layout and the variables it binds. Public final
 * fields expose fourteen views: an edit field, a title bar, two LinearLayouts, a label, a Space
 * and eight TextViews numbered 0 to 7. Three variables, clickHandler, license and rightBtnEnable,
 * are kept in protected fields. Their setters are abstract so that a concrete binding can store
 * them and schedule view updates, while the getters return the last stored value. The static
 * factories inflate or wrap the layout through ViewDataBinding.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

public abstract class FragModifyLicenseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnChange;
    @NonNull
    public final NoMenuEditText edit;
    @NonNull
    public final LinearLayout layoutLicense;
    @NonNull
    public final Space spaceLicense7;
    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final TextView txtChange;
    /**
     * txtLicense0 to txtLicense7 are separate fields, so code that handles them by position must
     * name each one.
     */
    @NonNull
    public final TextView txtLicense0;
    @NonNull
    public final TextView txtLicense1;
    @NonNull
    public final TextView txtLicense2;
    @NonNull
    public final TextView txtLicense3;
    @NonNull
    public final TextView txtLicense4;
    @NonNull
    public final TextView txtLicense5;
    @NonNull
    public final TextView txtLicense6;
    @NonNull
    public final TextView txtLicense7;
    /**
     * Null until setClickHandler is called on the concrete binding.
     */
    protected BaseClickHandler mClickHandler;
    /**
     * Last value passed to setLicense; null until set.
     */
    protected String mLicense;
    /**
     * Boxed, so it can be null as well as true or false; how null is shown depends on the concrete
     * binding.
     */
    protected Boolean mRightBtnEnable;

    /**
     * Views arrive in this parameter order from the subclass; swapping two arguments of the same
     * type would still compile but would assign the wrong view to each field.
     */
    protected FragModifyLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout btnChange, NoMenuEditText edit
        , LinearLayout layoutLicense, Space spaceLicense7
        , TitleBarView titleBar, TextView txtChange
        , TextView txtLicense0, TextView txtLicense1
        , TextView txtLicense2, TextView txtLicense3
        , TextView txtLicense4, TextView txtLicense5
        , TextView txtLicense6, TextView txtLicense7
    ) {
        // _localFieldCount is passed unchanged to ViewDataBinding for its tracking of observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChange = btnChange;
        this.edit = edit;
        this.layoutLicense = layoutLicense;
        this.spaceLicense7 = spaceLicense7;
        this.titleBar = titleBar;
        this.txtChange = txtChange;
        this.txtLicense0 = txtLicense0;
        this.txtLicense1 = txtLicense1;
        this.txtLicense2 = txtLicense2;
        this.txtLicense3 = txtLicense3;
        this.txtLicense4 = txtLicense4;
        this.txtLicense5 = txtLicense5;
        this.txtLicense6 = txtLicense6;
        this.txtLicense7 = txtLicense7;
    }

    /**
     * Abstract, like setLicense and setRightBtnEnable below; each concrete setter stores the value
     * in the matching protected field.
     */
    public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

    @Nullable
    public BaseClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setLicense(@Nullable String license);

    @Nullable
    public String getLicense() {
        return mLicense;
    }

    public abstract void setRightBtnEnable(@Nullable Boolean rightBtnEnable);

    @Nullable
    public Boolean getRightBtnEnable() {
        return mRightBtnEnable;
    }

    @NonNull
    public static FragModifyLicenseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Passes the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragModifyLicenseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static FragModifyLicenseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast holds only while R.layout.frag_modify_license is a data binding layout whose
        // binding class is this one.
        return (FragModifyLicenseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_modify_license, parent, attachToParent, component);
    }

    @NonNull
    public static FragModifyLicenseBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static FragModifyLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view comes back detached and the caller must add it.
        return (FragModifyLicenseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_modify_license, null, false, component);
    }

    @Nullable
    @Deprecated
    public static FragModifyLicenseBinding bind(@NonNull View root, @Nullable Object component) {
        // Wraps an existing frag_modify_license hierarchy instead of inflating one; root must come
        // from that layout.
        return (FragModifyLicenseBinding) bind(component, root, R.layout.frag_modify_license);
    }
}
