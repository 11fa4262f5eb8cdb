/*
 * Keeps the SMS-login views in step with four bound values: the mobile number text, the SMS code
 * text, the agreement checkbox state and a click handler. Each setter stores its value, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the lock and refreshes only the views whose inputs changed. Three inverse listeners push user
 * edits of the mobile field, the code field and the checkbox back through the same setters, so
 * values flow both ways. Every clickable view routes through _internalCallbackOnClick, which
 * passes the clicked view's id to the current click handler.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.MobileEditView;
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;
import com.quariria.fawcar.digitalkey.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so each numbered OnClickListener calls back into
 * _internalCallbackOnClick with its own source id.
 */
public class FragLoginBySmsBindingImpl extends FragLoginBySmsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with an id but no binding expression get fixed slots 11 to 13 of the bindings
        // array; slots 0 to 10 are found through the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_sms_logo, 11);
        sViewsWithIds.put(R.id.notice_txt, 12);
        sViewsWithIds.put(R.id.txt_middle, 13);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final NoMenuEditText mboundView3;
    @Nullable
    private final View.OnClickListener mCallback35;
    @Nullable
    private final View.OnClickListener mCallback33;
    @Nullable
    private final View.OnClickListener mCallback29;
    @Nullable
    private final View.OnClickListener mCallback30;
    @Nullable
    private final View.OnClickListener mCallback34;
    @Nullable
    private final View.OnClickListener mCallback32;
    @Nullable
    private final View.OnClickListener mCallback31;
    /**
     * Runs when the mobile field's text changes; it reads the text back and routes it through
     * setMobileNo, so a user edit takes the same dirty-bit and rebind path as a set made in code.
     */
    private InverseBindingListener editMobileeditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editTextString = MobileEditView.getEditText(editMobile);
            FragLoginBySmsBindingImpl.this.setMobileNo(editTextString);
        }
    };
    /**
     * Same round trip for the SMS code field: its current text goes to setSms.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String mboundView3textString = TextViewBindingAdapter.getTextString(mboundView3);
            FragLoginBySmsBindingImpl.this.setSms(mboundView3textString);
        }
    };
    /**
     * Pushes the checkbox state into setCheckAgreement whenever the user toggles it.
     */
    private InverseBindingListener registerCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkAgreementValue = registerCheckBox.isChecked();
            FragLoginBySmsBindingImpl.this.setCheckAgreement(checkAgreementValue);
        }
    };
    /**
     * Bit set of pending changes, listed in the flag mapping at the end of the class; after
     * construction every read and write of it happens inside synchronized(this).
     */
    private long mDirtyFlags;

    public FragLoginBySmsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 14 slots, one for each view index 0 to 13, which mapBindings fills from the
        // root view tree before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragLoginBySmsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MobileEditView) bindings[2]
                , (ImageView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[6]
                , (AppCompatCheckBox) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[13]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        // All bits set marks everything dirty while construction runs; invalidateAll at the end
        // narrows this to the rebind-all bit 0x20.
        this.mDirtyFlags = -1L;
        // Clears the binding markers on each bound view once they have served to locate it.
        this.editMobile.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (NoMenuEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.registerAgreementTxt.setTag(null);
        this.registerCheckBox.setTag(null);
        this.txtLogin.setTag(null);
        this.txtLoginByPwd.setTag(null);
        this.txtPrivacy.setTag(null);
        this.txtProtocal.setTag(null);
        this.txtRegister.setTag(null);
        this.txtSendSms.setTag(null);
        // Tags the root with this binding so a later bind or lookup on the same root finds it.
        setRootTag(root);
        // listeners
        this.mCallback35 = new OnClickListener(this, 7);
        this.mCallback33 = new OnClickListener(this, 5);
        this.mCallback29 = new OnClickListener(this, 1);
        this.mCallback30 = new OnClickListener(this, 2);
        this.mCallback34 = new OnClickListener(this, 6);
        this.mCallback32 = new OnClickListener(this, 4);
        this.mCallback31 = new OnClickListener(this, 3);
        // The listeners must exist before this call because the first executeBindings pass
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because 0x20 is part of every input mask that executeBindings
            // tests.
            this.mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the rebind-all bit, means executeBindings still has work to
            // do.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids with no match return false, telling the caller the variable does not belong to this
        // layout; for sms, mobileNo, clickHandler and checkAgreement the id is the same one the
        // setter passes to notifyPropertyChanged.
        boolean variableSet = true;
        if (32 == variableId) {
            setFitStatus((Boolean) variable);
        } else if (37 == variableId) {
            setSms((String) variable);

        } else if (105 == variableId) {
            setMobileNo((String) variable);

        } else if (95 == variableId) {
            setClickHandler((BaseClickHandler) variable);

        } else if (24 == variableId) {
            setCheckAgreement((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFitStatus(@Nullable Boolean fitStatus) {
        // Only stores the value: it sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings never reads it.
        this.mFitStatus = fitStatus;
    }

    @Override
    public void setClickHandler(@Nullable BaseClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // No binding block tests 0x8 on its own, and _internalCallbackOnClick reads
            // mClickHandler at click time, so a new handler works at once and this rebind changes
            // no view.
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setCheckAgreement(boolean checkAgreement) {
        this.mCheckAgreement = checkAgreement;
        synchronized (this) {
            // Bit 0x10 drives only the setChecked block in executeBindings.
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setMobileNo(@Nullable String mobileNo) {
        this.mMobileNo = mobileNo;
        synchronized (this) {
            // Bit 0x4 feeds the length check, the mobile field text, the send-code enable state
            // and the login enable state.
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    public void setSms(@Nullable String sms) {
        this.mSms = sms;
        synchronized (this) {
            // Bit 0x2 feeds the code field text and, through the login check, the login enable
            // state.
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is
        // nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a setter that runs during
            // binding sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String sms = this.mSms;
        String mobileNo = this.mMobileNo;
        boolean checkAgreement = this.mCheckAgreement;
        boolean mMobileNoLengthEqual11 = false; // mobile number has 11 digits
        boolean smsLengthEqual6 = false; // sms code has 6 digits
        boolean isLoginEnable = false; // login is available

        // 0x26 is sms, mobileNo and rebind-all together. A null mobileNo leaves the flag false.
        // Example: an 11-character mobileNo sets local bit 0x80, and a 10-character one sets 0x40.
        if ((dirtyFlags & 0x26L) != 0) {
            if (mobileNo != null) {
                // read (mobileNo.length()) == (11)
                int mobileNoLength = mobileNo.length();
                mMobileNoLengthEqual11 = (mobileNoLength) == (11);
            }
            if (mMobileNoLengthEqual11) {
                dirtyFlags |= 0x80;
            } else {
                dirtyFlags |= 0x40;
            }
        }
        // the sms length only matters once the mobile number is complete
        if ((dirtyFlags & 0x80L) != 0) {
            if (sms != null) {
                // read (sms.length()) == (6)
                int smsLength = sms.length();
                smsLengthEqual6 = (smsLength) == (6);
            }
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // Login is enabled only when both lengths match. Example: 11 characters with a
            // 6-character code gives true, while 11 with 5, or 10 with 6, gives false.
            isLoginEnable = mMobileNoLengthEqual11 ? smsLengthEqual6 : false;
        }

        // 0x24 is mobileNo plus rebind-all, so a change to sms alone touches neither the mobile
        // field nor the send-code text.
        if ((dirtyFlags & 0x24L) != 0) {
            // display mobile number
            MobileEditView.setText(editMobile, mobileNo);
            // Send-code becomes clickable only when the number has exactly 11 characters; a null
            // number leaves it disabled.
            txtSendSms.setEnabled(mMobileNoLengthEqual11);
        }
        // Listeners and watchers are attached only on the rebind-all pass, because they do not
        // depend on any bound value.
        if ((dirtyFlags & 0x20L) != 0) {
            MobileEditView.editTextAttrChanged(editMobile, editMobileeditTextAttrChanged);
            // Only the after-change callback is wired, and it fires
            // mboundView3androidTextAttrChanged; the before and on-change callbacks are passed as
            // null.
            TextViewBindingAdapter.setTextWatcher(mboundView3, null, null, null, mboundView3androidTextAttrChanged);
            this.registerAgreementTxt.setOnClickListener(this.mCallback31);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(registerCheckBox, null, registerCheckBoxandroidCheckedAttrChanged);
            this.txtLogin.setOnClickListener(this.mCallback32);
            this.txtLoginByPwd.setOnClickListener(this.mCallback33);
            this.txtPrivacy.setOnClickListener(this.mCallback35);
            this.txtProtocal.setOnClickListener(this.mCallback34);
            this.txtRegister.setOnClickListener(this.mCallback29);
            this.txtSendSms.setOnClickListener(this.mCallback30);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // 0x22 is sms plus rebind-all.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView3, sms);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // 0x30 is checkAgreement plus rebind-all.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(registerCheckBox, checkAgreement);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // Uses the same 0x26 mask that computed isLoginEnable, so the login text and the value
            // it shows always update together.
            this.txtLogin.setEnabled(isLoginEnable);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean clickHandlerVal = false;
        // sourceId is the number given to the OnClickListener in the constructor; the clicked View
        // argument is unused, and the handler receives this layout's view id instead.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                BaseClickHandler clickHandler = mClickHandler;
                // With no handler set, the click is dropped without any effect.
                clickHandlerVal = (clickHandler != null);
                if (clickHandlerVal) {
                    clickHandler.onClick(R.id.txt_register);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                BaseClickHandler clickHandler = mClickHandler;
                clickHandlerVal = (clickHandler != null);
                if (clickHandlerVal) {
                    clickHandler.onClick(R.id.txt_send_sms);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                BaseClickHandler clickHandler = mClickHandler;
                clickHandlerVal = (clickHandler != null);
                if (clickHandlerVal) {
                    clickHandler.onClick(R.id.register_agreement_txt);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                BaseClickHandler clickHandler = mClickHandler;
                clickHandlerVal = (clickHandler != null);
                if (clickHandlerVal) {
                    clickHandler.onClick(R.id.txt_login);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                BaseClickHandler clickHandler = mClickHandler;
                clickHandlerVal = (clickHandler != null);
                if (clickHandlerVal) {
                    clickHandler.onClick(R.id.txt_login_by_pwd);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                BaseClickHandler clickHandler = mClickHandler;
                clickHandlerVal = (clickHandler != null);
                if (clickHandlerVal) {
                    clickHandler.onClick(R.id.txt_protocal);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                BaseClickHandler clickHandler = mClickHandler;
                clickHandlerVal = (clickHandler != null);
                if (clickHandlerVal) {
                    clickHandler.onClick(R.id.txt_privacy);
                }
                break;
            }
        }
    }
    // flag mapping
    // flag 1 (0x2L): sms
    // flag 2 (0x4L): mobileNo
    // flag 3 (0x8L): clickHandler
    // flag 4 (0x10L): checkAgreement
    // flag 5 (0x20L): null (rebind all)
    // flag 6 (0x40L): mobileNo length != 11
    // flag 7 (0x80L): mobileNo length == 11
}
