/*
 * Implements the reset-lock binding, which writes the warning string into mboundView1 and updates
 * nothing else. mDirtyFlags holds 0x1 for a warning change and 0x2 for a full rebind. setWarning
 * sets its bit, notifies id 77 and schedules a rebind. executeBindings takes and clears the bits
 * under the lock before setting the text.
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
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

public class FragResetLockBindingImpl extends FragResetLockBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  private final TextView mboundView1;

  static {
    // The title bar, indicator and lock view are found by id into slots 2, 3 and 4; slot 0 is the
    // root LinearLayout and slot 1 is the warning TextView.
    sViewsWithIds.put(R.id.title_bar, 2);
    sViewsWithIds.put(R.id.pattern_indicator_view, 3);
    sViewsWithIds.put(R.id.pattern_lock_view, 4);
  }

  public FragResetLockBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragResetLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0, (PatternIndicatorView)bindings[3], (PatternLockerView)bindings[4], (TitleBarView)bindings[2]);
    this.mboundView0 = (LinearLayout)bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView)bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Setting only 0x2 is enough because the text update tests mask 0x3, which includes it.
      this.mDirtyFlags = 2L;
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

  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any other id returns false and leaves the binding unchanged.
    if (77 == variableId) {
      setWarning((String)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }

  public void setWarning(String warning) {
    this.mWarning = warning;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(77);
    super.requestRebind();
  }

  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      // Clearing inside the lock lets a setWarning call that arrives during this pass set a new
      // bit and trigger another rebind.
      this.mDirtyFlags = 0L;
    } 
    String warning = this.mWarning;
    if ((dirtyFlags & 0x3L) != 0L)
      TextViewBindingAdapter.setText(this.mboundView1, warning); 
  }

  /**
   * No observable fields are bound, so a field change never triggers a rebind.
   */
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
