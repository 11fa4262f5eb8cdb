/*
 * Enables or disables the right side of the title bar depending on whether the feed content is
 * non-empty. Only setFeedContent marks a dirty bit (0x4) and requests a rebind, and invalidateAll
 * uses 0x8 for a full pass. executeBindings takes and clears the mask under the lock and, when
 * either bit is set, passes the result to TitleBarView.setRightEnabled. The length text and the
 * click handler are only stored.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

@SuppressWarnings("unchecked")
public class FragBoundWatchBindingImpl extends FragBoundWatchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The single view that has an id but no expression goes to slot 2, which the constructor
        // passes as addWatchBtn.
        sViewsWithIds.put(2131361819, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragBoundWatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root, 1 the title bar and 2 the add button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragBoundWatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.quariria.fawcar.digitalkey.base.widget.TitleBarView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full pass sets 0x8, which matches both 0xc tests in executeBindings.
                mDirtyFlags = 0x8L;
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
        // Ids 1, 95 and 5 route to the setters. Other ids return false, and a value of the wrong
        // type throws at the cast.
        if (1 == variableId) {
            setLengthText((java.lang.String) variable);
        }
        else if (95 == variableId) {
            setClickHandler((com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler) variable);
        }
        else if (5 == variableId) {
            setFeedContent((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no bit is set and no rebind is requested, so no view changes here.
     */
    public void setLengthText(@Nullable java.lang.String LengthText) {
        this.mLengthText = LengthText;
    }
    public void setClickHandler(@Nullable com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
    }
    /**
     * For example, setFeedContent("abc") sets bit 0x4, and the next pass enables the title bar's
     * right side.
     */
    public void setFeedContent(@Nullable java.lang.String FeedContent) {
        this.mFeedContent = FeedContent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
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
        java.lang.String feedContent = mFeedContent;
        boolean feedContentLength0 = false;
        boolean feedContentLength = false;

        if ((dirtyFlags & 0xcL) != 0) {
                // A null or empty string gives length 0, so the result is false; "abc" gives 3 >
                // 0, so it is true.
                feedContentLength = (((feedContent) != null) ? ((feedContent).length()) : (0)) > (0);
                feedContentLength0 = feedContentLength;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.quariria.fawcar.digitalkey.base.widget.TitleBarView.setRightEnabled(this.titleBar, feedContentLength0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
