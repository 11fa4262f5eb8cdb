/*
 * Declares the view-binding contract for the frag_shared_control_setting layout. It holds six
 * views: a combination phone editor, a remarks editor and four head-tail text rows. It also holds
 * six string variables for auth setting, end time, license, phone, start time and edit count. Each
 * variable pairs an abstract setter, which the implementing class must provide, with a getter that
 * reads the protected field that setter writes. The static inflate and bind methods resolve to
 * ViewDataBinding with this layout's id.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.CombinationEditView;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;

public abstract class FragSharedControlSettingBinding extends ViewDataBinding {
    @NonNull
    public final CombinationEditView editPhone;
    @NonNull
    public final NoMenuEditText remarks;
    @NonNull
    public final HeadTailTextView txtAuthCar;
    @NonNull
    public final HeadTailTextView txtEndTime;
    @NonNull
    public final HeadTailTextView txtShareSetting;
    @NonNull
    public final HeadTailTextView txtStartTime;
    /**
     * These fields are annotated Bindable so property change notifications can name them; they are
     * written only through the subclass's setters.
     */
    @Bindable
    protected String mAuthSetting;
    @Bindable
    protected String mEndTime;
    @Bindable
    protected String mLicense;
    @Bindable
    protected String mPhone;
    @Bindable
    protected String mStartTime;
    @Bindable
    protected String mEditCount;

    /**
     * The order of the view parameters fixes how the subclass must pass the views it casts from
     * the bindings array.
     */
    protected FragSharedControlSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CombinationEditView editPhone
            , NoMenuEditText remarks
            , HeadTailTextView txtAuthCar
            , HeadTailTextView txtEndTime
            , HeadTailTextView txtShareSetting
            , HeadTailTextView txtStartTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editPhone = editPhone;
        this.remarks = remarks;
        this.txtAuthCar = txtAuthCar;
        this.txtEndTime = txtEndTime;
        this.txtShareSetting = txtShareSetting;
        this.txtStartTime = txtStartTime;
    }

    @NonNull
    public static FragSharedControlSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; passing attachToRoot as true adds the inflated view
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragSharedControlSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragSharedControlSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id decides which concrete binding inflateInternal creates and casts to this
        // type.
        return ViewDataBinding.<FragSharedControlSettingBinding>inflateInternal(inflater, R.layout.frag_shared_control_setting, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragSharedControlSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so layout parameters from a container are not applied.
        return ViewDataBinding.<FragSharedControlSettingBinding>inflateInternal(inflater, R.layout.frag_shared_control_setting, null, false, bindingComponent);
    }

    @NonNull
    public static FragSharedControlSettingBinding bind(@NonNull View root) {
        // Binds an already inflated view; the view must come from frag_shared_control_setting or
        // the cast fails.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragSharedControlSettingBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        return (FragSharedControlSettingBinding) bind(bindingComponent, root, R.layout.frag_shared_control_setting);
    }

    /**
     * The implementing class decides how each setter stores its value and refreshes views; each
     * getter only returns the stored field, or null if it was never set.
     */
    public abstract void setAuthSetting(@Nullable String AuthSetting);

    @Nullable
    public String getAuthSetting() {
        return mAuthSetting;
    }

    public abstract void setEndTime(@Nullable String EndTime);

    @Nullable
    public String getEndTime() {
        return mEndTime;
    }

    public abstract void setLicense(@Nullable String License);

    @Nullable
    public String getLicense() {
        return mLicense;
    }

    public abstract void setPhone(@Nullable String phone);

    @Nullable
    public String getPhone() {
        return mPhone;
    }

    /**
     * Start time has its own row and variable here; the share-key binding has no start-time
     * counterpart.
     */
    public abstract void setStartTime(@Nullable String StartTime);

    @Nullable
    public String getStartTime() {
        return mStartTime;
    }

    public abstract void setEditCount(@Nullable String EditCount);

    @Nullable
    public String getEditCount() {
        return mEditCount;
    }
}
