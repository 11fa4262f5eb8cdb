/*
 * Keeps the warning view of frag_ble_setting in step with a flag and forwards its clicks to a
 * handler. setWarning marks bit 0x2, and executeBindings then gives the warning view
 * bg_select_open for true or bg_select_close for false or null. One click listener, built in the
 * constructor with this object and id 1, is attached only on a full pass (bit 0x4).
 * _internalCallbackOnClick passes R.id.warning to whatever handler is set at that moment.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quariria.fawcar.digitalkey.R;

@SuppressWarnings("unchecked")
public class FragBleSettingBindingImpl extends FragBleSettingBinding implements com.quariria.fawcar.digitalkey.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 hold views found by id; slot 0 is the root and slot 1 the warning view,
        // which carries expressions.
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.llayout_ble_setting, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragBleSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragBleSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor parameter order is llayoutBleSetting, loading, warning, so slots 3, 2
        // and 1 are passed in that order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.quariria.library.widget.loadinglayout.LoadingLayout) bindings[2]
            , (com.quariria.fawcar.digitalkey.base.widget.TextImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.warning.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll, so the first pass, which tests 0x4, has a
        // listener to attach.
        mCallback1 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 95 and 77 match those passed to notifyPropertyChanged; any other id returns false.
        if (95 == variableId) {
            setClickHandler((com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler) variable);
        }
        else if (77 == variableId) {
            setWarning((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is checked by no test in executeBindings; a new handler still takes effect because
     * the click path reads mClickHandler directly.
     */
    public void setClickHandler(@Nullable com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    public void setWarning(@Nullable java.lang.Boolean Warning) {
        this.mWarning = Warning;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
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
        java.lang.Boolean warning = mWarning;
        android.graphics.drawable.Drawable warningWarningDrawableBgSelectOpenWarningDrawableBgSelectClose = null;
        boolean warningBoolean = false;

        // 0x6 is the warning bit or the full-refresh bit. For example, setWarning(true) gives a
        // mask of 0x2, safeUnbox yields true, and the drawable is loaded from bg_select_open
        // through the warning view.
        if ((dirtyFlags & 0x6L) != 0) {
                warningBoolean = androidx.databinding.ViewDataBinding.safeUnbox(warning);

                if((dirtyFlags & 0x6L) != 0) {
                    if(warningBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // read warning ? @drawable/bg_select_open : @drawable/bg_select_close
                warningWarningDrawableBgSelectOpenWarningDrawableBgSelectClose = ((warningBoolean) ? (getDrawableFromResource(this.warning, R.drawable.bg_select_open)) : (getDrawableFromResource(this.warning, R.drawable.bg_select_close)));
        }
        // This is reached only on a full pass; setter calls alone never touch the listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.warning.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.quariria.fawcar.digitalkey.base.widget.TextImageView.setRightImg(this.warning, warningWarningDrawableBgSelectOpenWarningDrawableBgSelectClose);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler = mClickHandler;
            boolean clickHandlerJavaLangObjectNull = false;
            clickHandlerJavaLangObjectNull = (clickHandler) != (null);
            if (clickHandlerJavaLangObjectNull) {
                clickHandler.onClick(R.id.warning);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
