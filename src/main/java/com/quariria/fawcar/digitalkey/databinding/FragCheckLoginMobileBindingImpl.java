/*
 * Binds a login screen's mobile-number field, SMS-code field and two buttons to four variables:
 * sms, mobileNo, clickHandler and btnText. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose inputs changed. The two inverse listeners send typed text back
 * through setMobileNo and setSms, so edits in the fields follow the same path. The send-SMS button
 * is enabled once the number has 11 characters, and the next button once there is also a
 * 6-character code. Both clicks go to the click handler with the view id.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;

/**
 * Serves as the Listener for the callback OnClickListener objects built in the constructor, which
 * send each click into _internalCallbackOnClick with its source id.
 */
public class FragCheckLoginMobileBindingImpl extends FragCheckLoginMobileBinding implements com.quariria.fawcar.digitalkey.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both are null, so mapBindings fills every view slot from the layout's binding tags, with
        // no includes and no views found by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.quariria.fawcar.digitalkey.base.widget.MobileEditView mboundView1;
    @NonNull
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView2;
    // listeners
    private final View.OnClickListener mCallback5;
    /**
     * The click listeners carry source ids 1 and 2. They are created once and attached to the
     * buttons only on the full-rebind pass of executeBindings.
     */
    private final View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1editTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text from the mobile widget and passes it to setMobileNo, which
            // sets bit 0x2 so the length checks run again.
            java.lang.String callbackArg_0 = com.quariria.fawcar.digitalkey.base.widget.MobileEditView.getEditText(mboundView1);
            java.lang.String mMobileNo = com.quariria.fawcar.digitalkey.databinding.FragCheckLoginMobileBindingImpl.this.mMobileNo;

            if (FragCheckLoginMobileBindingImpl.this != null) {
                FragCheckLoginMobileBindingImpl.this.setMobileNo(callbackArg_0);
            }
        }
    };
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The SMS field makes the same round trip: its text goes to setSms, which sets bit
            // 0x1.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            java.lang.String mSms = com.quariria.fawcar.digitalkey.databinding.FragCheckLoginMobileBindingImpl.this.mSms;

            if (FragCheckLoginMobileBindingImpl.this != null) {
                FragCheckLoginMobileBindingImpl.this.setSms(callbackArg_0);
            }
        }
    };
    /**
     * Bits are 0x1 sms, 0x2 mobileNo, 0x4 clickHandler, 0x8 btnText and 0x10 full rebind. Bits
     * 0x20 and 0x40 are set only inside executeBindings, to record the mobile-length result. Every
     * bit starts set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragCheckLoginMobileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a five-slot array, with indexes 0 to 4 and one slot per bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragCheckLoginMobileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Each setTag(null) clears the tag that mapBindings used to find that view, after the
        // reference has been stored.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.quariria.fawcar.digitalkey.base.widget.MobileEditView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.txtNext.setTag(null);
        this.txtSendSms.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 1);
        // Source id 2 belongs to the next button and id 1 (mCallback5) to the send-SMS button,
        // matching the branches in _internalCallbackOnClick.
        mCallback6 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags instead of ORing them in. 0x10 alone is enough because every
                // block in executeBindings tests a mask that includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit still set counts as pending, including the 0x10 set at construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a numeric variable id to its typed setter and returns false for any id not listed. A
     * value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setSms((java.lang.String) variable);
        }
        else if (105 == variableId) {
            setMobileNo((java.lang.String) variable);
        }
        else if (95 == variableId) {
            setClickHandler((com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler) variable);
        }
        else if (102 == variableId) {
            setBtnText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSms(@Nullable java.lang.String Sms) {
        this.mSms = Sms;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setMobileNo(@Nullable java.lang.String MobileNo) {
        this.mMobileNo = MobileNo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No block in executeBindings tests bit 0x4. The handler is read again on each click,
            // so a new one takes effect without any view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    public void setBtnText(@Nullable java.lang.String BtnText) {
        this.mBtnText = BtnText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a setter called while views are
            // updating sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sms = mSms;
        java.lang.String mobileNo = mMobileNo;
        java.lang.String btnText = mBtnText;
        boolean mobileNoIsChecked = false;
        boolean smsLengthEquals6Mobil = false;

        // Mask 0x13 covers sms, mobileNo or a full rebind. It includes sms because the next
        // button's state depends on both values.
        if ((dirtyFlags & 0x13L) != 0) {
            // read mobileNo.length() == 11
            mobileNoIsChecked = ((mobileNo != null) ? mobileNo.length() : 0) == 11;
            // Example: a mobileNo of 11 characters gives true and bit 0x40. A mobileNo of 10
            // characters, or null, gives false and bit 0x20, and the SMS length is then left
            // unchecked.
            if(mobileNoIsChecked) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // the sms length is only checked once the mobile number is complete
        boolean smsLengthEquals6 = (dirtyFlags & 0x40L) != 0 && ((sms != null) ? sms.length() : 0) == 6;
        // Stays false when only clickHandler or btnText changed. The setEnabled call for the next
        // button is behind the same mask, so nothing reads it then.
        if ((dirtyFlags & 0x13L) != 0 && mobileNoIsChecked) {
            // Example: 11 mobile characters with sms "123456" gives true, while sms "12345" gives
            // false.
            smsLengthEquals6Mobil = smsLengthEquals6;
        }
        // Only a mobileNo change or a full rebind writes the number back into the widget and
        // updates the send-SMS button. An sms change alone leaves both as they are.
        if ((dirtyFlags & 0x12L) != 0) {
            com.quariria.fawcar.digitalkey.base.widget.MobileEditView.setText(this.mboundView1, mobileNo);
            this.txtSendSms.setEnabled(mobileNoIsChecked);
        }
        // Listeners are attached only on the full-rebind pass, and later passes skip this block.
        if ((dirtyFlags & 0x10L) != 0) {
            com.quariria.fawcar.digitalkey.base.widget.MobileEditView.editTextAttrChanged(this.mboundView1, mboundView1editTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            this.txtNext.setOnClickListener(mCallback6);
            this.txtSendSms.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The code text is written back only for bit 0x1 or 0x10.
            TextViewBindingAdapter.setText(this.mboundView2, sms);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.txtNext.setEnabled(smsLengthEquals6Mobil);
        }
        // The button label follows btnText (bit 0x8) or a full rebind.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.txtNext, btnText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from mCallback5 on the send-SMS button and id 2 from mCallback6 on the
        // next button. A null handler makes the click do nothing.
        if (sourceId == 1) {
            com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler = mClickHandler;
            if (clickHandler != null) {
                clickHandler.onClick(R.id.txt_send_sms);
            }
        }
        else if (sourceId == 2) {
            com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler = mClickHandler;
            if (clickHandler != null) {
                clickHandler.onClick(R.id.txt_next);
            }
        }
    }
}
