/*
 * Keeps a create-password form in step with four variables: showPwd, isRegister, pwd and pwdAgain.
 * Each setter records one dirty bit and requests a rebind. executeBindings then reads and clears
 * the bits and updates only the dependent views. Both password fields send typed text back through
 * inverse listeners into setPwd and setPwdAgain, which reruns the length checks that enable the
 * confirm button. isRegister shows or hides a header and picks the button label, and showPwd
 * switches the visibility of both passwords together.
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

public class FragCreatePwdBindingImpl extends FragCreatePwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title bar has no binding expressions, so mapBindings finds it by R.id.title_bar and
        // puts it in slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.quariria.fawcar.digitalkey.base.widget.PasswordEditView mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener editCreatePwdeditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Typing in the first password field passes its text to setPwd, which sets bit 0x8.
            java.lang.String callbackArg_0 = com.quariria.fawcar.digitalkey.base.widget.PasswordEditView.getEditText(editCreatePwd);
            java.lang.String mPwd = FragCreatePwdBindingImpl.this.mPwd;

            if (FragCreatePwdBindingImpl.this != null) {
                FragCreatePwdBindingImpl.this.setPwd(callbackArg_0);
            }
        }
    };
    private InverseBindingListener mboundView3editTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The second field's text goes to setPwdAgain, which sets bit 0x4.
            java.lang.String callbackArg_0 = com.quariria.fawcar.digitalkey.base.widget.PasswordEditView.getEditText(mboundView3);
            java.lang.String mPwdAgain = FragCreatePwdBindingImpl.this.mPwdAgain;

            if (FragCreatePwdBindingImpl.this != null) {
                FragCreatePwdBindingImpl.this.setPwdAgain(callbackArg_0);
            }
        }
    };
    /**
     * Bits are 0x1 showPwd, 0x2 isRegister, 0x4 pwdAgain, 0x8 pwd and 0x10 full rebind. Bits 0x20
     * to 0x400 are set only inside executeBindings, to record branch results. Every bit starts set
     * until invalidateAll leaves only 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragCreatePwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5, one per view including the title bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragCreatePwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 5 and 4 become editCreatePwd, titleBar and txtRegister in the base class. Slots
        // 0, 1 and 3 are held here.
        super(bindingComponent, root, 0
            , (com.quariria.fawcar.digitalkey.base.widget.PasswordEditView) bindings[2]
            , (com.quariria.fawcar.digitalkey.base.widget.TitleBarView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.editCreatePwd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.quariria.fawcar.digitalkey.base.widget.PasswordEditView) bindings[3];
        this.mboundView3.setTag(null);
        this.txtRegister.setTag(null);
        setRootTag(root);
        // Sets 0x10 so the first pass applies every value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for any id not listed here. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setShowPwd((java.lang.Boolean) variable);
        }
        else if (65 == variableId) {
            setIsRegister((java.lang.Boolean) variable);
        }
        else if (98 == variableId) {
            setPwdAgain((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setPwd((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowPwd(@Nullable java.lang.Boolean ShowPwd) {
        this.mShowPwd = ShowPwd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setIsRegister(@Nullable java.lang.Boolean IsRegister) {
        this.mIsRegister = IsRegister;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public void setPwdAgain(@Nullable java.lang.String PwdAgain) {
        this.mPwdAgain = PwdAgain;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    public void setPwd(@Nullable java.lang.String Pwd) {
        this.mPwd = Pwd;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so nothing is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps a setter call made during this
            // pass for the next one.
            mDirtyFlags = 0;
        }
        java.lang.Boolean showPwd = mShowPwd;
        java.lang.Boolean isRegister = mIsRegister;
        java.lang.String pwdAgain = mPwdAgain;
        java.lang.String pwd = mPwd;
        boolean showPwdBoolean = false;
        boolean isRegisterBoolean = false;
        java.lang.String txtRegisterText = null;
        int isRegisterViewVISIBLEViewGONE = 0;
        int pwdLength = 0;
        boolean pwdLengthAtLeast8 = false;

        if ((dirtyFlags & 0x11L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset showPwd behaves like false.
            showPwdBoolean = ViewDataBinding.safeUnbox(showPwd);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            isRegisterBoolean = ViewDataBinding.safeUnbox(isRegister);
            // A null or false isRegister takes the else branch: the header is gone and the button
            // shows the sure string. True shows the header and the register string.
            if(isRegisterBoolean) {
                    dirtyFlags |= 0x40L | 0x100L;
            }
            else {
                    dirtyFlags |= 0x20L | 0x80L;
            }

            // read isRegister ? @string/register : @string/sure
            txtRegisterText = txtRegister.getResources().getString(isRegisterBoolean ? R.string.register : R.string.sure);
            // read isRegister ? View.VISIBLE : View.GONE
            isRegisterViewVISIBLEViewGONE = isRegisterBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Mask 0x1c covers pwdAgain, pwd or a full rebind, because the enabled state depends on
        // both fields.
        if ((dirtyFlags & 0x1cL) != 0) {
            // read pwd != null ? pwd.length() : 0
            pwdLength = ((pwd != null) ? pwd.length() : 0);
            // read pwd.length() >= 8
            pwdLengthAtLeast8 = (pwdLength >= 8);
            // Example: a pwd of 7 characters sets 0x200 and leaves the button disabled whatever
            // pwdAgain holds. A pwd of 8 or more sets 0x400.
            if(pwdLengthAtLeast8) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        // the lengths are only compared once the password has at least 8 characters
        boolean pwdLengthEqualsPwdAgainLength = (dirtyFlags & 0x400L) != 0
                && pwdLength == ((pwdAgain != null) ? pwdAgain.length() : 0);
        // Example: a pwd of 9 characters with a pwdAgain of 9 gives true, and a pwdAgain of 8
        // gives false. Outside mask 0x1c this is false, but setEnabled below is skipped then as
        // well.
        boolean txtRegisterEnabled = (dirtyFlags & 0x1cL) != 0 && pwdLengthAtLeast8 && pwdLengthEqualsPwdAgainLength;

        // Runs only for bit 0x8 or 0x10, so a showPwd or isRegister change leaves the typed text
        // as it is.
        if ((dirtyFlags & 0x18L) != 0) {
            com.quariria.fawcar.digitalkey.base.widget.PasswordEditView.setText(this.editCreatePwd, pwd);
        }
        // The inverse listeners are attached only on the full-rebind pass.
        if ((dirtyFlags & 0x10L) != 0) {
            com.quariria.fawcar.digitalkey.base.widget.PasswordEditView.editTextAttrChanged(this.editCreatePwd, editCreatePwdeditTextAttrChanged);
            com.quariria.fawcar.digitalkey.base.widget.PasswordEditView.editTextAttrChanged(this.mboundView3, mboundView3editTextAttrChanged);
        }
        // Both password fields always share one visibility setting.
        if ((dirtyFlags & 0x11L) != 0) {
            com.quariria.fawcar.digitalkey.base.widget.PasswordEditView.setPwdVisibility(this.editCreatePwd, showPwdBoolean);
            com.quariria.fawcar.digitalkey.base.widget.PasswordEditView.setPwdVisibility(this.mboundView3, showPwdBoolean);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView1.setVisibility(isRegisterViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.txtRegister, txtRegisterText);
        }
        // pwdAgain is written back only for bit 0x4 or 0x10.
        if ((dirtyFlags & 0x14L) != 0) {
            com.quariria.fawcar.digitalkey.base.widget.PasswordEditView.setText(this.mboundView3, pwdAgain);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.txtRegister.setEnabled(txtRegisterEnabled);
        }
    }
}
