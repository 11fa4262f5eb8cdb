/*
 * Binds the switch-car layout to a click handler. Taps on the close image and the select text are
 * passed to that handler. The constructor maps four views, creates two OnClickListener wrappers
 * and calls invalidateAll, so the first executeBindings attaches both wrappers. Later
 * setClickHandler calls only set bit 0x1, which executeBindings ignores, because
 * _internalCallbackOnClick reads the current handler at click time and forwards img_close or
 * switch_select.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.generated.callback.OnClickListener;

public class FragSwitchCarBindingImpl extends FragSwitchCarBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the wheel is found by its id, into slot 3; slots 0 to 2 are the root frame, the
        // close image and the select text.
        sViewsWithIds.put(R.id.wheel, 3);
    }

    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * Bits: 0x1 click handler, 0x2 full rebind. The start value of -1 marks everything pending
     * until invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.view.View.OnClickListener mCallback18;
    @NonNull
    private final android.view.View.OnClickListener mCallback19;

    public FragSwitchCarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: root, close image, select text and wheel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragSwitchCarBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (com.contrarywind.view.WheelView) bindings[3]
        );
        this.imgClose.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchSelect.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new OnClickListener(this, 1);
        mCallback19 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings tests, so overwriting any pending bit with it
            // still leads to a complete pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, even 0x1, which causes no view change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the click-handler id is known here; any other id returns false. A
        // non-BaseClickHandler value throws ClassCastException at the cast.
        if (95 == variableId) {
            setClickHandler((com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // The rebind requested after this only clears the flags, since bit 0x1 is never
            // tested; the new handler is picked up at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so bits set during the pass wait for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The wrappers are final and call back into this object, so they are attached once on a
        // full rebind and never need replacing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imgClose.setOnClickListener(mCallback18);
            this.switchSelect.setOnClickListener(mCallback19);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number passed to each OnClickListener wrapper; 1 reports img_close and 2
        // reports switch_select.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler = mClickHandler;
                // The local copy keeps the null check and the call on the same handler. With no
                // handler the tap is ignored.
                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(com.quariria.fawcar.digitalkey.R.id.img_close);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler = mClickHandler;
                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(com.quariria.fawcar.digitalkey.R.id.switch_select);
                }
                break;
            }
        }
    }
}
