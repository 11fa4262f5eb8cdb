/*
 * Binds the vehicle control layout. The constructor pulls sixteen views out of the inflated root,
 * clears their binding tags, creates ten click listeners and forces a first full bind. The click
 * handler and expiration reminder setters store their value, set a dirty bit and request a rebind;
 * executeBindings later reads and clears those bits. Clicks on the ten control buttons come back
 * through _internalCallbackOnClick, which reads the current click handler at click time and
 * forwards a view id to it. Bit 0x40 means bind everything, 0x4 marks the click handler and 0x10
 * the reminder text.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.generated.callback.OnClickListener;

public class ViewControlBindingImpl extends ViewControlBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the slots for views that carry an id but no binding expression: mapBindings places
     * each such view at the given index of the bindings array, and slots 0 to 11 are filled from
     * the binding tags the layout carries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_bar, 12);
        sViewsWithIds.put(R.id.txt_vehicle_type_name, 13);
        sViewsWithIds.put(R.id.id_state_view, 14);
        sViewsWithIds.put(R.id.llayout_control_below, 15);
    }
    // views
    private final FrameLayout mboundView0;
    /**
     * Text view in slot 2 showing the expiration reminder; it is the only view whose content
     * executeBindings sets.
     */
    private final TextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback39;
    private final View.OnClickListener mCallback37;
    private final View.OnClickListener mCallback45;
    private final View.OnClickListener mCallback43;
    private final View.OnClickListener mCallback42;
    private final View.OnClickListener mCallback40;
    private final View.OnClickListener mCallback38;
    private final View.OnClickListener mCallback46;
    private final View.OnClickListener mCallback44;
    private final View.OnClickListener mCallback41;

    public ViewControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings with 16 fills a sixteen-slot array from the root. The private constructor
        // then casts each slot to the type its field expects, so slot numbers here, in
        // sViewsWithIds and in the layout must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (com.quariria.fawcar.digitalkey.base.widget.ControlButton) bindings[4]
            , (com.quariria.fawcar.digitalkey.base.widget.ControlButton) bindings[3]
            , (com.quariria.fawcar.digitalkey.base.widget.ControlButton) bindings[8]
            , (com.quariria.fawcar.digitalkey.business.car.widget.CarStateView) bindings[14]
            , (LinearLayout) bindings[15]
            , (com.quariria.fawcar.digitalkey.base.widget.ControlButton) bindings[11]
            , (com.quariria.library.widget.StatusBarView) bindings[12]
            , (com.quariria.fawcar.digitalkey.base.widget.ControlButton) bindings[10]
            , (com.quariria.fawcar.digitalkey.base.widget.ControlButton) bindings[9]
            , (TextView) bindings[13]
            , (com.quariria.fawcar.digitalkey.base.widget.ControlButton) bindings[6]
            , (com.quariria.fawcar.digitalkey.base.widget.ControlButton) bindings[7]
            , (com.quariria.fawcar.digitalkey.base.widget.ControlButton) bindings[5]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.btnBle.setTag(null);
        this.centerLock.setTag(null);
        this.centerUnlock.setTag(null);
        this.findCar.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.plugLock.setTag(null);
        this.trunkLock.setTag(null);
        this.trunkOpen.setTag(null);
        this.windowClose.setTag(null);
        this.windowCloseTwo.setTag(null);
        this.windowOpen.setTag(null);
        // Links the root view back to this binding so the binding can be found again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 3);
        // The second argument is the source id that _internalCallbackOnClick switches on, running
        // 1 to 10. The field name suffix is not that id: mCallback37 carries 1 and is attached to
        // btnBle.
        mCallback37 = new OnClickListener(this, 1);
        mCallback45 = new OnClickListener(this, 9);
        mCallback43 = new OnClickListener(this, 7);
        mCallback42 = new OnClickListener(this, 6);
        mCallback40 = new OnClickListener(this, 4);
        mCallback38 = new OnClickListener(this, 2);
        mCallback46 = new OnClickListener(this, 10);
        mCallback44 = new OnClickListener(this, 8);
        mCallback41 = new OnClickListener(this, 5);
        // invalidateAll overwrites the all-ones initial mDirtyFlags with 0x40 and schedules the
        // first executeBindings, which attaches every listener and sets the reminder text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed, so any pending bits are replaced by 0x40, which matches
                // both of executeBindings' masks, 0x40 and 0x50.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks the same monitor as the setters and executeBindings, so a flag written on another
        // thread is seen here. The result is true from any setter or invalidateAll until the next
        // pass clears the flags.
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
        // Variable ids are matched by numeric constant. An unknown id returns false so the caller
        // can tell the variable is not part of this layout, and a value of the wrong type fails
        // the cast with ClassCastException.
        if (107 == variableId) {
            setHasTrunk((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setHasFindCar((java.lang.Boolean) variable);
        }
        else if (95 == variableId) {
            setClickHandler((com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler) variable);
        }
        else if (101 == variableId) {
            setHasWindow((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setExpirationRemind((java.lang.String) variable);
        }
        else if (83 == variableId) {
            setHasCentral((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasTrunk(@androidx.annotation.Nullable java.lang.Boolean HasTrunk) {
        this.mHasTrunk = HasTrunk;
    }
    @Override
    public void setHasFindCar(@androidx.annotation.Nullable java.lang.Boolean HasFindCar) {
        this.mHasFindCar = HasFindCar;
    }
    @Override
    public void setClickHandler(@androidx.annotation.Nullable com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x4 appears in no mask executeBindings checks. A new handler still takes effect
            // because each click reads mClickHandler afresh.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setHasWindow(@androidx.annotation.Nullable java.lang.Boolean HasWindow) {
        this.mHasWindow = HasWindow;
    }
    @Override
    public void setExpirationRemind(@androidx.annotation.Nullable java.lang.String ExpirationRemind) {
        this.mExpirationRemind = ExpirationRemind;
        synchronized(this) {
            // Bit 0x10 falls inside the 0x50 mask but not 0x40, so only the reminder text is
            // rebound and the listeners are left alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setHasCentral(@androidx.annotation.Nullable java.lang.Boolean HasCentral) {
        this.mHasCentral = HasCentral;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no observable field is tracked and
        // no change notification leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter running during the pass sets a
        // fresh bit for the next pass instead of being lost. For example, after only
        // setExpirationRemind, dirtyFlags is 0x10: the 0x40 block is skipped and the 0x50 block
        // sets the text.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String explorationRemind = mExpirationRemind;

        // Listeners are attached only on a full invalidate and are never swapped afterwards,
        // because the handler is resolved at click time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.btnBle.setOnClickListener(mCallback37);
            this.centerLock.setOnClickListener(mCallback39);
            this.centerUnlock.setOnClickListener(mCallback38);
            this.findCar.setOnClickListener(mCallback43);
            this.plugLock.setOnClickListener(mCallback46);
            this.trunkLock.setOnClickListener(mCallback45);
            this.trunkOpen.setOnClickListener(mCallback44);
            this.windowClose.setOnClickListener(mCallback41);
            this.windowCloseTwo.setOnClickListener(mCallback42);
            this.windowOpen.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, explorationRemind);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler = mClickHandler;

        // The handler is read once into a local, so a concurrent setClickHandler cannot null it
        // between the check and the call. With no handler set, the click is ignored.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {

            // Source ids come from the constructor's listeners: 1 btnBle, 2 centerUnlock, 3
            // centerLock, 4 windowOpen, 5 windowClose, 6 windowCloseTwo, 7 findCar, 8 trunkOpen, 9
            // trunkLock, 10 plugLock. Any other id does nothing.
            switch(sourceId) {
                case 1: {
                    clickHandler.onClick(R.id.btn_ble);
                    break;
                }
                case 2: {
                    clickHandler.onClick(R.id.center_unlock);
                    break;
                }
                case 3: {
                    clickHandler.onClick(R.id.center_lock);
                    break;
                }
                case 4: {
                    clickHandler.onClick(R.id.window_open);
                    break;
                }
                case 5: {
                    clickHandler.onClick(R.id.window_close);
                    break;
                }
                // Source 6 comes from windowCloseTwo and passes the same R.id.window_close as
                // source 5, so the handler receives one id for both buttons.
                case 6: {
                    clickHandler.onClick(R.id.window_close);
                    break;
                }
                case 7: {
                    clickHandler.onClick(R.id.find_car);
                    break;
                }
                case 8: {
                    clickHandler.onClick(R.id.trunk_open);
                    break;
                }
                case 9: {
                    clickHandler.onClick(R.id.trunk_lock);
                    break;
                }
                case 10: {
                    clickHandler.onClick(R.id.plug_lock);
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
