/*
 * Binds the frag_setting layout. It resolves the root layout and the four id'd setting views once,
 * then keeps only a dirty flag for bookkeeping. setCacheSize stores the value without marking
 * anything dirty. executeBindings just clears the flags and updates no view, so any view content
 * here has to be set through the public view fields.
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

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;

/**
 * Binding implementation for the layout frag_setting.
 */
public class FragSettingBindingImpl extends FragSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * All four setting views are found by id, at slots 1 to 4; slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.safe_setting, 1);
        sViewsWithIds.put(R.id.clear_cache, 2);
        sViewsWithIds.put(R.id.ble_calibration, 3);
        sViewsWithIds.put(R.id.txt_exit_login, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;


    public FragSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map in reverse for the rows: slot 3 to bleCalibration, 2 to clearCache and 1 to
        // safeSetting; slot 4 is the exit-login view.
        super(bindingComponent, root, 0
            , (HeadTailTextView) bindings[3]
            , (HeadTailTextView) bindings[2]
            , (HeadTailTextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets; it makes hasPendingBindings return true
                // until the next executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 80 is accepted; any other returns false and the value is ignored.
        if (80 == variableId) {
            setCacheSize((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCacheSize(@Nullable String CacheSize) {
        // Stores the value for getCacheSize only: no dirty bit, no rebind and no view update
        // follow.
        this.mCacheSize = CacheSize;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state so hasPendingBindings turns false; there are no views to
            // refresh.
            mDirtyFlags = 0;
        }
    }
}
