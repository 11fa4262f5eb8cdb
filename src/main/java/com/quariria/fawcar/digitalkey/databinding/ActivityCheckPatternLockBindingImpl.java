/*
 * Implements the pattern-lock binding by tracking in a bit mask which variables changed, so that
 * executeBindings applies only the affected view updates. Bits 0x1, 0x2 and 0x4 mark warning,
 * newDevice and clickHandler. Bit 0x8 is the full-invalidation bit set at construction, and it is
 * the only bit that attaches the click listener to txtForget. Setters OR in their bit and request
 * a rebind; executeBindings snapshots and clears the mask under the lock, then writes the
 * new-device text and visibility, the warning text and the listener as their bits require. Clicks
 * on txtForget come back through _internalCallbackOnClick.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;
import com.quariria.fawcar.digitalkey.generated.callback.OnClickListener;

public class ActivityCheckPatternLockBindingImpl extends ActivityCheckPatternLockBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array built by mapBindings. Slots 4 and 5 hold the
     * title bar and the pattern view; slots 0 to 3 are found through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.pattern_lock_view, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final TextView mboundView1;

    @NonNull
    private final TextView mboundView2;

    // listeners
    private final View.OnClickListener mCallback57;

    /**
     * Starts with every bit set, so a pending bind is reported even before invalidateAll narrows
     * the mask to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityCheckPatternLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, one slot for each bound view, indices 0 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityCheckPatternLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (PatternLockerView) bindings[5]
        , (TitleBarView) bindings[4]
        , (TextView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tags that were used to locate these tagged views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.txtForget.setTag(null);
        setRootTag(root);
        // listeners
        mCallback57 = new OnClickListener(this, 1);
        // Runs after the listener is created, so the first binding pass, driven by bit 0x8, can
        // install that listener on txtForget.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, not the variable bits. The masks tested in executeBindings
                // (0xa, 0x9 and 0x8) all include 0x8, so the first pass still writes every bound
                // view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 77, 4 and 95 are the ids this class passes to notifyPropertyChanged for warning,
            // newDevice and clickHandler. Any other id returns false to tell the caller the
            // variable is not part of this layout. A value of the wrong type throws
            // ClassCastException.
            if (77 == variableId) {
                setWarning((String) variable);
            }
            else if (4 == variableId) {
                setNewDevice((String) variable);
            }
            else if (95 == variableId) {
                setClickHandler((BaseClickHandler) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setWarning(@Nullable String Warning) {
        this.mWarning = Warning;
        synchronized(this) {
            // The mask is changed under the lock so that a bit set here is not lost if
            // executeBindings is swapping the mask out at the same time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setNewDevice(@Nullable String NewDevice) {
        this.mNewDevice = NewDevice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable BaseClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No view update tests bit 0x4. The click callback reads mClickHandler at click time,
            // so a new handler takes effect without re-attaching the listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever marks
        // the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask in one locked step means a setter that runs during this
            // pass marks a fresh rebind instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String warning = mWarning;
        java.lang.String newDevice = mNewDevice;

        int newDeviceLength = 0;
        boolean newDeviceJavaLangStringLength0 = false;
        int newDeviceVISIBLEGONE = 0;

        // 0xa covers newDevice (0x2) or full invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                // A null newDevice keeps length 0 and is treated like an empty string. For
                // example, null or "" gives GONE, while "abc" gives length 3 and VISIBLE.
                if (newDevice != null) {
                    // read newDevice.length()
                    newDeviceLength = newDevice.length();
                }


                // read (newDevice.length()) > (0)
                newDeviceJavaLangStringLength0 = (newDeviceLength) > (0);
            if((dirtyFlags & 0xaL) != 0) {
                if(newDeviceJavaLangStringLength0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read newDeviceJavaLangStringLength0 ? View.VISIBLE : View.GONE
                newDeviceVISIBLEGONE = ((newDeviceJavaLangStringLength0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, newDevice);
            this.mboundView1.setVisibility(newDeviceVISIBLEGONE);
        }
        // 0x9 covers warning (0x1) or full invalidation (0x8). A null warning is passed through to
        // setText unchanged.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, warning);
        }


        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on full invalidation; the same listener object serves for the binding's
            // lifetime.
            this.txtForget.setOnClickListener(mCallback57);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        BaseClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // sourceId is not consulted: the only listener is on txtForget, so the handler always
        // receives R.id.txt_forget. When no handler is set, the click does nothing.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onClick(R.id.txt_forget);
        }
    }
}
