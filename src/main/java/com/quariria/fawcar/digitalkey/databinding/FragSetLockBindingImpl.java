/*
 * Binds the frag_set_lock layout. Warning text reaches the layout's text view through dirty flags
 * and a later executeBindings pass. Clicks on the skip view reach the current click handler
 * through a callback object. Both setters record their value, set a bit (0x1 for the handler, 0x2
 * for the warning) and request a rebind. executeBindings takes and clears the flags under the
 * instance lock, then writes the text for bits 0x2 or 0x4 and attaches the click listener only for
 * bit 0x4. A click runs through OnClickListener with source id 1 into _internalCallbackOnClick,
 * which passes R.id.txt_skip to whatever handler is set at that moment.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.generated.callback.OnClickListener;

/**
 * Binding implementation for the layout frag_set_lock.
 */
public class FragSetLockBindingImpl extends FragSetLockBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The skip view at slot 2 is not listed, so mapBindings finds it the same way as slots 0
        // and 1, which is why the constructor clears its tag.
        sViewsWithIds.put(R.id.pattern_indicator_view, 3);
        sViewsWithIds.put(R.id.pattern_lock_view, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * Created once and reused on every full refresh; source id 1 identifies it to
     * _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener mCallback28;
    // dirty flags
    private long mDirtyFlags = -1L;


    public FragSetLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragSetLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PatternIndicatorView) bindings[3]
            , (PatternLockerView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Clears the skip view's binding tag once it has been resolved into txtSkip.
        this.txtSkip.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new OnClickListener(this, 1);
        // The initial full refresh is what first attaches mCallback28 to the skip view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which selects both the text update and the
                // listener attachment.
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
        // Ids 95 and 77 select the setters; any other id returns false and the value is ignored.
        if (95 == variableId) {
            setClickHandler((BaseClickHandler) variable);
        }
        else if (77 == variableId) {
            setWarning((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable BaseClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 matches neither mask in executeBindings, so a handler change alone rewrites
            // no view; clicks read mClickHandler directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setWarning(@Nullable String Warning) {
        this.mWarning = Warning;
        synchronized(this) {
            // Example: flags 0 become 0x2, and 0x2 & 0x6 = 0x2, so the next pass updates the text.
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
            // Snapshot and clear happen together so setter bits raised later in this pass are kept
            // for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String warningMWarningJavaLangStringNull = null;

        warningMWarningJavaLangStringNull = mWarning;
        // True for a warning change or a full refresh; otherwise the text view keeps its current
        // text.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, warningMWarningJavaLangStringNull);
        }
        // Example: flags 0x2 from setWarning give 0x2 & 0x4 = 0, so the listener is attached only
        // on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.txtSkip.setOnClickListener(mCallback28);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Read at click time, so a handler set after binding works without a rebind; with a null
        // handler the click does nothing, and sourceId is not consulted.
        BaseClickHandler clickHandler = mClickHandler;
        boolean clickHandlerJavaLangObjectNull = false;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            // Passes the skip view's resource id rather than the View, so the handler can tell
            // which element was clicked.
            clickHandler.onClick(R.id.txt_skip);
        }
    }
}
