/*
 * Binds the SMS verification screen in both directions. hasSendSms and smsCode are pushed into a
 * text view and an edit field, and edits in that field flow back into smsCode through an inverse
 * listener. Each setter stores its value, sets a dirty bit under the lock and requests a rebind.
 * executeBindings copies and clears the bits, updates the affected views and enables the submit
 * view only while the code is exactly six characters. The send and submit views pass clicks, by
 * source id, to the shared click handler.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;

public class ActivitySmsVerifyBindingImpl extends ActivitySmsVerifyBinding implements com.quariria.fawcar.digitalkey.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView2;
    // click callbacks
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback22;

    public ActivitySmsVerifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySmsVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields. Slot 0 is the root layout, 1 the status text, 2 the code edit
        // field, 3 the send view and 4 the submit view.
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
        this.txtSmsVerifySubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 2);
        // Source id 1 is the send view and 2 (the line above) the submit view;
        // _internalCallbackOnClick maps them back to resource ids.
        mCallback22 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 makes every section of executeBindings run, including the listener and
                // text watcher setup that happens only on a full refresh.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (74 == variableId) {
            setHasSendSms((String) variable);
        }
        else if (7 == variableId) {
            setSmsCode((String) variable);
        }
        else if (95 == variableId) {
            setClickHandler((BaseClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHasSendSms(String HasSendSms) {
        this.mHasSendSms = HasSendSms;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    public void setSmsCode(String SmsCode) {
        this.mSmsCode = SmsCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setClickHandler(BaseClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No test in executeBindings checks 0x4; the handler is read when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding uses no observable fields, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hasSendSms = mHasSendSms;
        java.lang.String smsCode = mSmsCode;
        // submit is enabled only once a six-character code has been entered
        boolean smsCodeComplete = false;

        // 0xa means smsCode (0x2) or a full refresh (0x8). Examples: "123456" has length 6 and
        // enables submit. "12345", or null (counted as length 0), leaves the flag false, so submit
        // is disabled.
        if ((dirtyFlags & 0xaL) != 0 && (smsCode != null ? smsCode.length() : 0) == 6) {
            smsCodeComplete = true;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, hasSendSms);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // When the user types, the inverse listener calls setSmsCode, which sets 0x2, so this
            // block runs again and re-evaluates the submit state on every edit.
            TextViewBindingAdapter.setText(this.mboundView2, smsCode);
            this.txtSmsVerifySubmit.setEnabled(smsCodeComplete);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the text-changed callback is given; it is what fires the inverse listener
            // below.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            this.txtSendSms.setOnClickListener(mCallback22);
            this.txtSmsVerifySubmit.setOnClickListener(mCallback23);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        BaseClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;

        // A null handler turns the click into a no-op. The handler is read when the click arrives,
        // so changing it needs no rebind.
        switch(sourceId) {
            case 1: {
                // clickHandler
                BaseClickHandler clickHandler1 = mClickHandler;
                // clickHandler != null
                boolean clickHandler1JavaLangObjectNull = false;

                clickHandler1JavaLangObjectNull = (clickHandler1) != (null);
                if (clickHandler1JavaLangObjectNull) {

                    clickHandler1.onClick(R.id.txt_send_sms);
                }
                break;
            }
            case 2: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onClick(R.id.txt_sms_verify_submit);
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in the code field, so smsCode follows the field's current text.
        @Override
        public void onChange() {
            // writes the edited text back into smsCode
            java.lang.String mboundView2androidTextGetInverseLangString = TextViewBindingAdapter.getTextString(mboundView2);
            java.lang.String smsCode = mSmsCode;

            if (ActivitySmsVerifyBindingImpl.this != null) {
                ActivitySmsVerifyBindingImpl.this.setSmsCode(mboundView2androidTextGetInverseLangString);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasSendSms
        flag 1 (0x2L): smsCode
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): null
    flag mapping end*/
}
