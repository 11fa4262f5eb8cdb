/*
 * Binds the security settings screen. The two right-hand texts go into the logout and pattern lock
 * rows, and all three rows forward clicks to one handler. Setters store a value, set a dirty bit
 * under the lock and request a rebind; executeBindings copies and clears the bits, then applies
 * only the affected updates. Clicks arrive through listener objects tagged with source ids 1 to 3,
 * and _internalCallbackOnClick turns each id into the matching row's resource id for the handler.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;

public class ActivitySafeSettingBindingImpl extends ActivitySafeSettingBinding implements com.quariria.fawcar.digitalkey.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts and no views that are found only by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // click callbacks
    private final android.view.View.OnClickListener mCallback58;
    private final android.view.View.OnClickListener mCallback59;
    private final android.view.View.OnClickListener mCallback60;

    public ActivitySafeSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySafeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields. Slot 0 is the root LinearLayout, 1 the login password row, 2
        // the pattern lock row and 3 the account logout row.
        super(bindingComponent, root, 0
            , (com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView) bindings[3]
            , (com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView) bindings[1]
            , (com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtAccountLogout.setTag(null);
        this.txtLoginPassword.setTag(null);
        this.txtPatternLock.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 1);
        // Source ids handed back to _internalCallbackOnClick: 1 (mCallback58) for login password,
        // 2 (this one) for pattern lock, 3 (next line) for account logout.
        mCallback59 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 2);
        mCallback60 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full refresh bit. It is part of both text masks (0x9 and 0xc) and
                // is the only bit that attaches the click listeners.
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
        if (97 == variableId) {
            setLogoutRightText((String) variable);
        }
        else if (95 == variableId) {
            setClickHandler((BaseClickHandler) variable);
        }
        else if (15 == variableId) {
            setLockRightText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLogoutRightText(String LogoutRightText) {
        this.mLogoutRightText = LogoutRightText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    public void setClickHandler(BaseClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No test in executeBindings checks 0x2; the new handler still takes effect because it
            // is read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    public void setLockRightText(String LockRightText) {
        this.mLockRightText = LockRightText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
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
        java.lang.String logoutRightText = mLogoutRightText;
        java.lang.String lockRightText = mLockRightText;

        // 0x9 means logoutRightText (0x1) or a full refresh (0x8). Example: after setLockRightText
        // only 0x4 is set, so this test fails and only the pattern lock row, under 0xc, is
        // updated.
        if ((dirtyFlags & 0x9L) != 0) {
            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.setRightText(this.txtAccountLogout, logoutRightText);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a full refresh. They hold no handler themselves, so
            // replacing the handler needs no rebind.
            this.txtAccountLogout.setOnClickListener(mCallback60);
            this.txtLoginPassword.setOnClickListener(mCallback58);
            this.txtPatternLock.setOnClickListener(mCallback59);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.setRightText(this.txtPatternLock, lockRightText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        BaseClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;

        // A null handler turns the click into a no-op. Each case reads mClickHandler again, so a
        // handler set after binding is still used.
        switch(sourceId) {
            case 1: {
                // clickHandler
                BaseClickHandler clickHandler1 = mClickHandler;
                // clickHandler != null
                boolean clickHandler1JavaLangObjectNull = false;

                clickHandler1JavaLangObjectNull = (clickHandler1) != (null);
                if (clickHandler1JavaLangObjectNull) {

                    clickHandler1.onClick(R.id.txt_login_password);
                }
                break;
            }
            case 2: {
                // clickHandler
                BaseClickHandler clickHandler2 = mClickHandler;
                // clickHandler != null
                boolean clickHandler2JavaLangObjectNull = false;

                clickHandler2JavaLangObjectNull = (clickHandler2) != (null);
                if (clickHandler2JavaLangObjectNull) {

                    clickHandler2.onClick(R.id.txt_pattern_lock);
                }
                break;
            }
            case 3: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onClick(R.id.txt_account_logout);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): logoutRightText
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): lockRightText
        flag 3 (0x8L): null
    flag mapping end*/
}
