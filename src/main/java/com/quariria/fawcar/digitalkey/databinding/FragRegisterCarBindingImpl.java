/*
 * Implements the car registration binding. It keeps the six bound variables, records which ones
 * changed as bits in mDirtyFlags, and on each rebind writes only the views those bits affect.
 * Setters set a bit and request a rebind; executeBindings takes and clears the bits under the
 * lock, then applies text, visibility, the title bar's right-button state and, on a full pass, the
 * listeners. Edits in editVin, mboundView6 and buyCarTime flow back through inverse listeners into
 * setVin, setVen and setTimes. Taps on two views reach the click handler through
 * _internalCallbackOnClick.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;
import com.quariria.fawcar.digitalkey.generated.callback.OnClickListener;

public class FragRegisterCarBindingImpl extends FragRegisterCarBinding implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the two id-only views to binding slots 9 and 10, which the constructor casts to
   * scrollView and imgDrivingLicense.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Inverse listeners read the current view text and pass it to the matching setter, so user edits
   * update mTimes, mVin and mVen and mark them dirty.
   */
  private InverseBindingListener buyCarTimerightTextAttrChanged;

  private InverseBindingListener editVinandroidTextAttrChanged;

  private InverseBindingListener mboundView6androidTextAttrChanged;

  /**
   * Bits: 0x1 hasSelected, 0x2 vin, 0x4 ven, 0x8 clickHandler, 0x10 times, 0x20 cards, 0x40 full
   * rebind. It starts as all ones, and the constructor replaces that with 0x40 through
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  private final TextView mboundView3;

  private final TextView mboundView4;

  private final NoMenuEditText mboundView6;

  /**
   * Click callbacks carrying source ids 2 and 1; those ids are the cases handled in
   * _internalCallbackOnClick.
   */
  private final View.OnClickListener mCallback21;

  private final View.OnClickListener mCallback20;

  static {
    sViewsWithIds.put(R.id.scroll_view, 9);
    sViewsWithIds.put(R.id.img_driving_license, 10);
  }

  public FragRegisterCarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Collects 11 views from the layout: tagged views fill slots 0 to 8, and the ids in
    // sViewsWithIds fill slots 9 and 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragRegisterCarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0, (HeadTailTextView)bindings[8], (NoMenuEditText)bindings[5], (FrameLayout)bindings[2], (HeadTailTextView)bindings[7], (ImageView)bindings[10], (NestedScrollView)bindings[9], (TitleBarView)bindings[1]);
    this.buyCarTimerightTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
          String buyCarTimeRightTextValue = HeadTailTextView.getRightText(FragRegisterCarBindingImpl.this.buyCarTime);
          String oldMTimesValue = FragRegisterCarBindingImpl.this.mTimes;
          FragRegisterCarBindingImpl.this.setTimes(buyCarTimeRightTextValue);
        }
      };
    this.editVinandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
          String editVinandroidTextString = TextViewBindingAdapter.getTextString(FragRegisterCarBindingImpl.this.editVin);
          String oldMVinValue = FragRegisterCarBindingImpl.this.mVin;
          FragRegisterCarBindingImpl.this.setVin(editVinandroidTextString);
        }
      };
    this.mboundView6androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
          String mboundView6androidTextString = TextViewBindingAdapter.getTextString(FragRegisterCarBindingImpl.this.mboundView6);
          String oldMVenValue = FragRegisterCarBindingImpl.this.mVen;
          FragRegisterCarBindingImpl.this.setVen(mboundView6androidTextString);
        }
      };
    // Tags are cleared once mapBindings has used them to locate the views.
    this.buyCarTime.setTag(null);
    this.editVin.setTag(null);
    this.flayoutTakePicture.setTag(null);
    this.idLicence.setTag(null);
    this.mboundView0 = (LinearLayout)bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView)bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView)bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (NoMenuEditText)bindings[6];
    this.mboundView6.setTag(null);
    this.titleBar.setTag(null);
    setRootTag(root);
    this.mCallback21 = new OnClickListener(this, 2);
    this.mCallback20 = new OnClickListener(this, 1);
    // Marks everything dirty so the first executeBindings also installs the listeners, which
    // happens only under the 0x40 bit.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs. Setting only 0x40 is enough because every branch in
      // executeBindings tests a mask that includes 0x40.
      this.mDirtyFlags = 64L;
    } 
    requestRebind();
  }

  /**
   * True while any bit is set, including a bit set by a setter whose rebind hasn't run yet.
   */
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    return false;
  }

  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // These ids match the ones each setter passes to notifyPropertyChanged; any other id returns
    // false and changes nothing.
    if (8 == variableId) {
      setHasSelected((Boolean)variable);
    } else if (11 == variableId) {
      setVin((String)variable);
    } else if (79 == variableId) {
      setVen((String)variable);
    } else if (95 == variableId) {
      setClickHandler((BaseClickHandler)variable);
    } else if (99 == variableId) {
      setTimes((String)variable);
    } else if (94 == variableId) {
      setCards((String)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }

  /**
   * Stores the value, sets bit 0x20 under the lock, notifies property 94 and schedules a rebind;
   * the other setters follow the same steps with their own bit and id.
   */
  public void setCards(String cards) {
    this.mCards = cards;
    synchronized (this) {
      this.mDirtyFlags |= 0x20L;
    } 
    notifyPropertyChanged(94);
    super.requestRebind();
  }

  public void setClickHandler(BaseClickHandler clickHandler) {
    this.mClickHandler = clickHandler;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(95);
    super.requestRebind();
  }

  public void setHasSelected(Boolean hasSelected) {
    this.mHasSelected = hasSelected;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  public void setTimes(String times) {
    this.mTimes = times;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(99);
    super.requestRebind();
  }

  public void setVen(String ven) {
    this.mVen = ven;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(79);
    super.requestRebind();
  }

  public void setVin(String vin) {
    this.mVin = vin;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      // Taking and clearing the flags in one locked step means a setter that runs during this pass
      // sets a fresh bit and triggers another rebind rather than being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    Boolean hasSelected = this.mHasSelected;
    String vin = this.mVin;
    String ven = this.mVen;
    String times = this.mTimes;
    String cards = this.mCards;
    int hasSelectedVinViewMboundView3 = 0;
    int hasSelectedVinViewMboundView4 = 0;
    if ((dirtyFlags & 0x41L) != 0L) {
      // safeUnbox turns a null hasSelected into false, so null shows mboundView3 and hides
      // mboundView4.
      boolean hasSelectedVin_ = ViewDataBinding.safeUnbox(hasSelected);
      if ((dirtyFlags & 0x41L) != 0L)
        if (hasSelectedVin_) {
          dirtyFlags |= 0x100L;
          dirtyFlags |= 0x400L;
        } else {
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x200L;
        }  
      // mboundView3 is shown only when nothing is selected, mboundView4 only when something is
      hasSelectedVinViewMboundView3 = hasSelectedVin_ ? 8 : 0;
      hasSelectedVinViewMboundView4 = hasSelectedVin_ ? 0 : 8;
    } 
    boolean vinViewMboundView6Length0Gt0 = false;
    if ((0x42L & dirtyFlags) != 0L) {
      // Example: vin "ab" gives length 2, so the title bar's right action is enabled; null or
      // empty gives 0 and disables it.
      int l = (vin != null) ? vin.length() : 0;
      vinViewMboundView6Length0Gt0 = l > 0;
    } 
    if ((dirtyFlags & 0x50L) != 0L)
      HeadTailTextView.setRightText(this.buyCarTime, times); 
    // Listeners are installed only on a full rebind, so they are set once per invalidateAll rather
    // than on every value change.
    if ((0x40L & dirtyFlags) != 0L) {
      HeadTailTextView.rightTextAttrChanged(this.buyCarTime, this.buyCarTimerightTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.editVin, null, null, null, this.editVinandroidTextAttrChanged);
      this.flayoutTakePicture.setOnClickListener(this.mCallback20);
      this.idLicence.setOnClickListener(this.mCallback21);
      TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null, this.mboundView6androidTextAttrChanged);
    } 
    if ((0x42L & dirtyFlags) != 0L) {
      // This write also runs after the inverse listener calls setVin, since that sets the same 0x2
      // bit.
      TextViewBindingAdapter.setText(this.editVin, vin);
      TitleBarView.setRightEnabled(this.titleBar, vinViewMboundView6Length0Gt0);
    } 
    if ((0x60L & dirtyFlags) != 0L)
      HeadTailTextView.setRightText(this.idLicence, cards); 
    if ((dirtyFlags & 0x41L) != 0L) {
      this.mboundView3.setVisibility(hasSelectedVinViewMboundView3);
      this.mboundView4.setVisibility(hasSelectedVinViewMboundView4);
    } 
    // mboundView6 is refreshed only on ven changes or a full rebind; its own edits reach mVen
    // through mboundView6androidTextAttrChanged.
    if ((dirtyFlags & 0x44L) != 0L)
      TextViewBindingAdapter.setText(this.mboundView6, ven); 
  }

  /**
   * Source id 2 reports R.id.id_licence and source id 1 reports R.id.flayout_take_picture; when no
   * click handler is set, the tap is ignored.
   */
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    boolean viewModelJavaLangObjectNull = false;
    switch (sourceId) {
      case 2:
        viewModelJavaLangObjectNull = (this.mClickHandler != null);
        if (viewModelJavaLangObjectNull) {
          this.mClickHandler.onClick(R.id.id_licence);
          break;
        } 
        break;
      case 1:
        viewModelJavaLangObjectNull = (this.mClickHandler != null);
        if (viewModelJavaLangObjectNull) {
          this.mClickHandler.onClick(R.id.flayout_take_picture);
          break;
        } 
        break;
    } 
  }

  /**
   * With a local field count of 0 there are no observable fields, so this never asks for a rebind.
   */
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
