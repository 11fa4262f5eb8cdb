/*
 * Binds the frag_set_lock_again layout: it locates its views once, tracks changed variables in bit
 * flags, and copies the warning text into the layout's text view on the next rebind. setWarning
 * stores the value, sets a dirty bit and requests a rebind. executeBindings then takes and clears
 * the flags under the instance lock and updates only what those flags select. Bit 0x2 marks a
 * warning change and bit 0x4 marks a full refresh. A constructor call to invalidateAll makes the
 * first pass a full refresh.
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
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

/**
 * Binding implementation for the layout frag_set_lock_again.
 */
public class FragSetLockAgainBindingImpl extends FragSetLockAgainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Assigns each id'd view a fixed slot in the bindings array; slots 0 and 1, the root layout
     * and the warning text view, have no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.pattern_indicator_view, 3);
        sViewsWithIds.put(R.id.pattern_lock_view, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // dirty flags
    private long mDirtyFlags = -1L;


    public FragSetLockAgainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the total slot count: 0 and 1 for the root and text view, and 2 to 4 for the views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragSetLockAgainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 3 is the indicator, slot 4 the locker and
        // slot 2 the title bar.
        super(bindingComponent, root, 0
            , (PatternIndicatorView) bindings[3]
            , (PatternLockerView) bindings[4]
            , (TitleBarView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the layout put on this view for binding, now that the view has been
        // picked up.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Ensures the first rebind writes the warning text even if setWarning is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them; 0x4 & 0x6 is nonzero, so the
                // next pass rewrites the warning.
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
        // Ids 95 and 77 go to the two setters; any other id returns false and the value is
        // ignored.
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
        // Only stores the handler: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads it.
        this.mClickHandler = ClickHandler;
    }
    @Override
    public void setWarning(@Nullable String Warning) {
        this.mWarning = Warning;
        synchronized(this) {
            // Example: after a finished pass the flags are 0; this makes them 0x2, and 0x2 & 0x6 =
            // 0x2 lets executeBindings update the text.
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
            // Copying and zeroing under the lock means a setter that runs later in this method
            // marks its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String warningMWarningJavaLangStringNull = null;

        warningMWarningJavaLangStringNull = mWarning;
        // 0x6 covers the warning bit and the full-refresh bit; when neither is set, the text view
        // keeps its current text.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, warningMWarningJavaLangStringNull);
        }
    }

}
