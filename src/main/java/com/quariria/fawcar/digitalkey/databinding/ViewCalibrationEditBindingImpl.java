/*
 * Keeps the label, hint and center text of view_calibration_edit in step with three string
 * variables, and carries text typed into the center field back into the edit-text variable. Each
 * setter stores its value, sets one dirty bit, notifies property listeners and requests a rebind.
 * executeBindings then takes and clears all bits at once and updates only the views whose bits are
 * set. Bits 1, 2 and 4 stand for left text, hint and edit text, and bit 8 for a full rebind, which
 * is also the only case that installs the text watcher.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;

public class ViewCalibrationEditBindingImpl extends ViewCalibrationEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    /**
     * The text watcher calls this listener on each edit of editCenter; it is created once in the
     * constructor and attached during a full rebind.
     */
    private InverseBindingListener editCenterandroidTextAttrChanged;

    static {
        sIncludes = null;
        // With no id table, all three slots come from binding tags: the root LinearLayout in slot
        // 0, txtLeft in slot 1 and editCenter in slot 2.
        sViewsWithIds = null;
    }

    public ViewCalibrationEditBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, sIncludes, sViewsWithIds));
    }

    private ViewCalibrationEditBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] mapBindings) {
        super(bindingComponent, rootView, 0, (NoMenuEditText) mapBindings[2], (TextView) mapBindings[1]);
        // Two-way binding: pushes text typed into editCenter back into editText
        editCenterandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Routes the typed text through setEditText, so it sets bit 4 and notifies
                // listeners. The rebind that follows writes it back through
                // TextViewBindingAdapter.setText, which leaves unchanged text alone, so the cycle
                // stops there.
                String callbackArg_0 = TextViewBindingAdapter.getTextString(ViewCalibrationEditBindingImpl.this.editCenter);
                ViewCalibrationEditBindingImpl impl = ViewCalibrationEditBindingImpl.this;
                String mEditText = impl.mEditText;
                if (impl != null) {
                    impl.setEditText(callbackArg_0);
                }
            }
        };
        // -1 keeps every bit set until invalidateAll replaces it with the full-rebind bit.
        mDirtyFlags = -1;
        editCenter.setTag(null);
        mboundView0 = (LinearLayout) mapBindings[0];
        mboundView0.setTag(null);
        txtLeft.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone matches all four masks in executeBindings, so every view is refreshed
            // and the watcher is attached.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An id other than these three changes nothing, and the method returns false.
        if (88 == variableId) {
            setLeftText((String) variable);
        } else if (54 == variableId) {
            setHintText((String) variable);
        } else if (19 == variableId) {
            setEditText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEditText(String editText) {
        this.mEditText = editText;
        synchronized (this) {
            // Bit 4 is the edit-text bit that the 0xc mask tests in executeBindings.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setHintText(String hintText) {
        this.mHintText = hintText;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setLeftText(String leftText) {
        this.mLeftText = leftText;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String leftText = null;
        String hintText = null;
        String editText = null;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a setter that runs during
            // binding sets its bit again and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        leftText = mLeftText;
        hintText = mHintText;
        editText = mEditText;

        // Mask 0xa matches the hint bit or the full-rebind bit; for example, after setHintText
        // alone the flags are 2, so the hint is updated, while 2 & 0xc is 0 and the text stays as
        // it is.
        if ((dirtyFlags & 0xaL) != 0) {
            editCenter.setHint(hintText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(editCenter, editText);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the full-rebind bit attaches the watcher, so ordinary variable changes do not
            // reattach it.
            TextViewBindingAdapter.setTextWatcher(editCenter, null, null, null, editCenterandroidTextAttrChanged);
        }
        // Mask 0x9 matches the left-text bit or a full rebind.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(txtLeft, leftText);
        }
    }
}
