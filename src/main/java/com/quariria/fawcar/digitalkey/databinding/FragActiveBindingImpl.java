/*
 * Fills the frag_active views from six variables and tracks which ones changed in a bit mask. Each
 * setter stores its value, ORs in its own bit (0x1 title, 0x2 pair code, 0x4 show-pair-code, 0x8
 * subtitle, 0x10 button text, 0x20 loading), and requests a rebind; invalidateAll sets 0x40, which
 * stands for all of them. executeBindings then takes and clears the mask under the object's lock
 * and updates only the views whose test mask shares a bit with it. Setters may run in any order
 * before a pass, and only the latest values are applied.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;

@SuppressWarnings("unchecked")
public class FragActiveBindingImpl extends FragActiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no expression are found by id and placed at slots 7 to 12 of
        // the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_connect_net_work, 7);
        sViewsWithIds.put(R.id.img_connect_ble, 8);
        sViewsWithIds.put(R.id.txt_already_connect_ble, 9);
        sViewsWithIds.put(R.id.img_mobile_in_car, 10);
        sViewsWithIds.put(R.id.img_already_start_car, 11);
        sViewsWithIds.put(R.id.rlayout_active, 12);
    }
    /**
     * The root frame (slot 0), the title text (slot 1), the pair-code frame (slot 5) and the
     * pair-code text (slot 6) have expressions but no public field, so they are kept here for
     * executeBindings.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragActiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots, indices 0 to 12, cover every slot used below and in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragActiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must follow the parameter order of FragActiveBinding's constructor, for
        // example slot 4 to imgActiveLoading and slot 2 to txtSubTitle; a mismatch throws
        // ClassCastException or wires the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the expression views.
        this.imgActiveLoading.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.txtActive.setTag(null);
        this.txtSubTitle.setTag(null);
        // invalidateAll comes last, so every view field is assigned before the first pass can run.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setActiveTitle((java.lang.String) variable);
        }
        else if (85 == variableId) {
            setPairCode((java.lang.String) variable);
        }
        else if (71 == variableId) {
            setShowPairCode((java.lang.Boolean) variable);
        }
        else if (29 == variableId) {
            setActiveSubTitle((java.lang.String) variable);
        }
        else if (102 == variableId) {
            setBtnText((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows this order: store the field so the coming pass reads it, set the bit
     * under the lock, notify the property, then request a rebind. A null title shows as empty
     * text.
     */
    public void setActiveTitle(@Nullable java.lang.String ActiveTitle) {
        this.mActiveTitle = ActiveTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setPairCode(@Nullable java.lang.String PairCode) {
        this.mPairCode = PairCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public void setShowPairCode(@Nullable java.lang.Boolean ShowPairCode) {
        this.mShowPairCode = ShowPairCode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public void setActiveSubTitle(@Nullable java.lang.String ActiveSubTitle) {
        this.mActiveSubTitle = ActiveSubTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setBtnText(@Nullable java.lang.String BtnText) {
        this.mBtnText = BtnText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activeTitle = mActiveTitle;
        java.lang.String pairCode = mPairCode;
        java.lang.Boolean showPairCode = mShowPairCode;
        java.lang.String activeSubTitle = mActiveSubTitle;
        java.lang.String btnText = mBtnText;
        int showPairCodeViewVISIBLEViewGONE = 0;
        int isLoadingViewVISIBLEViewGONE = 0;
        java.lang.Boolean isLoading = mIsLoading;
        boolean showPairCodeBoolean = false;
        boolean isLoadingBoolean = false;

        // 0x44 is the show-pair-code bit or the full-refresh bit. For example, after
        // setShowPairCode(null) the mask is 0x4, safeUnbox turns null into false, and the
        // pair-code frame gets View.GONE.
        if ((dirtyFlags & 0x44L) != 0) {
                showPairCodeBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showPairCode);

                if((dirtyFlags & 0x44L) != 0) {
                    if(showPairCodeBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read showPairCode ? View.VISIBLE : View.GONE
                showPairCodeViewVISIBLEViewGONE = ((showPairCodeBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The same applies to loading with 0x60: after setIsLoading(true) the mask is 0x20, and
        // the loading image gets View.VISIBLE.
        if ((dirtyFlags & 0x60L) != 0) {
                isLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);

                if((dirtyFlags & 0x60L) != 0) {
                    if(isLoadingBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read isLoading ? View.VISIBLE : View.GONE
                isLoadingViewVISIBLEViewGONE = ((isLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each view is written only when its variable's bit or 0x40 is set. For example, a mask of
        // 0x10 from setBtnText matches only the 0x50 test, so only txtActive changes.
        if ((dirtyFlags & 0x60L) != 0) {
            this.imgActiveLoading.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, activeTitle);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.mboundView5.setVisibility(showPairCodeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, pairCode);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.txtActive, btnText);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.txtSubTitle, activeSubTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
