/*
 * Binds a garage screen. The hasNewMsg flag shows or hides an indicator image, and two clickable
 * views forward taps to the click handler with a view id. The setters set bits 0x1 and 0x2, and
 * invalidateAll sets bit 0x4 for a full refresh. executeBindings takes and clears the flags under
 * the lock and updates only what those bits cover.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quariria.fawcar.digitalkey.R;

public class FragCarGarageBindingImpl extends FragCarGarageBinding implements com.quariria.fawcar.digitalkey.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These two views have no binding expression, so they are found by id and given slots 4
        // and 5.
        sViewsWithIds.put(R.id.txt_message, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback61;
    private final android.view.View.OnClickListener mCallback62;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragCarGarageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array holds 6 slots, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragCarGarageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quariria.library.recycler.BaseRecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.txtShare.setTag(null);
        setRootTag(root);
        // listeners
        mCallback61 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 1);
        mCallback62 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of mask 0x5 and is also tested on its own, so setting it
                // refreshes the indicator and attaches both listeners.
                mDirtyFlags = 0x4L;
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
        // Id 76 sets hasNewMsg and id 95 sets the click handler. Any other id returns false.
        if (76 == variableId) {
            setHasNewMsg((java.lang.Boolean) variable);
        }
        else if (95 == variableId) {
            setClickHandler((com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasNewMsg(@Nullable Boolean HasNewMsg) {
        this.mHasNewMsg = HasNewMsg;
        synchronized(this) {
            // Bit 0x1, together with the full-refresh bit, triggers the indicator visibility
            // update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No branch tests 0x2; the click callback reads mClickHandler at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under one lock, so bits set by a setter during this
            // pass remain for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasNewMsg = mHasNewMsg;
        // localize variables for thread safety
        // safeUnbox(hasNewMsg)
        boolean hasNewMsgSafeUnbox = false;
        int mboundView3AndroidItemsMboundView3HasNewMsgViewVISIBLEViewGONE = 0;

        // safeUnbox turns a null Boolean into false. So Boolean.TRUE makes mboundView3 VISIBLE,
        // while null or false makes it GONE.
        if ((dirtyFlags & 0x5L) != 0) {



                // read safeUnbox(hasNewMsg)
                hasNewMsgSafeUnbox = ViewDataBinding.safeUnbox(hasNewMsg);
            if((dirtyFlags & 0x5L) != 0) {
                if(hasNewMsgSafeUnbox) {
                        // These bits only record which branch the ternary takes.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read safeUnbox(hasNewMsg) ? View.VISIBLE : View.GONE
                mboundView3AndroidItemsMboundView3HasNewMsgViewVISIBLEViewGONE = ((hasNewMsgSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView3.setVisibility(mboundView3AndroidItemsMboundView3HasNewMsgViewVISIBLEViewGONE);
        }
        // Listeners are attached once per full refresh: the frame mboundView2 gets callback 2 and
        // txtShare gets callback 1.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback62);
            this.txtShare.setOnClickListener(mCallback61);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mClickHandler != null
        boolean mClickHandlerJavaLangObjectNull = false;
        // mClickHandler
        com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler mClickHandler = this.mClickHandler;


        // Taps on mboundView2 report R.id.txt_message, and taps on txtShare report R.id.txt_share.
        // The handler gets an id rather than the view, and a null handler makes the tap a no-op.
        switch(sourceId) {
            case 2: {

                mClickHandlerJavaLangObjectNull = (mClickHandler) != (null);
                if (mClickHandlerJavaLangObjectNull) {



                    mClickHandler.onClick(R.id.txt_message);
                }
                break;
            }
            case 1: {

                mClickHandlerJavaLangObjectNull = (mClickHandler) != (null);
                if (mClickHandlerJavaLangObjectNull) {

                    mClickHandler.onClick(R.id.txt_share);
                }
                break;
            }
        }
    }

}
