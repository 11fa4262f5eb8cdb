/*
 * Turns the five frag_car_main variables into view state. Each setter stores its value, sets one
 * bit in mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose inputs changed. The 0x20 bit is set by
 * invalidateAll from the constructor. It forces every view to refresh and is the only trigger that
 * attaches click listeners. Five OnClickListener objects report to _internalCallbackOnClick, which
 * passes each click to the current clickHandler as a layout id.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quariria.fawcar.digitalkey.R;

public class FragCarMainBindingImpl extends FragCarMainBinding implements com.quariria.fawcar.digitalkey.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 9 to 20 of the bindings array so mapBindings can place the
     * views that carry an id. Slots 0 to 8 are filled by mapBindings without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_main_bg, 9);
        sViewsWithIds.put(R.id.status_bar, 10);
        sViewsWithIds.put(R.id.img_arrow_down, 11);
        sViewsWithIds.put(R.id.view_share_log, 12);
        sViewsWithIds.put(R.id.img_message, 13);
        sViewsWithIds.put(R.id.img_car, 14);
        sViewsWithIds.put(R.id.txt_logo, 15);
        sViewsWithIds.put(R.id.car_control, 16);
        sViewsWithIds.put(R.id.layout_net_status, 17);
        sViewsWithIds.put(R.id.flayout_progress, 18);
        sViewsWithIds.put(R.id.view_shadow, 19);
        sViewsWithIds.put(R.id.animation_view, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Bound views with no public field. Slot 3 receives the message click, slot 4's visibility
     * follows hasNewMsg, and slot 6's visibility follows showNetStatus.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * One listener per clickable view. Each is built with this binding and a source id from 1 to
     * 5, and _internalCallbackOnClick switches on that id. Field numbers differ from the ids: for
     * example, mCallback11 carries id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    /**
     * mapBindings walks root and returns 21 views indexed the way the private constructor expects.
     */
    public FragCarMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass constructor takes. Slot numbers must agree with
     * sViewsWithIds and with the layout, or a cast fails or the wrong view lands in a field.
     */
    private FragCarMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (com.quariria.fawcar.digitalkey.business.car.ui.ControlView) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (com.quariria.library.widget.StatusBarView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[12]
            );
        // Clears the tag on each view mapBindings located. setRootTag then records this binding on
        // the root view.
        this.btnCar.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.txtDescription.setTag(null);
        this.txtIgnore.setTag(null);
        this.txtShare.setTag(null);
        this.txtSwitchCar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 5);
        mCallback13 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial mask with just 0x20 and schedules the first bind.
        invalidateAll();
    }

    /**
     * Sets only the 0x20 bit. Every block in executeBindings tests a mask that includes 0x20, so
     * one pass refreshes all views and listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true for any set dirty bit, including 0x20 before the first bind has run.
     */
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
     * Routes a value by numeric id to its typed setter: 76 hasNewMsg, 100 actionDescription, 95
     * clickHandler, 109 showNetStatus, 82 license. Any other id returns false, so the caller can
     * tell the layout does not declare that variable. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (76 == variableId) {
            setHasNewMsg((java.lang.Boolean) variable);
        }
        else if (100 == variableId) {
            setActionDescription((java.lang.String) variable);
        }
        else if (95 == variableId) {
            setClickHandler((com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler) variable);
        }
        else if (109 == variableId) {
            setShowNetStatus((java.lang.Boolean) variable);
        }
        else if (82 == variableId) {
            setLicense((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All five setters follow one pattern: store the field, OR in the variable's own bit under the
     * lock, notify observers with the same id setVariable uses, then request a rebind. Bits from
     * several setters accumulate until executeBindings consumes them.
     */
    public void setHasNewMsg(@Nullable java.lang.Boolean HasNewMsg) {
        this.mHasNewMsg = HasNewMsg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    public void setActionDescription(@Nullable java.lang.String ActionDescription) {
        this.mActionDescription = ActionDescription;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    /**
     * No block in executeBindings tests bit 0x4. A new handler takes effect because each click
     * reads mClickHandler at the moment it fires.
     */
    public void setClickHandler(@Nullable com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    public void setShowNetStatus(@Nullable java.lang.Boolean ShowNetStatus) {
        this.mShowNetStatus = ShowNetStatus;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    /**
     * The license value is displayed in txtSwitchCar.
     */
    public void setLicense(@Nullable java.lang.String License) {
        this.mLicense = License;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    /**
     * No observable fields are bound here, so the method reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies the dirty bits and zeroes the shared mask inside the lock. A setter that runs while
     * views are updating therefore sets a fresh bit and causes another pass rather than being
     * lost. The variables are read once into locals and used for the whole pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasNewMsg = mHasNewMsg;
        java.lang.String actionDescription = mActionDescription;
        java.lang.Boolean showNetStatus = mShowNetStatus;
        int showNetStatusBoolean3 = 0;
        java.lang.String license = mLicense;
        boolean hasNewMsgBoolean1 = false;
        boolean showNetStatusBoolean1 = false;
        int hasNewMsgBoolean2 = 0;

        // Runs when hasNewMsg changed or on a full refresh. safeUnbox maps null to false, so
        // hasNewMsg null or FALSE gives View.GONE for mboundView4, and TRUE gives View.VISIBLE.
        if ((dirtyFlags & 0x21L) != 0) {
        // read safeUnbox(hasNewMsg)
        hasNewMsgBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(hasNewMsg);

            if((dirtyFlags & 0x21L) != 0) {
                if(hasNewMsgBoolean1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read safeUnbox(hasNewMsg) ? View.VISIBLE : View.GONE
                hasNewMsgBoolean2 = ((hasNewMsgBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same pattern for showNetStatus under mask 0x28; the result sets mboundView6's
        // visibility.
        if ((dirtyFlags & 0x28L) != 0) {
        // read safeUnbox(showNetStatus)
        showNetStatusBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(showNetStatus);

            if((dirtyFlags & 0x28L) != 0) {
                if(showNetStatusBoolean1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read safeUnbox(showNetStatus) ? View.VISIBLE : View.GONE
                showNetStatusBoolean3 = ((showNetStatusBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs only on a full refresh. The mapping is btnCar to id 4, mboundView3 to id 3,
        // txtIgnore to id 5, txtShare to id 2 and txtSwitchCar to id 1.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnCar.setOnClickListener(mCallback14);
            this.mboundView3.setOnClickListener(mCallback13);
            this.txtIgnore.setOnClickListener(mCallback15);
            this.txtShare.setOnClickListener(mCallback12);
            this.txtSwitchCar.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView4.setVisibility(hasNewMsgBoolean2);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView6.setVisibility(showNetStatusBoolean3);
        }
        // Mask 0x22 covers actionDescription or a full refresh; the string goes to the text
        // adapter as is, null included.
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDescription, actionDescription);
        }
        // Mask 0x30 covers license or a full refresh.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSwitchCar, license);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Turns the source id into a layout id for onClick: 1 txt_switch_car, 2 txt_share, 3
        // img_message, 4 btn_car, 5 txt_ignore. Each case copies the handler to a local before the
        // null test, so a concurrent setClickHandler cannot clear it between the test and the
        // call. With no handler, or with an unmatched id, a click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickHandler
                com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.onClick(com.quariria.fawcar.digitalkey.R.id.txt_switch_car);
                }
                break;
            }
            // Clicks on the frame in slot 3 are reported as img_message.
            case 3: {
                // localize variables for thread safety
                // clickHandler
                com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.onClick(com.quariria.fawcar.digitalkey.R.id.img_message);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // clickHandler
                com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.onClick(com.quariria.fawcar.digitalkey.R.id.txt_ignore);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler
                com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.onClick(com.quariria.fawcar.digitalkey.R.id.txt_share);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickHandler
                com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.onClick(com.quariria.fawcar.digitalkey.R.id.btn_car);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasNewMsg
        flag 1 (0x2L): actionDescription
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): showNetStatus
        flag 4 (0x10L): license
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(showNetStatus) is false
        flag 7 (0x80L): safeUnbox(showNetStatus) is true
        flag 8 (0x100L): safeUnbox(hasNewMsg) is false
        flag 9 (0x200L): safeUnbox(hasNewMsg) is true
    flag mapping end*/
}
