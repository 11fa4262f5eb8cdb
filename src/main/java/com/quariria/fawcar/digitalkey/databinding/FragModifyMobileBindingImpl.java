/*
 * Binds the modify-mobile layout with four string variables (loginMobile, newMobile, smsCode,
 * timeDown) and two derived enable states. Sending is enabled only when both mobile strings are 11
 * characters long. Confirming is enabled only when that holds and smsCode is 6 characters long.
 * Three inverse listeners push user edits back through the setters, which set dirty bits and
 * request rebinds. The enable states are therefore recomputed in executeBindings as the user
 * edits.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.base.widget.MobileEditView;

public class FragModifyMobileBindingImpl extends FragModifyMobileBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are located only by id, so every slot in bindings comes from a bound view.
        sViewsWithIds = null;
    }
    /**
     * Bits are 0x1 loginMobile, 0x2 newMobile, 0x4 smsCode, 0x8 timeDown and 0x10 full refresh.
     * Bits 0x20 to 0x100 are set only on the local copy in executeBindings, to record which branch
     * each condition took.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView3;

    public FragModifyMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 and 2 the mobile fields, 3 the code field, and 4 and 5 the
        // two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragModifyMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quariria.fawcar.digitalkey.base.widget.MobileEditView) bindings[1]
            , (com.quariria.fawcar.digitalkey.base.widget.MobileEditView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.editLoginMobile.setTag(null);
        this.editNewMobile.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.txtSendSms.setTag(null);
        this.txtSureModify.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough for a full refresh, since every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Maps each variable id to its setter. Any other id returns false, and a non-String value
        // fails the cast.
        if (73 == variableId) {
            setNewMobile((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setSmsCode((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setTimeDown((java.lang.String) variable);
        }
        else if (91 == variableId) {
            setLoginMobile((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLoginMobile(java.lang.String LoginMobile) {
        this.mLoginMobile = LoginMobile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setNewMobile(java.lang.String NewMobile) {
        this.mNewMobile = NewMobile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setSmsCode(java.lang.String SmsCode) {
        this.mSmsCode = SmsCode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTimeDown(java.lang.String TimeDown) {
        this.mTimeDown = TimeDown;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginMobile = mLoginMobile;
        java.lang.String newMobile = mNewMobile;
        java.lang.String smsCode = mSmsCode;
        java.lang.String timeDown = mTimeDown;
        // All four default to false, so a branch that is skipped leaves the buttons disabled.
        boolean loginMobileLength11 = false;
        boolean sendSmsEnabled = false;
        boolean smsCodeLength6 = false;
        boolean sureModifyEnabled = false;

        // 0x17 covers every input to the enable states: loginMobile, newMobile, smsCode and a full
        // refresh. timeDown (0x8) is left out because it only sets text.
        if ((dirtyFlags & 0x17L) != 0) {
            // read loginMobile.length() == 11
            loginMobileLength11 = (loginMobile != null ? loginMobile.length() : 0) == 11;
            if (loginMobileLength11) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // Only reached when the login check passed (0x40). Otherwise sendSmsEnabled keeps its
        // false default.
        if ((dirtyFlags & 0x40L) != 0) {
            // read newMobile.length() == 11
            sendSmsEnabled = (newMobile != null ? newMobile.length() : 0) == 11;
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // both mobile numbers must have 11 digits
            if (!loginMobileLength11) {
                sendSmsEnabled = false;
            }
            if (sendSmsEnabled) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        else {
            // This runs when none of the 0x17 bits are set, for example when only timeDown
            // changed. The send-enable update below does not run in that case.
            sendSmsEnabled = false;
        }
        // smsCode is measured only when sending is enabled. With both mobiles at 11 characters, a
        // 5-character code gives false and a 6-character code gives true.
        if ((dirtyFlags & 0x100L) != 0) {
            // read smsCode.length() == 6
            smsCodeLength6 = (smsCode != null ? smsCode.length() : 0) == 6;
        }
        // Confirm is enabled only when sending is enabled and the code length check also passed.
        if ((dirtyFlags & 0x17L) != 0 && sendSmsEnabled) {
            sureModifyEnabled = smsCodeLength6;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            MobileEditView.setText(this.editLoginMobile, loginMobile);
        }
        // Attached only on a full refresh, so the three change listeners are not re-added on every
        // edit.
        if ((dirtyFlags & 0x10L) != 0) {
            MobileEditView.editTextAttrChanged(this.editLoginMobile, editLoginMobileeditTextAttrChanged);
            MobileEditView.editTextAttrChanged(this.editNewMobile, editNewMobileeditTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            MobileEditView.setText(this.editNewMobile, newMobile);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, smsCode);
        }
        // 0x13 is loginMobile, newMobile or a full refresh. A change to smsCode alone does not
        // touch txtSendSms's enabled state.
        if ((dirtyFlags & 0x13L) != 0) {
            this.txtSendSms.setEnabled(sendSmsEnabled);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // timeDown replaces the text shown on txtSendSms whenever it or a full refresh is
            // dirty.
            TextViewBindingAdapter.setText(this.txtSendSms, timeDown);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Uses the same 0x17 mask as the computation above, so the value applied here was
            // recomputed in this pass.
            this.txtSureModify.setEnabled(sureModifyEnabled);
        }
    }
    // Listeners
    private InverseBindingListener editLoginMobileeditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginMobile
            java.lang.String callbackArg_0 = MobileEditView.getEditText(editLoginMobile);
            // Each change in the login field calls setLoginMobile, setting 0x1 and scheduling a
            // rebind, so both enable states are re-evaluated.
            setLoginMobile(callbackArg_0);
        }
    };
    private InverseBindingListener editNewMobileeditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of newMobile
            java.lang.String callbackArg_0 = MobileEditView.getEditText(editNewMobile);
            // Same path for the new mobile field, through bit 0x2.
            setNewMobile(callbackArg_0);
        }
    };
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of smsCode
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // Same path for the code field, through bit 0x4, which can switch the confirm state.
            setSmsCode(callbackArg_0);
        }
    };
}
