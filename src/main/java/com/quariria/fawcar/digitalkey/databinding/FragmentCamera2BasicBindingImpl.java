/*
 * Concrete binding for fragment_camera2_basic that only locates views: it declares no variables
 * and observes no fields, so it never writes to any view. The constructor maps the view tree into
 * an 11-slot array, passes the slots to the parent's fields and marks the binding dirty. The later
 * executeBindings call only clears the dirty flag, after which hasPendingBindings reports false.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.camera2.AutoFitTextureView;

public class FragmentCamera2BasicBindingImpl extends FragmentCamera2BasicBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 has no entry and
     * holds the root RelativeLayout, so 10 ids plus the root make the 11 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.texture, 1);
        sViewsWithIds.put(R.id.id_shadow_bottom, 2);
        sViewsWithIds.put(R.id.view_left_bottom_vehicle, 3);
        sViewsWithIds.put(R.id.view_left_bottom_horizon, 4);
        sViewsWithIds.put(R.id.view_right_bottom_hor, 5);
        sViewsWithIds.put(R.id.view_right_bottom_vehicle, 6);
        sViewsWithIds.put(R.id.id_toast, 7);
        sViewsWithIds.put(R.id.img_exit, 8);
        sViewsWithIds.put(R.id.take_photo_button, 9);
        sViewsWithIds.put(R.id.save_button, 10);
    }

    public FragmentCamera2BasicBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // The count 11 must exceed the highest slot in sViewsWithIds, which is 10.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 11, sIncludes, sViewsWithIds));
    }

    private FragmentCamera2BasicBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not in slot order; for
        // example, saveButton takes slot 10 and takePhotoButton takes slot 9, as the table above
        // assigns them.
        super(bindingComponent, rootView, 0, (View) bindings[2], (TextView) bindings[7], (ImageView) bindings[8],
                (RelativeLayout) bindings[0], (ImageView) bindings[10], (ImageView) bindings[9], (AutoFitTextureView) bindings[1],
                (View) bindings[4], (View) bindings[3], (View) bindings[5], (View) bindings[6]);
        mDirtyFlags = -1;
        // Clears the tag that mapBindings used to find the root layout, then stores this binding
        // on rootView so it can be looked up again from the view.
        root.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The binding holds no variables, so the value is dropped and the call still reports true
        // for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; zeroing the flag is what makes hasPendingBindings return false
        // afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
