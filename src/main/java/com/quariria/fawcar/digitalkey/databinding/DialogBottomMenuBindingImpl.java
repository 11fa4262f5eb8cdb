/*
 * Backs the bottom menu binding with a FrameLayout root, the ListView and the cancel text view,
 * all located when the binding is built. A click handler set through setVariable or
 * setClickHandler is kept in the inherited field. The dirty mask goes from all bits set, to the
 * full-refresh bit in the constructor, to zero in executeBindings. After that pass,
 * hasPendingBindings returns false.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;

public class DialogBottomMenuBindingImpl extends DialogBottomMenuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // list_view takes slot 1 and txt_cancel slot 2 of the bindings array. Slot 0 is left for the
    // root.
    sViewsWithIds.put(R.id.list_view, 1);
    sViewsWithIds.put(R.id.txt_cancel, 2);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public DialogBottomMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Requests 3 slots, which covers the root plus the two id-mapped views unpacked below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DialogBottomMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ListView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the mask at 0x2 with a rebind requested, so the first executeBindings pass clears it.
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
    // Accepts id 95 only and casts its value to BaseClickHandler, which throws ClassCastException
    // for another type. Other ids give false.
    if (95 == variableId) {
      setClickHandler((BaseClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable BaseClickHandler ClickHandler) {
    // Only stores the handler. No dirty bit, notification or rebind request follows, so
    // pending-binding state does not change.
    this.mClickHandler = ClickHandler;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The whole pass is clearing the mask, so hasPendingBindings reads false afterwards.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): clickHandler
    flag 1 (0x2L): null
    flag mapping end*/
}
