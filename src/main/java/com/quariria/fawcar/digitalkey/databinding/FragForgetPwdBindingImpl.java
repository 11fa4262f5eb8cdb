/*
 * Keeps the forgot-password form's mobile and SMS-code strings in two-way sync with their inputs
 * and works out which buttons may be pressed. Setters store a value, set a dirty bit under the
 * lock and request a rebind. executeBindings takes a snapshot of the bits, clears them and adds a
 * derived bit recording whether the mobile has 11 characters. It then updates the inputs and the
 * enabled state of the send-SMS and next texts, while each input's inverse listener feeds typed
 * text back through the matching setter.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.base.widget.MobileEditView;
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;

public class FragForgetPwdBindingImpl extends FragForgetPwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final MobileEditView mboundView1;
    @NonNull
    private final NoMenuEditText mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1editTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of mobile
            String mobileValue = MobileEditView.getEditText(mboundView1);
            FragForgetPwdBindingImpl impl = FragForgetPwdBindingImpl.this;
            if (impl != null) {
                impl.setMobile(mobileValue);
            }
        }
    };
    /**
     * Makes the same round trip for the SMS-code field, ending in setSmsCode.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of smsCode
            String smsCodeValue = TextViewBindingAdapter.getTextString(mboundView2);
            FragForgetPwdBindingImpl impl = FragForgetPwdBindingImpl.this;
            if (impl != null) {
                impl.setSmsCode(smsCodeValue);
            }
        }
    };
    private long mDirtyFlags = -1;

    public FragForgetPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: root at 0, mobile view at 1, code field at 2, send-SMS text at 3
        // and next text at 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5 , sIncludes, sViewsWithIds));
    }
    private FragForgetPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (MobileEditView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (NoMenuEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.txtNext.setTag(null);
        this.txtSendSms.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set; every mask tested in executeBindings contains
                // 0x4, so each view refreshes.
                mDirtyFlags = 0x4L;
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
        // Ids 103 and 7 match the ids each setter reports to notifyPropertyChanged.
        if (103 == variableId) {
            setMobile((String) variable);
        }
        else if (7 == variableId) {
            setSmsCode((String) variable);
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one locked step means setters called during the view
            // updates start a new set of dirty bits.
            mDirtyFlags = 0;
        }
        String mobileGet = mMobile;
        String smsCodeGet = mSmsCode;
        boolean sendSmsEnabled = false;
        boolean mobileHas11Digits = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // A null mobile counts as length 0.
            int mobileLength = (mobileGet != null) ? mobileGet.length() : 0;
            // Example: an 11-character mobile with bit 0x1 or 0x4 set gives true; when only the
            // code changed (bit 0x2) the value is false, but it is not applied because the
            // send-SMS update below also requires mask 0x5.
            sendSmsEnabled = (dirtyFlags & 0x5L) != 0 && mobileLength == 11;
            mobileHas11Digits = mobileLength == 11;
            if (mobileHas11Digits) {
                // The derived bits 0x10 and 0x8 live only in this local copy and are never written
                // back to mDirtyFlags.
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
        }
        // the SMS code is only checked once the mobile number is complete
        boolean smsCodeHas6Digits = (dirtyFlags & 0x10L) != 0
                && ((smsCodeGet != null) ? smsCodeGet.length() : 0) == 6;
        // Example: an 11-character mobile and a 6-character code enable next; a 10-character
        // mobile sets 0x8 instead, so the code is not checked and next is disabled.
        boolean nextEnabled = (dirtyFlags & 0x7L) != 0 && mobileHas11Digits && smsCodeHas6Digits;

        if ((dirtyFlags & 0x5L) != 0) {
            // Runs on mobile or full-rebind changes, writing the text back and updating send-SMS
            // in the same step.
            MobileEditView.setText(this.mboundView1, mobileGet);
            this.txtSendSms.setEnabled(sendSmsEnabled);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            MobileEditView.editTextAttrChanged(this.mboundView1, mboundView1editTextAttrChanged);
            // Both watchers are attached only on a full rebind, once per invalidation.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, smsCodeGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Next is re-evaluated whenever either input or a full rebind is dirty, since its
            // state depends on both.
            this.txtNext.setEnabled(nextEnabled);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mobile
        flag 1 (0x2L): smsCode
        flag 2 (0x4L): com.quariria.fawcar.digitalkey.databinding.FragForgetPwdBinding
        flag 3 (0x8L): mobile length != 11
        flag 4 (0x10L): mobile length == 11
    flag mapping end*/
}
