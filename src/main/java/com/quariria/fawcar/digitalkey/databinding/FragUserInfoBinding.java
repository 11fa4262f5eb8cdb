/*
 * Declares the binding type for the frag_user_info layout: five HeadTailTextView rows, a
 * LoadingLayout, and one nullable String variable per row (birthday, email, id card, mobile, sex).
 * Getters return the stored fields directly; setters are abstract, so the subclass can flag the
 * matching row and schedule a rebind. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.frag_user_info, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class FragUserInfoBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView birthday;
    @NonNull
    public final com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView email;
    @NonNull
    public final com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView idCard;
    /**
     * The loading view is only stored here; no variable of this type drives it.
     */
    @NonNull
    public final com.quariria.library.widget.loadinglayout.LoadingLayout loading;
    @NonNull
    public final com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView mobile;
    @NonNull
    public final com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView sex;
    // variables
    protected String mBirthday;
    protected String mEmail;
    protected String mIdCard;
    protected String mMobile;
    protected String mSex;

    /**
     * The parameter order is alphabetical by view name; the subclass reorders its bindings array
     * slots to match.
     */
    protected FragUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView birthday
        , com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView email
        , com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView idCard
        , com.quariria.library.widget.loadinglayout.LoadingLayout loading
        , com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView mobile
        , com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView sex
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.birthday = birthday;
        this.email = email;
        this.idCard = idCard;
        this.loading = loading;
        this.mobile = mobile;
        this.sex = sex;
    }
    //getters
    @Nullable
    public String getBirthday() {
        // Returns the value last stored by setBirthday, which may come from a user edit of the
        // birthday row rather than from code.
        return mBirthday;
    }
    @Nullable
    public String getEmail() {
        return mEmail;
    }
    @Nullable
    public String getIdCard() {
        return mIdCard;
    }
    @Nullable
    public String getMobile() {
        return mMobile;
    }
    @Nullable
    public String getSex() {
        return mSex;
    }
    //setters
    public abstract void setBirthday(@Nullable String birthday);
    public abstract void setEmail(@Nullable String email);
    public abstract void setIdCard(@Nullable String idCard);
    public abstract void setMobile(@Nullable String mobile);
    public abstract void setSex(@Nullable String sex);
    @NonNull
    public static FragUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when true and root is non-null, the inflated view
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragUserInfoBinding bind(@NonNull View view) {
        // view must be the root of a layout inflated from frag_user_info, since bind is asked for
        // that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component may be null and is passed unchanged to inflateInternal together with
        // R.layout.frag_user_info.
        return ViewDataBinding.<FragUserInfoBinding>inflateInternal(inflater, com.quariria.fawcar.digitalkey.R.layout.frag_user_info, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragUserInfoBinding>inflateInternal(inflater, com.quariria.fawcar.digitalkey.R.layout.frag_user_info, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns a general binding, which is cast here to this type.
        return (FragUserInfoBinding)bind(component, view, com.quariria.fawcar.digitalkey.R.layout.frag_user_info);
    }
}
