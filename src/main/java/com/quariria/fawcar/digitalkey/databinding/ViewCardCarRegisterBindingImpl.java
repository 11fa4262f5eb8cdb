/*
 * Implements the register-car card binding. It locates the views, installs one click listener on
 * the inner LinearLayout, and forwards each click to the current handler's startRegisterCar. Two
 * dirty bits are used: 0x2 is set by invalidateAll and makes executeBindings attach the listener,
 * and 0x1 is set by setClickHandler, which also notifies property id 95 and requests a rebind. The
 * listener reads mClickHandler at click time, so replacing the handler needs no new listener.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.business.garage.click.CarInfoIClickHandler;
import com.quariria.fawcar.digitalkey.generated.callback.OnClickListener;

public class ViewCardCarRegisterBindingImpl extends ViewCardCarRegisterBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root FrameLayout and slot 1 the inner LinearLayout, so the id-mapped views start
   * at 2.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.img_car, 2);
    sViewsWithIds.put(R.id.txt_owner, 3);
    sViewsWithIds.put(R.id.txt_car_license, 4);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;
  // listeners
  private final View.OnClickListener mCallback36;

  public ViewCardCarRegisterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root, the inner layout and the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewCardCarRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 (txt_car_license) is passed before slot 3 (txt_owner) to match the base constructor's
    // parameter order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback36 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with the invalidate bit alone, which is the only bit executeBindings
        // acts on.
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
    if (95 == variableId) {
      setClickHandler((CarInfoIClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable CarInfoIClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // Marks the handler dirty; from 0x0 the flags become 0x1, which executeBindings clears
      // without re-attaching the listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(95);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After construction the flags hold 0x2, or 0x3 if a handler was set before the rebind ran, so
    // the listener is attached once. A later setClickHandler leaves only 0x1, and this branch is
    // skipped.
    if ((dirtyFlags & 0x2L) != 0) {
      this.mboundView1.setOnClickListener(mCallback36);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base constructor is given a local field count of 0, so no observed field exists and
    // every change report is declined.
    return false;
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Reads the field once into a local so the null check and the call use the same handler. With
    // no handler set, the click does nothing.
    final CarInfoIClickHandler mClickHandler = this.mClickHandler;
    boolean clickHandlerJavaLangObjectNull = (mClickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {
        mClickHandler.startRegisterCar();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
