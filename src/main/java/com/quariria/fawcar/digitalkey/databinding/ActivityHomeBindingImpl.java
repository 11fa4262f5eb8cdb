/*
 * Holds the home layout's views and pushes the pair code text and the pair layout's visibility
 * into them according to dirty bits. Each setter stores its value, ORs a bit into mDirtyFlags
 * under the object lock and requests a rebind. executeBindings later takes a snapshot of the bits,
 * clears them and updates only the views whose bits are set. The included tab binding is carried
 * along: invalidation, pending checks, the lifecycle owner and binding execution are all forwarded
 * to it.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; slot 1 (the tab host) contains the included tab layout, whose binding
        // is placed in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"view_home_activity_tab_host"},
            new int[] {4},
            new int[] {R.layout.view_home_activity_tab_host});
        sViewsWithIds = new SparseIntArray();
        // The tab content frame is located by its id rather than by a binding tag and is stored in
        // slot 5.
        sViewsWithIds.put(R.id.tab_content, 5);
    }
    // views
    private final android.widget.TextView mboundView3;

    public ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the tab binding at local field id 0. Slots map as 2 pair
        // layout, 0 root frame, 5 tab content, 1 tab host and 4 tab binding, with slot 3 holding
        // the pair code text view.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (com.quariria.library.widget.FragmentTabHost) bindings[1]
            , (com.quariria.fawcar.digitalkey.databinding.ViewHomeActivityTabHostBinding) bindings[4]
            );
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.pairLayout.setTag(null);
        this.root.setTag(null);
        this.tabHost.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x20, the full refresh bit. It is part of both masks
                // tested in executeBindings (0x22 and 0x24), so the next pass writes both the text
                // and the visibility.
                mDirtyFlags = 0x20L;
        }
        tabIndex.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the tab binding also counts as pending for this binding.
        if (tabIndex.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so the caller can tell that the
        // variable was ignored.
        if (85 == variableId) {
            setPairCode((String) variable);
        }
        else if (71 == variableId) {
            setShowPairCode((Boolean) variable);
        }
        else if (100 == variableId) {
            setActionDescription((String) variable);
        }
        else if (95 == variableId) {
            setClickHandler((BaseClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPairCode(String PairCode) {
        this.mPairCode = PairCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public void setShowPairCode(Boolean ShowPairCode) {
        this.mShowPairCode = ShowPairCode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setActionDescription(String actionDescription) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mActionDescription = actionDescription;
    }
    public void setClickHandler(BaseClickHandler clickHandler) {
        // Stored only for the getter, with no dirty bit and no rebind.
        this.mClickHandler = clickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabIndex((com.quariria.fawcar.digitalkey.databinding.ViewHomeActivityTabHostBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabIndex(ViewHomeActivityTabHostBinding TabIndex, int fieldId) {
        // Only field id 0 marks the tab binding dirty with bit 0x1 and reports a change; any other
        // id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tabIndex.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pairCode = mPairCode;
        java.lang.Boolean showPairCode = mShowPairCode;
        int showPairCodeVisibility = 0;

        if ((dirtyFlags & 0x24L) != 0) {
            // A null showPairCode unboxes to false, which makes the layout GONE. Example: after
            // setShowPairCode(true) only 0x4 is dirty. Then 0x4 & 0x24 is nonzero, so the layout
            // becomes VISIBLE, while 0x4 & 0x22 is zero, so the text is left untouched.
            boolean showPairCodeUnboxed = ViewDataBinding.safeUnbox(showPairCode);
            if ((dirtyFlags & 0x24L) != 0) {
                dirtyFlags |= showPairCodeUnboxed ? 0x80L : 0x40L;
            }
            showPairCodeVisibility = showPairCodeUnboxed ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, pairCode);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.pairLayout.setVisibility(showPairCodeVisibility);
        }
        // Runs the tab binding's own pending updates after this layout's views have been set.
        executeBindingsOn(tabIndex);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabIndex
        flag 1 (0x2L): pairCode
        flag 2 (0x4L): showPairCode
        flag 5 (0x20L): null
        flag 6 (0x40L): showPairCode
        flag 7 (0x80L): showPairCode
    flag mapping end*/
}
