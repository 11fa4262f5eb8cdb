/*
 * Keeps the password edit layout in step with its values through a dirty-bit mask. Each setter
 * stores its value, ORs in its bit under the lock, notifies observers and requests a rebind;
 * executeBindings then takes a snapshot of the mask and applies only the affected writes.
 * showPassword picks the drawable for imgRight, hasShownIcon sets that image's visibility, and the
 * two strings feed editCenter's text and hint. setLeftText only stores its value, and no branch
 * writes it to a view. There is no text watcher, so data flows one way, from values to views.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;

public class ViewPasswordEditBindingImpl extends ViewPasswordEditBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Root LinearLayout from slot 0; kept so its tag can be cleared.
   */
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces it with 32 before any
   * pass runs.
   */
  private long mDirtyFlags = -1L;

  public ViewPasswordEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root, 1 is editCenter and 2 is imgRight.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewPasswordEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (NoMenuEditText) bindings[1]
        , (ImageView) bindings[2]
        );
    this.editCenter.setTag(null);
    this.imgRight.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 32 is 0x20, the full-invalidation bit, which every mask tested in executeBindings
      // includes.
      mDirtyFlags = 32L;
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
   * Routes ids 88, 58, 19, 14 and 54 to their setters, and any other id returns false. A value of
   * the wrong type for a known id throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (88 == variableId) {
        setLeftText((String) variable);
      }
      else if (58 == variableId) {
        setShowPassword((Boolean) variable);
      }
      else if (19 == variableId) {
        setEditText((String) variable);
      }
      else if (14 == variableId) {
        setHasShownIcon((Boolean) variable);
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
  public void setShowPassword(@Nullable Boolean ShowPassword) {
    this.mShowPassword = ShowPassword;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }
  @Override
  public void setEditText(@Nullable String EditText) {
    this.mEditText = EditText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  @Override
  public void setHasShownIcon(@Nullable Boolean HasShownIcon) {
    this.mHasShownIcon = HasShownIcon;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setHintText(@Nullable String HintText) {
    this.mHintText = HintText;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }
  @Override
  public void setLeftText(@Nullable String LeftText) {
    // Only stores the value; it raises no dirty bit and requests no rebind.
    this.mLeftText = LeftText;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking the mask and zeroing it in one locked step makes a setter called during the pass
    // schedule a fresh rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean showPasswordBoolean = false;
    java.lang.String editText = mEditText;
    boolean safeUnboxHasShownIcon = false;
    java.lang.String hintText = mHintText;
    java.lang.Boolean showPassword = mShowPassword;
    Drawable showPasswordBooleanIconPwdShownIconPwdHide = null;
    int hasShownIconBooleanViewVISIBLEViewGONE = 0;
    java.lang.Boolean hasShownIcon = mHasShownIcon;

    // 0x22 means showPassword (0x2) or full invalidation. safeUnbox maps null to false, so null or
    // FALSE loads icon_pwd_hide and TRUE loads icon_pwd_shown, resolved through imgRight.
    if ((dirtyFlags & 0x22L) != 0) {
        // read ShowPassword
        showPasswordBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showPassword);
        // read ShowPassword ? @drawable/icon_pwd_shown : @drawable/icon_pwd_hide
        showPasswordBooleanIconPwdShownIconPwdHide = androidx.databinding.ViewDataBinding.getDrawableFromResource(imgRight,(showPasswordBoolean) ? (R.drawable.icon_pwd_shown) : (R.drawable.icon_pwd_hide));
        if((dirtyFlags & 0x22L) != 0) {
          if(showPasswordBoolean) {
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }
    }
    // 0x28 means hasShownIcon (0x8) or full invalidation. Null or FALSE gives GONE and TRUE gives
    // VISIBLE.
    if ((dirtyFlags & 0x28L) != 0) {
        // read HasShownIcon
        safeUnboxHasShownIcon = androidx.databinding.ViewDataBinding.safeUnbox(hasShownIcon);
        // read HasShownIcon ? View.VISIBLE : View.GONE
        hasShownIconBooleanViewVISIBLEViewGONE = (safeUnboxHasShownIcon) ? (View.VISIBLE) : (View.GONE);
        if((dirtyFlags & 0x28L) != 0) {
          if(safeUnboxHasShownIcon) {
                dirtyFlags |= 0x200L;
          }
          else {
                dirtyFlags |= 0x100L;
          }
        }
    }


    // 0x30 means hintText (0x10) or full invalidation.
    if ((dirtyFlags & 0x30L) != 0) {
        this.editCenter.setHint(hintText);
    }
    // 0x24 means editText (0x4) or full invalidation.
    if ((dirtyFlags & 0x24L) != 0) {
        TextViewBindingAdapter.setText(this.editCenter, editText);
    }
    // The drawable and the visibility are applied in separate branches, so changing only
    // showPassword swaps the image without touching visibility.
    if ((dirtyFlags & 0x22L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.imgRight, showPasswordBooleanIconPwdShownIconPwdHide);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        this.imgRight.setVisibility(hasShownIconBooleanViewVISIBLEViewGONE);
    }
  }
  /* flag mapping
      0x1L: leftText
      0x2L: showPassword
      0x4L: editText
      0x8L: hasShownIcon
      0x10L: hintText
      0x20L: invalidate all
      0x40L: showPassword false, @drawable/icon_pwd_hide
      0x80L: showPassword true, @drawable/icon_pwd_shown
      0x100L: hasShownIcon false, View.GONE
      0x200L: hasShownIcon true, View.VISIBLE
    flag mapping end*/
}
