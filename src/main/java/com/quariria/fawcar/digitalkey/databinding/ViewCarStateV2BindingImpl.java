/*
 * Implements the car-state binding. At construction it locates the root and fifteen image views,
 * hands them to the base class in its parameter order, and marks the binding invalid. Each Boolean
 * setter only stores its value in the base-class field, and executeBindings only clears
 * mDirtyFlags, so no view is written by this binding. setVariable routes numeric variable ids to
 * the matching setter. hasPendingBindings, invalidateAll and executeBindings all read or write
 * mDirtyFlags under the instance lock.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quariria.fawcar.digitalkey.R;

public class ViewCarStateV2BindingImpl extends ViewCarStateV2Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each image view id to its slot in the bindings array. Slot 0 is the root, so img_state_0
   * lands at 1 and img_state_14 at 15.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.img_state_0, 1);
    sViewsWithIds.put(R.id.img_state_1, 2);
    sViewsWithIds.put(R.id.img_state_2, 3);
    sViewsWithIds.put(R.id.img_state_3, 4);
    sViewsWithIds.put(R.id.img_state_4, 5);
    sViewsWithIds.put(R.id.img_state_5, 6);
    sViewsWithIds.put(R.id.img_state_6, 7);
    sViewsWithIds.put(R.id.img_state_7, 8);
    sViewsWithIds.put(R.id.img_state_8, 9);
    sViewsWithIds.put(R.id.img_state_9, 10);
    sViewsWithIds.put(R.id.img_state_10, 11);
    sViewsWithIds.put(R.id.img_state_11, 12);
    sViewsWithIds.put(R.id.img_state_12, 13);
    sViewsWithIds.put(R.id.img_state_13, 14);
    sViewsWithIds.put(R.id.img_state_14, 15);
  }

  public ViewCarStateV2BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 16 slots: one for the root plus one per entry in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  /**
   * Slots are numbered by id, but the super constructor takes views in string order, hence the
   * jumps. For example, img_state_10 sits in slot 11 and is passed as the fourth ImageView,
   * imgState10, right after imgState1 from slot 2.
   */
  private ViewCarStateV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        );
    // Clears the tag used to locate the root view, after which setRootTag records this binding on
    // the root.
    this.frameLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value of mDirtyFlags with the single invalidate value and
    // schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings resets it
        // to zero.
        mDirtyFlags = 0x4000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock that invalidateAll and executeBindings use when writing, so the
    // check sees their latest value.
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
    if (87 == variableId) {
      setBottomLeftDoorClose((Boolean) variable);
    }
    else if (90 == variableId) {
      setBottomLeftWindowClosed((Boolean) variable);
    }
    else if (18 == variableId) {
      setBottomRightDoorClose((Boolean) variable);
    }
    else if (114 == variableId) {
      setBottomRightWindowClosed((Boolean) variable);
    }
    else if (27 == variableId) {
      setBreathable((Boolean) variable);
    }
    else if (104 == variableId) {
      setCentralLocked((Boolean) variable);
    }
    else if (78 == variableId) {
      setChargingPlugLocked((Boolean) variable);
    }
    else if (38 == variableId) {
      setFrontHatchClose((Boolean) variable);
    }
    else if (81 == variableId) {
      setSkylightClosed((Boolean) variable);
    }
    else if (112 == variableId) {
      setTopLeftDoorClose((Boolean) variable);
    }
    else if (44 == variableId) {
      setTopLeftWindowClosed((Boolean) variable);
    }
    else if (35 == variableId) {
      setTopRightDoorClose((Boolean) variable);
    }
    else if (62 == variableId) {
      setTopRightWindowClosed((Boolean) variable);
    }
    else if (86 == variableId) {
      setTrunkClose((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBottomLeftDoorClose(@Nullable Boolean BottomLeftDoorClose) {
    this.mBottomLeftDoorClose = BottomLeftDoorClose;
  }
  @Override
  public void setBottomLeftWindowClosed(@Nullable Boolean BottomLeftWindowClosed) {
    this.mBottomLeftWindowClosed = BottomLeftWindowClosed;
  }
  @Override
  public void setBottomRightDoorClose(@Nullable Boolean BottomRightDoorClose) {
    this.mBottomRightDoorClose = BottomRightDoorClose;
  }
  @Override
  public void setBottomRightWindowClosed(@Nullable Boolean BottomRightWindowClosed) {
    this.mBottomRightWindowClosed = BottomRightWindowClosed;
  }
  @Override
  public void setBreathable(@Nullable Boolean Breathable) {
    this.mBreathable = Breathable;
  }
  @Override
  public void setCentralLocked(@Nullable Boolean CentralLocked) {
    this.mCentralLocked = CentralLocked;
  }
  @Override
  public void setChargingPlugLocked(@Nullable Boolean ChargingPlugLocked) {
    this.mChargingPlugLocked = ChargingPlugLocked;
  }
  @Override
  public void setFrontHatchClose(@Nullable Boolean FrontHatchClose) {
    this.mFrontHatchClose = FrontHatchClose;
  }
  @Override
  public void setSkylightClosed(@Nullable Boolean SkylightClosed) {
    this.mSkylightClosed = SkylightClosed;
  }
  @Override
  public void setTopLeftDoorClose(@Nullable Boolean TopLeftDoorClose) {
    this.mTopLeftDoorClose = TopLeftDoorClose;
  }
  @Override
  public void setTopLeftWindowClosed(@Nullable Boolean TopLeftWindowClosed) {
    this.mTopLeftWindowClosed = TopLeftWindowClosed;
  }
  @Override
  public void setTopRightDoorClose(@Nullable Boolean TopRightDoorClose) {
    this.mTopRightDoorClose = TopRightDoorClose;
  }
  @Override
  public void setTopRightWindowClosed(@Nullable Boolean TopRightWindowClosed) {
    this.mTopRightWindowClosed = TopRightWindowClosed;
  }
  @Override
  public void setTrunkClose(@Nullable Boolean TrunkClose) {
    this.mTrunkClose = TrunkClose;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
