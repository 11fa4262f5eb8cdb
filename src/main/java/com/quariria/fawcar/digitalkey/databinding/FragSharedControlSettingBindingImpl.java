/*
 * Binds six string variables of a sharing form to its views and decides whether the title bar's
 * right action is enabled. Each setter stores its value, sets one bit in mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits in one locked step and writes only
 * the views whose bits are set. The right action is enabled only for an 11-character phone, a
 * non-empty start time and a non-empty end time. Two inverse listeners read user edits from the
 * phone field and the license text back into setPhone and setLicense, so typed values land in the
 * same fields the views are drawn from.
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

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.CombinationEditView;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

public class FragSharedControlSettingBindingImpl extends FragSharedControlSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the remarks view is found by id, at slot 8; it is handed to the base class, but
        // executeBindings never writes to it.
        sViewsWithIds.put(R.id.remarks, 8);
    }
    // views
    private final LinearLayout mboundView0;
    private final TitleBarView mboundView1;
    private final TextView mboundView7;
    /**
     * Bits 0x1 to 0x20 mark endTime, authSetting, editCount, phone, license and startTime, and
     * 0x40 means a full refresh. Bits 0x80 to 0x400 are set only inside executeBindings to record
     * which branch of the enable check ran. The initial -1 is replaced by 0x40 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private InverseBindingListener editPhoneeditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of CombinationEditView.getEditText(binding.editPhone)
            //         is binding.setPhone((java.lang.String) callbackArg_0)
            String callbackArg_0 = CombinationEditView.getEditText(editPhone);
            // binding.mPhone
            String mPhone = FragSharedControlSettingBindingImpl.this.mPhone;
            // The setter sets bit 0x8, so the next pass rewrites the phone field and rechecks the
            // enable rule with the typed phone.
            setPhone(callbackArg_0);
        }
    };
    private InverseBindingListener txtAuthCarrightTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of HeadTailTextView.getRightText(binding.txtAuthCar)
            //         is binding.setLicense((java.lang.String) callbackArg_0)
            String callbackArg_0 = HeadTailTextView.getRightText(txtAuthCar);
            // binding.mLicense
            String mLicense = FragSharedControlSettingBindingImpl.this.mLicense;
            // The setter sets bit 0x10, so the next pass writes the license back to txtAuthCar's
            // right text.
            setLicense(callbackArg_0);
        }
    };

    public FragSharedControlSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are nine slots, 0 to 8: slots 0 to 7 hold the bound views and slot 8 holds the
        // view found by the remarks id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragSharedControlSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (CombinationEditView) bindings[3]
            , (NoMenuEditText) bindings[8]
            , (HeadTailTextView) bindings[2]
            , (HeadTailTextView) bindings[6]
            , (HeadTailTextView) bindings[4]
            , (HeadTailTextView) bindings[5]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.editPhone.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TitleBarView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.txtAuthCar.setTag(null);
        this.txtEndTime.setTag(null);
        this.txtShareSetting.setTag(null);
        this.txtStartTime.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x40, so every view is written and both inverse
        // listeners are installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning here, rather than OR-ing, drops any earlier bits. Nothing is skipped,
                // because every mask in executeBindings includes 0x40.
                mDirtyFlags = 0x40L;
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
            // An unknown id returns false and leaves all state unchanged. A value of the wrong
            // class throws ClassCastException at the cast.
            if (60 == variableId) {
                setEndTime((String) variable);
            }
            else if (96 == variableId) {
                setAuthSetting((String) variable);
            }
            else if (13 == variableId) {
                setEditCount((String) variable);
            }
            else if (23 == variableId) {
                setPhone((String) variable);
            }
            else if (82 == variableId) {
                setLicense((String) variable);
            }
            else if (39 == variableId) {
                setStartTime((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setEndTime(String EndTime) {
        // The field is stored before the bit is set, so a pass started by requestRebind reads the
        // new value. The lock pairs with the snapshot-and-clear in executeBindings, so a
        // concurrent bit is not wiped.
        this.mEndTime = EndTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setAuthSetting(String AuthSetting) {
        this.mAuthSetting = AuthSetting;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setEditCount(String EditCount) {
        this.mEditCount = EditCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setPhone(String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setLicense(String License) {
        this.mLicense = License;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setStartTime(String StartTime) {
        this.mStartTime = StartTime;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(39);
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
            // Snapshot and clear happen together under the lock; a bit set after this point
            // triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mEndTime = this.mEndTime;
        java.lang.String mAuthSetting = this.mAuthSetting;
        java.lang.String mEditCount = this.mEditCount;
        java.lang.String mPhone = this.mPhone;
        java.lang.String mLicense = this.mLicense;
        java.lang.String mStartTime = this.mStartTime;
        boolean phoneLengthInt11 = false;
        boolean startTimeNotEmpty = false;
        boolean phoneValidStartTimeNotEmpty = false;
        boolean endTimeNotEmpty = false;
        boolean enableRight = false;
            if ((dirtyFlags & 0x69L) != 0) {
                    // read phone.length() == 11
                phoneLengthInt11 = (((mPhone) != null) ? (mPhone.length()) : (0)) == (11);
                if((dirtyFlags & 0x69L) != 0) {
                    if(phoneLengthInt11) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }

        // 0x400: the phone number has 11 digits, so the start time is checked
        if ((dirtyFlags & 0x400L) != 0) {
            startTimeNotEmpty = (((mStartTime) != null) ? (mStartTime.length()) : (0)) > (0);
        }

        if ((dirtyFlags & 0x69L) != 0) {
                // read (phone.length() == 11) && (startTime.length() > 0)
                phoneValidStartTimeNotEmpty = ((phoneLengthInt11) ? (startTimeNotEmpty) : (false));
                if(phoneValidStartTimeNotEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }

        // 0x100: phone and start time are valid, so the end time is checked
        if ((dirtyFlags & 0x100L) != 0) {
            endTimeNotEmpty = (((mEndTime) != null) ? (mEndTime.length()) : (0)) > (0);
        }

        if ((dirtyFlags & 0x69L) != 0) {
            // Any null or empty input among phone, start time and end time leaves this false,
            // which disables the right action.
            enableRight = ((phoneValidStartTimeNotEmpty) ? (endTimeNotEmpty) : (false));
        }

        // Mask 0x48 means the phone changed or a full refresh was requested.
        if ((dirtyFlags & 0x48L) != 0) {
            CombinationEditView.setText(this.editPhone, mPhone);
        }
        // The listeners are attached only on a full refresh, so an ordinary setter call never
        // reattaches them.
        if ((dirtyFlags & 0x40L) != 0) {
            CombinationEditView.editTextAttrChanged(this.editPhone, editPhoneeditTextAttrChanged);
            HeadTailTextView.rightTextAttrChanged(this.txtAuthCar, txtAuthCarrightTextAttrChanged);
        }
        // Mask 0x69 combines the three inputs of the rule with a full refresh, so license,
        // authSetting and editCount never change the enabled state.
        if ((dirtyFlags & 0x69L) != 0) {
            TitleBarView.setRightEnabled(this.mboundView1, enableRight);
        }
        // Each remaining mask pairs one variable's bit with 0x40: editCount 0x4, license 0x10,
        // endTime 0x1, authSetting 0x2 and startTime 0x20.
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, mEditCount);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            HeadTailTextView.setRightText(this.txtAuthCar, mLicense);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            HeadTailTextView.setRightText(this.txtEndTime, mEndTime);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            HeadTailTextView.setRightText(this.txtShareSetting, mAuthSetting);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            HeadTailTextView.setRightText(this.txtStartTime, mStartTime);
        }
    }
}
