/*
 * Concrete binding for frag_calibration that resolves its views and keeps only dirty-flag
 * bookkeeping. A static table maps nine view ids to slots 1 to 9 of a ten-slot array, with slot 0
 * holding the root LinearLayout, and the private constructor passes those slots to the parent. No
 * variables or observable fields are declared, so setVariable, onFieldChange and executeBindings
 * bind nothing. mDirtyFlags is read and written only while synchronized on the instance:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quariria.fawcar.digitalkey.R;

public class FragCalibrationBindingImpl extends FragCalibrationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id maps to its slot in the bindings array, and these numbers must match the
     * indexes cast in the private constructor, e.g. R.id.img_area goes to 4, which becomes
     * imgArea.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_location, 1);
        sViewsWithIds.put(R.id.tvDone, 2);
        sViewsWithIds.put(R.id.rlView, 3);
        sViewsWithIds.put(R.id.img_area, 4);
        sViewsWithIds.put(R.id.txt_upload_data, 5);
        sViewsWithIds.put(R.id.txtInCarRssi, 6);
        sViewsWithIds.put(R.id.txtLeftRssi, 7);
        sViewsWithIds.put(R.id.txtRightRssi, 8);
        sViewsWithIds.put(R.id.txtBehindRssi, 9);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragCalibrationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the array size: the root at index 0 plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragCalibrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag on the root view, and setRootTag then records this binding on the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marking everything dirty at construction makes the first frame pass through
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is needed because the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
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
        // Returns true for every variableId without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; clearing the flags makes hasPendingBindings return false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // all bits set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
