/*
 * Drives the password-login form. It keeps mobile and password in two-way sync with their inputs
 * and enables the login text only when the mobile has 11 characters and the password at least 8.
 * Clicks on the login and forget-password texts go to the stored click handler along with the
 * tapped view's id. Setters mark dirty bits and request a rebind, and executeBindings takes a
 * snapshot of the bits, derives a mobile-length bit and updates only the affected views. Each
 * click listener carries a source id that _internalCallbackOnClick switches on.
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

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.MobileEditView;
import com.quariria.fawcar.digitalkey.base.widget.PasswordEditView;
import com.quariria.fawcar.digitalkey.generated.callback.OnClickListener;

public class FragLoginByPwdBindingImpl extends FragLoginByPwdBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final MobileEditView mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1editTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of mobile
            String mobileValue = MobileEditView.getEditText(mboundView1);
            FragLoginByPwdBindingImpl impl = FragLoginByPwdBindingImpl.this;
            if (impl != null) {
                impl.setMobile(mobileValue);
            }
        }
    };
    /**
     * Makes the same round trip for the password view, ending in setPassword.
     */
    private InverseBindingListener pwdNexteditTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of password
            String passwordValue = PasswordEditView.getEditText(pwdNext);
            FragLoginByPwdBindingImpl impl = FragLoginByPwdBindingImpl.this;
            if (impl != null) {
                impl.setPassword(passwordValue);
            }
        }
    };
    private long mDirtyFlags = -1;

    /**
     * Created once in the constructor with source id 2 and attached to the login text; the id
     * selects the case in _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback56;
    /**
     * Uses source id 1 and is attached to the forget-password text.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback55;

    public FragLoginByPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: root at 0, mobile at 1, password at 2, forget-password text at 3
        // and login text at 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5 , sIncludes, sViewsWithIds));
    }
    private FragLoginByPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PasswordEditView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (MobileEditView) bindings[1];
        this.mboundView1.setTag(null);
        this.pwdNext.setTag(null);
        this.txtForgetPwd.setTag(null);
        this.txtLogin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback56 = new OnClickListener(this, 2);
        mCallback55 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-rebind bit; the masks 0xb, 0xa, 0x9 and 0x8 below all
                // contain it.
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
        // Ids 10, 103 and 95 match the ids the setters pass to notifyPropertyChanged.
        if (10 == variableId) {
            setPassword((String) variable);
        }
        else if (103 == variableId) {
            setMobile((String) variable);
        }
        else if (95 == variableId) {
            setClickHandler((BaseClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPassword(@Nullable String Password) {
        this.mPassword = Password;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setMobile(@Nullable String Mobile) {
        this.mMobile = Mobile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable BaseClickHandler ClickHandler) {
            this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x4 appears in no mask in executeBindings, so a new handler updates no view;
            // clicks read the field directly instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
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
            mDirtyFlags = 0;
        }
        String passwordGet = mPassword;
        String mobileGet = mMobile;
        boolean passwordLongEnough = true;
        boolean loginEnabled = false;
        boolean mobileHas11Digits = false;

        if ((dirtyFlags & 0xbL) != 0) {
            // A null mobile counts as length 0; mask 0xb covers password, mobile and full-rebind
            // changes.
            mobileHas11Digits = ((mobileGet != null) ? mobileGet.length() : 0) == 11;
            if (mobileHas11Digits) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
        }
        // the password is only checked once the mobile number is complete
        if ((dirtyFlags & 0x20L) == 0 || ((passwordGet != null) ? passwordGet.length() : 0) < 8) {
            // Example: with 0x20 set, an 8-character password keeps this true and a 7-character
            // one makes it false; without 0x20 it is false whatever the password.
            passwordLongEnough = false;
        }
        if ((dirtyFlags & 0xbL) != 0 && mobileHas11Digits) {
            // Login is enabled only when the mobile has 11 characters and the password check
            // passed; otherwise it keeps its false default.
            loginEnabled = passwordLongEnough;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // Mask 0xa means the mobile text is rewritten only on mobile or full-rebind changes,
            // not on password edits.
            MobileEditView.setText(this.mboundView1, mobileGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            MobileEditView.editTextAttrChanged(this.mboundView1, mboundView1editTextAttrChanged);
            PasswordEditView.editTextAttrChanged(this.pwdNext, pwdNexteditTextAttrChanged);
            // Click listeners are attached once per full rebind and dispatch through
            // OnClickListener to _internalCallbackOnClick.
            this.txtForgetPwd.setOnClickListener(mCallback55);
            this.txtLogin.setOnClickListener(mCallback56);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            PasswordEditView.setText(this.pwdNext, passwordGet);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The login state is recomputed on any change to either input, since it depends on
            // both.
            this.txtLogin.setEnabled(loginEnabled);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean clickHandlerJavaLangObjectNull = false;

        // The handler is read when the click happens, so one set after binding still receives
        // clicks; with no handler set, a click does nothing.
        switch (sourceId) {
            case 2: {
                BaseClickHandler clickHandler = mClickHandler;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    // Passes the login view's resource id so one handler can tell the two texts
                    // apart.
                    clickHandler.onClick(R.id.txt_login);
                }
                break;
            }
            case 1: {
                BaseClickHandler clickHandler = mClickHandler;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(R.id.txt_forget_pwd);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): password
        flag 1 (0x2L): mobile
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): com.quariria.fawcar.digitalkey.databinding.FragLoginByPwdBinding
        flag 4 (0x10L): mobile length != 11
        flag 5 (0x20L): mobile length == 11
    flag mapping end*/
}
