/*
 * Implements the home tab host binding for a layout with no variables or expressions. The
 * constructor maps seven views from the root, hands six of them to the parent's fields and clears
 * the root's binding tag. Dirty flags still follow the invalidateAll, requestRebind and
 * executeBindings cycle, but executeBindings has nothing to set and only clears them.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quariria.fawcar.digitalkey.R;

public class ViewHomeActivityTabHostBindingImpl extends ViewHomeActivityTabHostBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each tab view is found by id and put in slots 1 to 6; slot 0, the root LinearLayout, is
     * found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tab_car_control, 1);
        sViewsWithIds.put(R.id.tab_home_icon, 2);
        sViewsWithIds.put(R.id.tab_car_garage, 3);
        sViewsWithIds.put(R.id.tab_dynamic_icon, 4);
        sViewsWithIds.put(R.id.tab_mine, 5);
        sViewsWithIds.put(R.id.tab_research_library_icon, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ViewHomeActivityTabHostBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots hold the root plus the six tabs. The casts below must match these slot
        // numbers, for example slot 3 is tabCarGarage and slot 2 is tabHomeIcon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewHomeActivityTabHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and just marks that a pass is pending.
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
        boolean variableSet = true;
            // No variables are declared, so nothing is stored and the method returns true for any
            // id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings return false once the first pass has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
