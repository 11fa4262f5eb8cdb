/*
 * Connects the registration layout to its mobile, SMS-code and agreement variables in both
 * directions. Setters store a value, raise a dirty bit and request a rebind. executeBindings
 * snapshots and clears the bits and writes changed values into the views. It enables the send-SMS
 * text when the mobile has 11 characters, and enables the next text only when the code also has 6
 * characters and the agreement box is checked. Edits in the mobile view, the code field and the
 * checkbox come back through inverse listeners that call the same setters.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.MobileEditView;
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;

public class FragRegisterBindingImpl extends FragRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The agreement text has an id but no bindings, so it is located by id and placed in slot 6.
     * Unlike the other views, its tag is not reset in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.register_agreement_txt, 6);
    }
    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final MobileEditView mobileEditView;
    @NonNull
    private final NoMenuEditText smsCodeEditText;
    // Inverse Binding Event Handlers
    private InverseBindingListener mobileEditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = MobileEditView.getEditText(mobileEditView);
            setMobile(callbackArg_0);
        }
    };
    private InverseBindingListener smsCodeTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(smsCodeEditText);
            setSmsCode(callbackArg_0);
        }
    };
    /**
     * Copies the checkbox state into mCheckAgreement when the user toggles it. The rebind calls
     * setChecked, which leaves the box alone when it already has that state, so the change does
     * not echo back.
     */
    private InverseBindingListener registerCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = registerCheckBox.isChecked();
            setCheckAgreement(callbackArg_0);
        }
    };
    // Standard Constructor
    public FragRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    // Android Databinding library internal constructor
    private FragRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 4, 5 and 3 are the agreement text, the checkbox, the next text and the send-SMS
        // text. Slots 0 to 2 are the container, the mobile view and the code field, which are kept
        // privately below.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (AppCompatCheckBox) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.mobileEditView = (MobileEditView) bindings[1];
        this.mobileEditView.setTag(null);
        this.smsCodeEditText = (NoMenuEditText) bindings[2];
        this.smsCodeEditText.setTag(null);
        this.registerCheckBox.setTag(null);
        this.txtRegisterNext.setTag(null);
        this.txtSendSms.setTag(null);
        setRootTag(root);
        // Sets only bit 0x8, which every view mask in executeBindings includes, so the first pass
        // fills all views and attaches the listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8, which alone forces every branch of executeBindings, so any
     * other pending bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged, and an unknown id
        // returns false. The agreement value is unboxed from Boolean, so it must be non-null.
        if (103 == variableId) {
            setMobile((String) variable);
        }
        else if (7 == variableId) {
            setSmsCode((String) variable);
        }
        else if (24 == variableId) {
            setCheckAgreement((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMobile(@Nullable String Mobile) {
        this.mMobile = Mobile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public void setSmsCode(@Nullable String SmsCode) {
        this.mSmsCode = SmsCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is inside the 0xf mask, so toggling the agreement recalculates the next text's
     * enabled state.
     */
    @Override
    public void setCheckAgreement(boolean CheckAgreement) {
        this.mCheckAgreement = CheckAgreement;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a setter that runs during this
        // pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mobile = mMobile;
        String smsCode = mSmsCode;
        boolean checkAgreement = mCheckAgreement;
        boolean mobileValid = false;
        boolean mobileAndSmsCodeValid = false;
        boolean nextEnabled = false;

        // An 11-digit mobile enables sending the SMS; next also needs a 6-digit code and the agreement
        if ((dirtyFlags & 0xfL) != 0) {
            mobileValid = ((mobile != null) ? mobile.length() : 0) == 11;
            if (mobileValid) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        boolean smsCodeValid = ((dirtyFlags & 0x80L) != 0) && ((smsCode != null) ? smsCode.length() : 0) == 6;
        if ((dirtyFlags & 0xfL) != 0) {
            mobileAndSmsCodeValid = mobileValid && smsCodeValid;
            dirtyFlags |= mobileAndSmsCodeValid ? 0x20L : 0x10L;
        }
        // If either the mobile or the code fails its length check, nextEnabled stays false
        // whatever the checkbox says.
        if ((dirtyFlags & 0xfL) != 0 && mobileAndSmsCodeValid) {
            nextEnabled = checkAgreement;
        }

        // The send-SMS state is applied only when the mobile or a full rebind is pending.
        // mobileValid depends on the mobile alone, so no other change can alter it.
        if ((dirtyFlags & 0x9L) != 0) {
            MobileEditView.setText(this.mobileEditView, mobile);
            this.txtSendSms.setEnabled(mobileValid);
        }
        // Listeners are attached only on a full rebind, so ordinary edits do not reinstall them.
        if ((dirtyFlags & 0x8L) != 0) {
            MobileEditView.editTextAttrChanged(this.mobileEditView, mobileEditTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.smsCodeEditText, null, null, null, smsCodeTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.registerCheckBox, null, registerCheckBoxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.smsCodeEditText, smsCode);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.registerCheckBox, checkAgreement);
        }
        // The next text depends on all three variables, so it is updated whenever any of them or a
        // full rebind is pending.
        if ((dirtyFlags & 0xfL) != 0) {
            this.txtRegisterNext.setEnabled(nextEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mobile
        flag 1 (0x2L): smsCode
        flag 2 (0x4L): checkAgreement
        flag 3 (0x8L): null
        flag 4 (0x10L): mobile and smsCode valid ? 0x20 : 0x10
        flag 5 (0x20L): mobile and smsCode valid ? 0x20 : 0x10
        flag 6 (0x40L): mobile.length() == 11 ? 0x80 : 0x40
        flag 7 (0x80L): mobile.length() == 11 ? 0x80 : 0x40
    flag mapping end*/
}
