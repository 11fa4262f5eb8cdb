/*
 * Backs the exit dialog binding with a FrameLayout root and two text views found by id. A click
 * handler can be given through setVariable or setClickHandler and is kept in the inherited field.
 * The dirty mask starts with every bit set, is reduced to the full-refresh bit by the constructor,
 * and is cleared by executeBindings. Once executeBindings has run, hasPendingBindings reports
 * false.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;

public class DialogBottomExitBindingImpl extends DialogBottomExitBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // exit goes to slot 1 and txt_cancel to slot 2 of the bindings array. Slot 0 is the root
    // FrameLayout.
    sViewsWithIds.put(R.id.exit, 1);
    sViewsWithIds.put(R.id.txt_cancel, 2);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public DialogBottomExitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Looks up 3 views under root, matching the slots 0 to 2 unpacked below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DialogBottomExitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit 0x2 and requests a rebind, so hasPendingBindings stays true until
    // executeBindings runs.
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
    // Only id 95 is recognised, and its value is cast to BaseClickHandler, so a value of another
    // type throws ClassCastException. Every other id returns false.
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
    // Stores the handler and nothing more. It sets no dirty bit, sends no notification and
    // requests no rebind, so hasPendingBindings is unaffected.
    this.mClickHandler = ClickHandler;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the mask is the whole pass here, which makes hasPendingBindings return false
      // afterwards.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): clickHandler
    flag 1 (0x2L): null
    flag mapping end*/
}
