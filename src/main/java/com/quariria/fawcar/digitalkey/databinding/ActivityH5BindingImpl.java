/*
 * Implements the web-page binding for a layout without variables. It finds the root by tag and the
 * title bar, web view and progress bar by id, then hands them to the parent. It keeps a one-bit
 * dirty mask only to answer hasPendingBindings. executeBindings clears that mask and changes no
 * view, so every setting on the web view and progress bar comes from callers.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;
import com.quariria.fawcar.digitalkey.business.h5.widget.QuaririaWebView;

public class ActivityH5BindingImpl extends ActivityH5Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.id_h5_title_bar, 1);
        sViewsWithIds.put(R.id.id_h5_web_view, 2);
        // The slots are cast in the private constructor; for example, h5_progress_bar in slot 3
        // becomes h5ProgressBar.
        sViewsWithIds.put(R.id.h5_progress_bar, 3);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityH5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus three views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityH5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (ProgressBar) bindings[3]
        , (TitleBarView) bindings[1]
        , (QuaririaWebView) bindings[2]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so the binding reports pending work until the first
        // pass clears it.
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
