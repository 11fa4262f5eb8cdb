/*
 * Keeps the mobile edit layout in step with three string values by tracking changes in a bit mask,
 * mDirtyFlags, and applying only the affected view writes in executeBindings. Each setter stores
 * its value, ORs in its bit under the instance lock, notifies observers and requests a rebind.
 * executeBindings later takes the mask and clears it in one locked step, then writes hint, text,
 * icon visibility and label from that snapshot. Text typed into editCenter flows back through an
 * inverse listener into setEditText, so the stored value tracks the field. The constructor ends
 * with invalidateAll so the first pass writes every view and installs that listener.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;

public class ViewMobileEditBindingImpl extends ViewMobileEditBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Root LinearLayout from slot 0 of the bindings array; it has no public field, but its tag is
   * still cleared.
   */
  @NonNull
  private final LinearLayout mboundView0;

  // Inverse Binding Event Handlers
  private InverseBindingListener editCenterandroidTextAttrChanged = new InverseBindingListener() {
    // Reads the current text of editCenter and passes it to setEditText, which raises bit 0x2 so
    // that the next pass recomputes icon visibility from the typed length.
    @Override
    public void onChange() {
      // Inverse of editText.getText()
      //         is editText.setText(java.lang.String)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(editCenter);
      // localize variables for thread safety
      ViewMobileEditBindingImpl binding = ViewMobileEditBindingImpl.this;
      if (binding != null) {
        binding.setEditText(callbackArg_0);
      }
    }
  };
  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces it with 8 before any
   * binding pass runs.
   */
  private long mDirtyFlags = -1L;

  public ViewMobileEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a four-slot array from the layout: slot 0 is the root, 1 is txtLeft, 2 is
    // editCenter and 3 is imgRight, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewMobileEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (NoMenuEditText) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        );
    // Clears each view's tag once the view is held in a field.
    this.editCenter.setTag(null);
    this.imgRight.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.txtLeft.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x8 alone is enough to select every branch in executeBindings, because each mask
      // tested there includes it.
      mDirtyFlags = 8L;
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

  /**
   * Routes a variable id to its setter, and any id other than 88, 19 or 54 returns false with
   * nothing changed. A non-String value for a known id throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (88 == variableId) {
        setLeftText((String) variable);
      }
      else if (19 == variableId) {
        setEditText((String) variable);
      }
      else if (54 == variableId) {
        setHintText((String) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setEditText(@Nullable String EditText) {
    this.mEditText = EditText;
    synchronized(this) {
      // Only the mask update is under the lock; the field write above it happens before the lock
      // is taken.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  @Override
  public void setHintText(@Nullable String HintText) {
    this.mHintText = HintText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }
  @Override
  public void setLeftText(@Nullable String LeftText) {
    this.mLeftText = LeftText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(88);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking the mask and zeroing it in one locked step means a setter that runs during this pass
    // raises a fresh bit and gets its own rebind rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String leftText = mLeftText;
    java.lang.String editText = mEditText;
    java.lang.String hintText = mHintText;
    boolean jAVALANGStringEditTextLength11 = false;
    int javaLangStringEditTextLength11I1I0 = 0;
    int jAVALANGStringEditTextLength11RefrencetoviewViewVISIBLEViewGONE = 0;

    // 0xa means editText (0x2) or full invalidation (0x8). A null text counts as length 0. For
    // example, "12345678901" has length 11 and makes imgRight VISIBLE, while "1234" or null makes
    // it GONE.
    if ((dirtyFlags & 0xaL) != 0) {
        // read (editText != null) ? editText.length() : 0
        javaLangStringEditTextLength11I1I0 = ((editText) != null) ? (editText.length()) : (0);
        // read ((editText != null) ? editText.length() : 0) == (11)
        jAVALANGStringEditTextLength11 = (javaLangStringEditTextLength11I1I0) == (11);
        if((dirtyFlags & 0xaL) != 0) {
          if(jAVALANGStringEditTextLength11) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }

        // read ((editText != null) ? editText.length() : 0) == (11) ? View.VISIBLE : View.GONE
        jAVALANGStringEditTextLength11RefrencetoviewViewVISIBLEViewGONE = (jAVALANGStringEditTextLength11) ? (View.VISIBLE) : (View.GONE);
    }

    // 0xc means hintText (0x4) or full invalidation.
    if ((dirtyFlags & 0xcL) != 0) {
        this.editCenter.setHint(hintText);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        TextViewBindingAdapter.setText(this.editCenter, editText);
        this.imgRight.setVisibility(jAVALANGStringEditTextLength11RefrencetoviewViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Runs only on full invalidation, so the text watcher carrying the inverse listener is
        // attached once per invalidateAll and not on each text change.
        TextViewBindingAdapter.setTextWatcher(this.editCenter, null, null, null, editCenterandroidTextAttrChanged);
    }
    // 0x9 means leftText (0x1) or full invalidation.
    if ((dirtyFlags & 0x9L) != 0) {
        TextViewBindingAdapter.setText(this.txtLeft, leftText);
    }
  }
  /* flag mapping
      0x1L: leftText
      0x2L: editText
      0x4L: hintText
      0x8L: invalidate all
      0x10L: editText.length() != 11, View.GONE
      0x20L: editText.length() == 11, View.VISIBLE
    flag mapping end*/
}
