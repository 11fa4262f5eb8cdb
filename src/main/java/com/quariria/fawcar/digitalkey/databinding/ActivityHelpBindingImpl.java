/*
 * Implements the help binding for a layout with no variables. Its constructor finds the root by
 * tag and the four entries by id, and its rebind methods only track a single dirty bit.
 * executeBindings clears that bit without touching any view.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.TextImageView;

public class ActivityHelpBindingImpl extends ActivityHelpBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slots follow layout order: instruction 1, problem 2, agreement 3, privacy policy 4.
        // The private constructor therefore casts bindings 3, 1, 4 and 2 to match the parent's
        // alphabetical parameters.
        sViewsWithIds.put(R.id.txt_instruction, 1);
        sViewsWithIds.put(R.id.txt_problem, 2);
        sViewsWithIds.put(R.id.txt_agreement, 3);
        sViewsWithIds.put(R.id.txt_privacy_policy, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus four entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (TextImageView) bindings[3]
        , (TextImageView) bindings[1]
        , (TextImageView) bindings[4]
        , (TextImageView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, so the rebind it requests never sees an
        // unset view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts and ignores every variable, returning true whatever the id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
