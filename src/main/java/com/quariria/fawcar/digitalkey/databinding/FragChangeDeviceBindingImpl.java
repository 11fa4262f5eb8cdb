/*
 * Binds frag_change_device, with one two-way field. sendSms is shown in mboundView1. smsCode fills
 * the NoMenuEditText in mboundView2 and is written back from it through a text watcher on every
 * edit. txtSure is enabled only when that code is exactly six characters long. Setters and edits
 * set bits in mDirtyFlags, which executeBindings consumes. A full refresh, bit 0x8 set by
 * invalidateAll from the constructor, is the only pass that installs the watcher and the two click
 * listeners that forward clicks to clickHandler.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class FragChangeDeviceBindingImpl extends FragChangeDeviceBinding implements com.quariria.fawcar.digitalkey.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table; mapBindings locates all five views without one.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // The text watcher calls this after mboundView2's text changes. It reads the text as a
        // String and stores it through setSmsCode, which sets the smsCode bit so the next pass
        // re-checks the six-character rule for txtSure.
        @Override
        public void onChange() {
            // Inverse of mSmsCode
            //         is mSmsCode = (java.lang.String) callbackArg_0
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            FragChangeDeviceBindingImpl binding = FragChangeDeviceBindingImpl.this;
            // mSmsCode
            java.lang.String mSmsCode = binding.mSmsCode;
            // binding != null
            boolean bindingJavaLangObjectNull = false;



            bindingJavaLangObjectNull = (binding) != (null);
            if (bindingJavaLangObjectNull) {


                binding.setSmsCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Five slots: 0 is the root LinearLayout, 1 is the sendSms text, 2 is the edit field, 3 is
     * txtSendSms and 4 is txtSure.
     */
    public FragChangeDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragChangeDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.txtSendSms.setTag(null);
        this.txtSure.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit 0x8 appears in every mask tested by executeBindings, so it refreshes everything.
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

    /**
     * Ids map as follows: 84 sendSms, 7 smsCode, 95 clickHandler. Unknown ids return false, and a
     * wrong value type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (84 == variableId) {
            setSendSms((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setSmsCode((java.lang.String) variable);
        }
        else if (95 == variableId) {
            setClickHandler((com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSendSms(@Nullable java.lang.String SendSms) {
        this.mSendSms = SendSms;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    /**
     * Reached both from callers and from the edit-field listener.
     */
    public void setSmsCode(@Nullable java.lang.String SmsCode) {
        this.mSmsCode = SmsCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    /**
     * No observable fields are bound, so no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so an edit that arrives during the pass
        // schedules a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sendSms = mSendSms;
        java.lang.String smsCode = mSmsCode;
        boolean isSmsCodeValid = false;
        boolean smsCodeJavaLangObjectNull = false;

        // Mask 0xa covers smsCode or a full refresh. null counts as length 0 and gives false,
        // "12345" gives false, and "123456" gives true. Only length is checked, so any six
        // characters pass.
        if ((dirtyFlags & 0xaL) != 0) {
        // read smsCode != null
        smsCodeJavaLangObjectNull = smsCode != null;
        // read smsCode != null ? smsCode.length() : 0 == 6
        isSmsCodeValid = (((smsCodeJavaLangObjectNull) ? (smsCode.length()) : (0))) == (6);
        }
        // Mask 0x9 covers sendSms or a full refresh.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, sendSms);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, smsCode);
            this.txtSure.setEnabled(isSmsCodeValid);
        }
        // Null before, on and after hooks leave the inverse listener as the watcher's only action.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            this.txtSendSms.setOnClickListener(mCallback9);
            this.txtSure.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copies the handler to a local before the null test; with no handler a click does
        // nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // clickHandler
                com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.onClick(com.quariria.fawcar.digitalkey.R.id.txt_sure);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // clickHandler
                com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.onClick(com.quariria.fawcar.digitalkey.R.id.txt_send_sms);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sendSms
        flag 1 (0x2L): smsCode
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): null
    flag mapping end*/
}
