/*
 * Implements the reset-lock-again binding with a single view update: the warning string is written
 * into mboundView1 whenever it changes or a full rebind is requested. mDirtyFlags uses bit 0x2 for
 * the warning and 0x4 for a full rebind. setWarning sets its bit and schedules a rebind, and
 * executeBindings takes and clears the bits under the lock before applying the text. The click
 * handler is only stored, for later reads through getClickHandler.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

public class FragResetLockAgainBindingImpl extends FragResetLockAgainBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  private final TextView mboundView1;

  static {
    // The title bar, indicator and lock view are found by id into slots 2, 3 and 4; slots 0 and 1
    // hold the root LinearLayout and the warning TextView.
    sViewsWithIds.put(R.id.title_bar, 2);
    sViewsWithIds.put(R.id.pattern_indicator_view, 3);
    sViewsWithIds.put(R.id.pattern_lock_view, 4);
  }

  public FragResetLockAgainBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragResetLockAgainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0, (PatternIndicatorView)bindings[3], (PatternLockerView)bindings[4], (TitleBarView)bindings[2]);
    this.mboundView0 = (LinearLayout)bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView)bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit so the first pass writes the current warning, which is null on a
    // fresh binding.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    return false;
  }

  /**
   * Returns false for any id other than 95 and 77.
   */
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (95 == variableId) {
      setClickHandler((BaseClickHandler)variable);
    } else if (77 == variableId) {
      setWarning((String)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }

  public void setClickHandler(BaseClickHandler clickHandler) {
    // Unlike setWarning, this sets no dirty bit and requests no rebind, since executeBindings
    // never reads the handler.
    this.mClickHandler = clickHandler;
  }

  public void setWarning(String warning) {
    this.mWarning = warning;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(77);
    super.requestRebind();
  }

  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    String warning = this.mWarning;
    // Mask 0x6 covers a warning change (0x2) and a full rebind (0x4).
    if ((dirtyFlags & 0x6L) != 0L)
      TextViewBindingAdapter.setText(this.mboundView1, warning); 
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
