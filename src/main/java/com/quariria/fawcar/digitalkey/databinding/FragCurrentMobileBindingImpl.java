/*
 * Shows a mobile string as the right-hand text of a HeadTailTextView, with a second text view
 * found by id for the caller to use. setMobile stores the value, sets bit 0x1 and requests a
 * rebind. executeBindings then writes the text when that bit or the full-rebind bit 0x2 is set.
 * Nothing flows back from the view into mMobile.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quariria.fawcar.digitalkey.R;

public class FragCurrentMobileBindingImpl extends FragCurrentMobileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // modify_mobile has no binding expressions, so mapBindings finds it by id and puts it in
        // slot 2.
        sViewsWithIds.put(R.id.modify_mobile, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView mboundView1;
    /**
     * Bits are 0x1 mobile and 0x2 full rebind. Every bit starts set until invalidateAll in the
     * constructor leaves only 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragCurrentMobileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the head-tail view at 1 and modifyMobile at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragCurrentMobileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 103 is accepted, and any other id returns false.
        if (103 == variableId) {
            setMobile((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMobile(@Nullable java.lang.String Mobile) {
        this.mMobile = Mobile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(103);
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
            // Reading and clearing the flags under the lock keeps a setMobile call made during
            // this pass for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String mobile = mMobile;

        // Mask 0x3 covers a mobile change or the first pass, so the mobile value is passed on the
        // first bind even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.setRightText(this.mboundView1, mobile);
        }
    }
}
