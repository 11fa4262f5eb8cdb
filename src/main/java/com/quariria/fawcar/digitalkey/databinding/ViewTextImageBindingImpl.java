/*
 * Concrete binding for view_text_image that locates views and keeps no variables. The constructor
 * fills a three-slot array through mapBindings, passes the image and text views up to the base
 * class, and marks itself dirty. executeBindings has nothing to write and only clears the flag, so
 * hasPendingBindings turns false after the first pass.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quariria.fawcar.digitalkey.R;

public class ViewTextImageBindingImpl extends ViewTextImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These indexes decide each view's slot in the array: the text view at 1 and the image at
        // 2, matching the casts in the constructor. Slot 0 is the root.
        sViewsWithIds.put(R.id.txt_left, 1);
        sViewsWithIds.put(R.id.img_right, 2);
    }

    @NonNull
    private final LinearLayout layoutRoot;
    /**
     * Starts with every bit set; invalidateAll reduces it to 0x1, the only bit this binding uses.
     */
    private long mDirtyFlags = -1L;

    public ViewTextImageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewTextImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]);
        // The root is cast to LinearLayout, so a layout whose root is another view type throws
        // ClassCastException here.
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
