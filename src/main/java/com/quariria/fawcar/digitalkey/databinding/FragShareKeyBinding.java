/*
 * Holds typed handles to the frag_share_key layout's views: a phone input, a contact image, a
 * remarks input, the scroll container, a title bar and three HeadTailTextView rows. It also
 * declares seven bindable strings for the auth setting, edit count, end time, license, name, phone
 * and remarks. The static inflate and bind methods give the runtime the layout resource and cast
 * its result to this type. The subclass implements every setter, and each getter returns the
 * matching protected field as last written. Which of those values appear in a view depends on that
 * subclass.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

/**
 * Binding for the layout frag_share_key.
 */
public abstract class FragShareKeyBinding extends ViewDataBinding {

    /**
     * Phone input, a NoMenuEditText; it differs from the phone string in mPhone, which is a
     * bindable value the subclass may push into a view.
     */
    @NonNull
    public final NoMenuEditText editPhone;

    @NonNull
    public final ImageView imgContact;

    /**
     * Remarks input; not the same object as the mRemarks string below.
     */
    @NonNull
    public final NoMenuEditText remarks;

    /**
     * Scroll container of the form, exposed so callers can scroll it directly.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TitleBarView titleBar;

    @NonNull
    public final HeadTailTextView txtAuthCar;

    @NonNull
    public final HeadTailTextView txtEndTime;

    @NonNull
    public final HeadTailTextView txtShareSetting;

    /**
     * Seven bindable values, each stored as a String and possibly null, including the count held
     * in mEditCount; each is written only by its abstract setter.
     */
    protected String mAuthSetting;
    protected String mEditCount;
    protected String mEndTime;
    protected String mLicense;
    protected String mName;
    protected String mPhone;
    protected String mRemarks;

    /**
     * Eight view arguments in a fixed order that the subclass must match; each is stored in a
     * final field, so the handles cannot change for the life of the binding.
     */
    protected FragShareKeyBinding(Object bindingComponent, View root, int localFieldCount, NoMenuEditText editPhone, ImageView imgContact, NoMenuEditText remarks, NestedScrollView scrollView, TitleBarView titleBar, HeadTailTextView txtAuthCar, HeadTailTextView txtEndTime, HeadTailTextView txtShareSetting) {
        super(bindingComponent, root, localFieldCount);
        this.editPhone = editPhone;
        this.imgContact = imgContact;
        this.remarks = remarks;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.txtAuthCar = txtAuthCar;
        this.txtEndTime = txtEndTime;
        this.txtShareSetting = txtShareSetting;
    }

    @Nullable
    public String getAuthSetting() {
        return mAuthSetting;
    }

    /**
     * Abstract like every setter here; the subclass decides whether storing the value also
     * triggers a rebind.
     */
    public abstract void setAuthSetting(@Nullable String authSetting);

    @Nullable
    public String getEditCount() {
        return mEditCount;
    }

    /**
     * The edit count is a String rather than a number, so callers format it before passing it in.
     */
    public abstract void setEditCount(@Nullable String editCount);

    @Nullable
    public String getEndTime() {
        return mEndTime;
    }

    public abstract void setEndTime(@Nullable String endTime);

    @Nullable
    public String getLicense() {
        return mLicense;
    }

    public abstract void setLicense(@Nullable String license);

    @Nullable
    public String getName() {
        return mName;
    }

    public abstract void setName(@Nullable String name);

    @Nullable
    public String getPhone() {
        return mPhone;
    }

    public abstract void setPhone(@Nullable String phone);

    @Nullable
    public String getRemarks() {
        return mRemarks;
    }

    public abstract void setRemarks(@Nullable String remarks);

    @NonNull
    public static FragShareKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; equivalent to the four-argument overload with
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragShareKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Marked deprecated; the non-deprecated overloads call it with the default component, and
        // the cast relies on frag_share_key mapping to this type.
        return (FragShareKeyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_share_key, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragShareKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragShareKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the returned root view
        // itself.
        return (FragShareKeyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_share_key, null, false, bindingComponent);
    }

    public static FragShareKeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragShareKeyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from frag_share_key instead of inflating another.
        return (FragShareKeyBinding)bind(bindingComponent, view, R.layout.frag_share_key);
    }
}
