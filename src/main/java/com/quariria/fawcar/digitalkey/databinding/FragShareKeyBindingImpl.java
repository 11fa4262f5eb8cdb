/*
 * Binds the share-key screen's seven string variables to its views and pushes edits from the phone
 * field, the remarks field and the authorised-car row back into those variables. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears the flags and updates only the views whose bits are set. The title bar's right action
 * is enabled only while the phone text has 11 characters and the end time is non-empty. The
 * constructor calls invalidateAll, so the first pass refreshes every view and attaches the change
 * listeners.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

/**
 * Bits in mDirtyFlags: 0x1 name, 0x2 end time, 0x4 auth setting, 0x8 remarks, 0x10 edit count,
 * 0x20 phone, 0x40 license, 0x80 full refresh; 0x100 and 0x200 are set only inside executeBindings
 * to record whether the phone check failed or passed.
 */
public class FragShareKeyBindingImpl extends FragShareKeyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views carry ids but no binding expressions, so mapBindings finds them by id
        // and stores them at slots 9 and 10 of the bindings array.
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.img_contact, 10);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView8;
    // two-way binding: push edited text back into the bound variables
    private InverseBindingListener editPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the edited text and routes it through setPhone, so bit 0x20 is set and a rebind
        // follows; the write-back to editPhone goes through TextViewBindingAdapter.setText, which
        // does not touch the view when the text is unchanged, so typing does not loop.
        @Override
        public void onChange() {
            String phone = TextViewBindingAdapter.getTextString(editPhone);
            setPhone(phone);
        }
    };
    private InverseBindingListener remarksandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editableString = TextViewBindingAdapter.getTextString(remarks);
            setRemarks(editableString);
        }
    };
    private InverseBindingListener txtAuthCarrightTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The authorised-car row's right-hand text feeds the license variable rather than a
            // variable of its own, so editing that row marks bit 0x40.
            String rightText = HeadTailTextView.getRightText(txtAuthCar);
            setLicense(rightText);
        }
    };
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public FragShareKeyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of view slots, indexes 0 to 10, that mapBindings fills from the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragShareKeyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (NoMenuEditText) bindings[3]
                , (ImageView) bindings[10]
                , (NoMenuEditText) bindings[7]
                , (NestedScrollView) bindings[9]
                , (TitleBarView) bindings[1]
                , (HeadTailTextView) bindings[2]
                , (HeadTailTextView) bindings[6]
                , (HeadTailTextView) bindings[5]
        );
        // Clearing the tags mapBindings used to find these views leaves them untagged once they
        // are bound.
        this.editPhone.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.remarks.setTag(null);
        this.titleBar.setTag(null);
        this.txtAuthCar.setTag(null);
        this.txtEndTime.setTag(null);
        this.txtShareSetting.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single 0x80 bit is enough for a full refresh, because every mask tested in
            // executeBindings includes 0x80.
            mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids are the binding's variable constants; an unknown id leaves everything unchanged
        // and returns false, and a non-String value for a known id fails its cast.
        if (89 == variableId) {
            setName((String) variable);
        } else if (60 == variableId) {
            setEndTime((String) variable);
        } else if (96 == variableId) {
            setAuthSetting((String) variable);
        } else if (118 == variableId) {
            setRemarks((String) variable);
        } else if (13 == variableId) {
            setEditCount((String) variable);
        } else if (23 == variableId) {
            setPhone((String) variable);
        } else if (82 == variableId) {
            setLicense((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setEndTime(@Nullable String EndTime) {
        this.mEndTime = EndTime;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setAuthSetting(@Nullable String authSetting) {
        this.mAuthSetting = authSetting;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setRemarks(@Nullable String Remarks) {
        this.mRemarks = Remarks;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void setEditCount(@Nullable String editCount) {
        this.mEditCount = editCount;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setPhone(@Nullable String phone) {
        this.mPhone = phone;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLicense(@Nullable String License) {
        this.mLicense = License;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means that setters called during this pass
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String currentViewmodelMName = mName;
        String currentViewmodelMEndTime = mEndTime;
        String currentViewmodelMAuthSetting = mAuthSetting;
        String currentViewmodelMRemarks = mRemarks;
        String currentViewmodelMEditCount = mEditCount;
        String currentViewmodelMPhone = mPhone;
        String currentViewmodelMLicense = mLicense;
        boolean currentViewmodelIsPhone = false;
        boolean currentViewmodelEndTimeNotEmpty = false;
        boolean currentViewmodelRightEnabled = false;

        // The mask 0xa2 is full refresh, phone or end time. For example, phone "13812345678" has
        // length 11, so bit 0x200 is set; phone "138" or null (length 0) sets 0x100 instead.
        if ((dirtyFlags & 0xa2L) != 0) {
            // a phone number is complete at 11 digits
            int phoneLength = ((currentViewmodelMPhone) != null) ? (currentViewmodelMPhone.length()) : 0;
            currentViewmodelIsPhone = (phoneLength) == (11);
            if (currentViewmodelIsPhone) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        }

        // End time is measured only when the phone check passed, because the enable rule below
        // needs both conditions.
        if ((dirtyFlags & 0x200L) != 0) {
            int endTimeLength = ((currentViewmodelMEndTime) != null) ? (currentViewmodelMEndTime.length()) : 0;
            currentViewmodelEndTimeNotEmpty = (endTimeLength) > (0);
        }

        if ((dirtyFlags & 0xa2L) != 0) {
            // For example, an 11-character phone with end time "" gives false, and the same phone
            // with any non-empty end time gives true.
            currentViewmodelRightEnabled = (currentViewmodelIsPhone) && (currentViewmodelEndTimeNotEmpty);
        }

        // The mask 0xa0 covers full refresh or a phone change only.
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.editPhone, currentViewmodelMPhone);
        }
        // The listeners are attached only on a full refresh, so they are set once after
        // invalidateAll rather than on every rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.remarks, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, remarksandroidTextAttrChanged);
            HeadTailTextView.rightTextAttrChanged(this.txtAuthCar, txtAuthCarrightTextAttrChanged);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, currentViewmodelMName);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, currentViewmodelMEditCount);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.remarks, currentViewmodelMRemarks);
        }
        // Reuses mask 0xa2 so the title bar's right action follows changes to either phone or end
        // time.
        if ((dirtyFlags & 0xa2L) != 0) {
            TitleBarView.setRightEnabled(this.titleBar, currentViewmodelRightEnabled);
        }
        // The mask 0xc0 is full refresh or license, which also covers changes made from the
        // authorised-car row's listener.
        if ((dirtyFlags & 0xc0L) != 0) {
            HeadTailTextView.setRightText(this.txtAuthCar, currentViewmodelMLicense);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            HeadTailTextView.setRightText(this.txtEndTime, currentViewmodelMEndTime);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            HeadTailTextView.setRightText(this.txtShareSetting, currentViewmodelMAuthSetting);
        }

    }
}
