/*
 * Drives the message screen's header and delete controls from one Boolean, editModel, together
 * with a click handler. Setters set bits in mDirtyFlags and request a rebind. executeBindings
 * clears those bits under the lock and, while editModel is true, shows the delete frame and
 * delete-all text, hides the back icon and switches the edit label to the cancel string. The
 * loading layout and recycler view are only located, never bound. Clicks on the delete frame, the
 * delete-all text and the edit text pass through _internalCallbackOnClick to the handler as the
 * clicked view's id.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.generated.callback.OnClickListener;
import com.quariria.library.recycler.BaseRecyclerView;
import com.quariria.library.widget.loadinglayout.LoadingLayout;

public class FragMessageBindingImpl extends FragMessageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // loading and recycler_view have ids but no binding expressions, so they take fixed slots
        // 5 and 6; slots 0 to 4 are found through the views' binding tags.
        sViewsWithIds.put(R.id.loading, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags;

    public FragMessageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, for view indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (LoadingLayout) bindings[5]
                , (BaseRecyclerView) bindings[6]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // All bits set marks everything dirty while construction runs; invalidateAll at the end
        // narrows this to the rebind-all bit 0x4.
        this.mDirtyFlags = -1L;
        this.flayoutDelete.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtBack.setTag(null);
        this.txtDeleteAll.setTag(null);
        this.txtEdit.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback3 = new OnClickListener(this, 2);
        this.mCallback4 = new OnClickListener(this, 3);
        this.mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is part of both masks that executeBindings tests for views.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids with no match return false; 110 and 95 are the same ids the two setters pass to
        // notifyPropertyChanged.
        boolean variableSet = true;
        if (110 == variableId) {
            setEditModel((Boolean) variable);
        } else if (95 == variableId) {
            setClickHandler((BaseClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable BaseClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // No binding block tests 0x2, because clicks read mClickHandler only when they happen.
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setEditModel(@Nullable Boolean editModel) {
        this.mEditModel = editModel;
        synchronized (this) {
            // Bit 0x1 drives every visibility and label update in executeBindings.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed fields exist to report changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the bits in one locked step means a setter that runs during
            // binding schedules another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        Boolean editModel = this.mEditModel;
        int editModeVisibility = 0; // delete views are shown only in edit mode
        int txtBackVisibility = 0; // back is hidden in edit mode
        String txtEditText = null;

        if ((dirtyFlags & (0x1L | 0x4L)) != 0) {
            // A null editModel unboxes to false, so the screen starts out in normal mode.
            boolean editModelEditModelBooleanTrue = ViewDataBinding.safeUnbox(editModel);
            if ((dirtyFlags & 0x5L) != 0) {
                if (editModelEditModelBooleanTrue) {
                    dirtyFlags |= 0x10L | 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE: edit mode shows the delete frame and
            // delete-all text, and normal mode hides them.
            editModeVisibility = (editModelEditModelBooleanTrue) ? (0) : (8);
            // The label string is looked up from txtEdit's own resources, choosing cancel in edit
            // mode and edit otherwise.
            txtEditText = txtEdit.getResources().getString((editModelEditModelBooleanTrue) ? (R.string.cancel) : (R.string.edit));
            // The back icon stays at 0 (visible) unless in edit mode. Example: true gives delete
            // views 0, back 8 and label cancel, while false or null gives 8, 0 and edit.
            if (editModelEditModelBooleanTrue) {
                txtBackVisibility = 8;
            }
        }
        // Click listeners attach only on the rebind-all pass, because they do not depend on
        // editModel.
        if ((dirtyFlags & 0x4L) != 0) {
            this.flayoutDelete.setOnClickListener(mCallback4);
            this.txtDeleteAll.setOnClickListener(mCallback2);
            this.txtEdit.setOnClickListener(mCallback3);
        }
        // 0x5 is editModel plus rebind-all, so the first pass applies the normal-mode state
        // computed above to all four views.
        if ((dirtyFlags & 0x5L) != 0) {
            this.flayoutDelete.setVisibility(editModeVisibility);
            this.txtBack.setVisibility(txtBackVisibility);
            this.txtDeleteAll.setVisibility(editModeVisibility);
            TextViewBindingAdapter.setText(txtEdit, txtEditText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean clickHandlerVal = false;
        // Forwards the view id that matches sourceId; with no handler set, the click is ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                BaseClickHandler clickHandler = mClickHandler;
                clickHandlerVal = (clickHandler != null);
                if (clickHandlerVal) {
                    clickHandler.onClick(R.id.txt_delete_all);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                BaseClickHandler clickHandler = mClickHandler;
                clickHandlerVal = (clickHandler != null);
                if (clickHandlerVal) {
                    clickHandler.onClick(R.id.flayout_delete);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                BaseClickHandler clickHandler = mClickHandler;
                clickHandlerVal = (clickHandler != null);
                if (clickHandlerVal) {
                    clickHandler.onClick(R.id.txt_edit);
                }
                break;
            }
        }
    }
    // flag mapping
    // flag 0 (0x1L): editModel
    // flag 1 (0x2L): clickHandler
    // flag 2 (0x4L): null (rebind all)
}
