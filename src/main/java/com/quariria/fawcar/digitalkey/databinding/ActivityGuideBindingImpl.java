/*
 * Implements the guide binding for a layout with no variables or expressions: it locates the views
 * and satisfies the rebind protocol, and nothing more. The constructor maps seven slots: the root
 * in slot 0, found by tag, and six views found by id. It then hands these to the parent in the
 * parent's parameter order. A single dirty bit is set by invalidateAll and cleared by
 * executeBindings, which writes nothing to any view.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quariria.fawcar.digitalkey.R;

public class ActivityGuideBindingImpl extends ActivityGuideBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vp_guide, 1);
        sViewsWithIds.put(R.id.indicator_1, 2);
        sViewsWithIds.put(R.id.indicator_2, 3);
        sViewsWithIds.put(R.id.indicator_3, 4);
        sViewsWithIds.put(R.id.indicator_4, 5);
        // These slot numbers decide which bindings index each view is cast from. For example,
        // vp_guide lands in slot 1 and becomes vpGuide.
        sViewsWithIds.put(R.id.txt_next, 6);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus the six views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (View) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (TextView) bindings[6]
        , (ViewPager) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Only clears the mask, so hasPendingBindings turns false; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
