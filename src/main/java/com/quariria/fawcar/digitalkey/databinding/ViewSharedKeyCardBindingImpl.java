/*
 * Binds five nullable strings to the text views of a shared-key card. Each setter stores its
 * value, sets its own bit in mDirtyFlags and asks for a rebind. executeBindings later takes a
 * snapshot of those bits and writes only the strings whose bits are set into their views. Bit 0x20
 * means every view is stale and is what invalidateAll sets, so the first pass after construction
 * writes all five texts. The flags are read and cleared under the object's lock, so a setter
 * running at the same time keeps its bit for the next pass.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;

public class ViewSharedKeyCardBindingImpl extends ViewSharedKeyCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // img_portrait gets index 6 of the seven-slot array that mapBindings fills, which is why
        // the constructor casts bindings[6] to the circle image view.
        sViewsWithIds.put(R.id.img_portrait, 6);
    }
    @NonNull
    private final android.widget.TextView txtTime;
    @NonNull
    private final android.widget.TextView txtLabel;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ViewSharedKeyCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewSharedKeyCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 1, 2, 4 and 6 go to the base class; slots 3 and 5 stay here as txtTime and
        // txtLabel.
        super(bindingComponent, root, 0
            , (com.quariria.library.widget.CircleImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.txtTime = (android.widget.TextView) bindings[3];
        this.txtTime.setTag(null);
        this.txtLabel = (android.widget.TextView) bindings[5];
        this.txtLabel.setTag(null);
        this.rlayoutSharedKeyItem.setTag(null);
        this.txtBtn.setTag(null);
        this.txtMobile.setTag(null);
        this.txtName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Dispatches on the same ids that each setter passes to notifyPropertyChanged. An unknown
        // id returns false, and a value that is not a String throws ClassCastException.
        if (103 == variableId) {
            setMobile((String) variable);
        }
        else if (89 == variableId) {
            setName((String) variable);
        }
        else if (69 == variableId) {
            setLabelText((String) variable);
        }
        else if (113 == variableId) {
            setTime((String) variable);
        }
        else if (102 == variableId) {
            setBtnText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMobile(@Nullable String Mobile) {
        this.mMobile = Mobile;
        synchronized(this) {
            // Bit layout: 0x1 mobile, 0x2 name, 0x4 labelText, 0x8 time, 0x10 btnText, with 0x20
            // reserved for a full refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setLabelText(@Nullable String LabelText) {
        this.mLabelText = LabelText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setBtnText(@Nullable String BtnText) {
        this.mBtnText = BtnText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock means a setter that runs after this point sets a fresh
            // bit and schedules another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are taken, so a value set in between is shown now
        // and written again on the next pass.
        java.lang.String mobile = mMobile;
        java.lang.String name = mName;
        java.lang.String labelText = mLabelText;
        java.lang.String time = mTime;
        java.lang.String btnText = mBtnText;

        // Each mask pairs one field bit with 0x20. Example: after setTime alone the flags are 0x8;
        // 0x8 & 0x28 is nonzero, so txtTime is written, while 0x8 & 0x21 is zero, so txtMobile
        // keeps its text. After invalidateAll the flags are 0x20, which matches every mask.
        long dirtyFlagsNotice = dirtyFlags & 0x21L;
        long dirtyFlagsPassword = dirtyFlags & 0x22L;
        long dirtyFlagsDesc = dirtyFlags & 0x24L;
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.txtTime, time);
        }
        if (dirtyFlagsDesc != 0) {
            TextViewBindingAdapter.setText(this.txtLabel, labelText);
        }
        long dirtyFlagsBtnText = dirtyFlags & 0x30L;
        if (dirtyFlagsBtnText != 0) {
            TextViewBindingAdapter.setText(this.txtBtn, btnText);
        }
        if (dirtyFlagsNotice != 0) {
            TextViewBindingAdapter.setText(this.txtMobile, mobile);
        }
        if (dirtyFlagsPassword != 0) {
            TextViewBindingAdapter.setText(this.txtName, name);
        }
    }
}
