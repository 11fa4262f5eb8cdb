/*
 * Keeps five String fields and the right-hand text of five HeadTailTextView rows in step in both
 * directions. Setters store a value, OR a bit into mDirtyFlags, notify the property id and request
 * a rebind. executeBindings copies and clears the flags, writes each flagged string into its row
 * with setRightText, and on a full rebind registers one InverseBindingListener per row. When a row
 * reports a change, its listener reads the text with getRightText and calls the matching setter,
 * which flags that row for the next pass.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;

public class FragUserInfoBindingImpl extends FragUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the loading layout is found by its id, into slot 6; slots 0 to 5 are the root and
        // the five rows.
        sViewsWithIds.put(R.id.loading, 6);
    }

    // views
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener birthdayrightTextAttrChanged = new InverseBindingListener () {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // birthdayValue
            java.lang.String birthdayValue = HeadTailTextView.getRightText(birthday);
            // mBirthday
            java.lang.String mBirthday = FragUserInfoBindingImpl.this.mBirthday;
            if (FragUserInfoBindingImpl.this != null) {
                FragUserInfoBindingImpl.this.setBirthday(birthdayValue);
            }
        }
    };
    /**
     * Same pattern for the email row: the typed text goes into mEmail through setEmail.
     */
    private InverseBindingListener emailrightTextAttrChanged = new InverseBindingListener () {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // mEmail
            java.lang.String mEmail = FragUserInfoBindingImpl.this.mEmail;
            java.lang.String emailValue = HeadTailTextView.getRightText(email);
            if (FragUserInfoBindingImpl.this != null) {
                FragUserInfoBindingImpl.this.setEmail(emailValue);
            }
        }
    };
    /**
     * Same pattern for the id card row, feeding setIdCard.
     */
    private InverseBindingListener idCardrightTextAttrChanged = new InverseBindingListener () {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // idCardValue
            java.lang.String idCardValue = HeadTailTextView.getRightText(idCard);
            // mIdCard
            java.lang.String mIdCard = FragUserInfoBindingImpl.this.mIdCard;
            if (FragUserInfoBindingImpl.this != null) {
                FragUserInfoBindingImpl.this.setIdCard(idCardValue);
            }
        }
    };
    /**
     * Same pattern for the mobile row, feeding setMobile.
     */
    private InverseBindingListener mobilerightTextAttrChanged = new InverseBindingListener () {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // mMobile
            java.lang.String mMobile = FragUserInfoBindingImpl.this.mMobile;
            java.lang.String mobileValue = HeadTailTextView.getRightText(mobile);
            if (FragUserInfoBindingImpl.this != null) {
                FragUserInfoBindingImpl.this.setMobile(mobileValue);
            }
        }
    };
    /**
     * Same pattern for the sex row, feeding setSex.
     */
    private InverseBindingListener sexrightTextAttrChanged = new InverseBindingListener () {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // mSex
            java.lang.String mSex = FragUserInfoBindingImpl.this.mSex;
            // sexValue
            java.lang.String sexValue = HeadTailTextView.getRightText(sex);
            if (FragUserInfoBindingImpl.this != null) {
                FragUserInfoBindingImpl.this.setSex(sexValue);
            }
        }
    };
    /**
     * Bits: 0x1 email, 0x2 mobile, 0x4 idCard, 0x8 sex, 0x10 birthday, 0x20 full rebind. The start
     * value of -1 marks everything pending until invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragUserInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array: root, five rows and the loading layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragUserInfoBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot-to-view mapping: 1 mobile, 2 idCard, 3 birthday, 4 email, 5 sex, 6 loading. It is
        // passed in the superclass's parameter order.
        super(bindingComponent, root, 0
                , (com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView) bindings[3]
                , (com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView) bindings[4]
                , (com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView) bindings[2]
                , (com.quariria.library.widget.loadinglayout.LoadingLayout) bindings[6]
                , (com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView) bindings[1]
                , (com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView) bindings[5]
        );
        this.birthday.setTag(null);
        this.email.setTag(null);
        this.idCard.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobile.setTag(null);
        this.sex.setTag(null);
        setRootTag(root);
        // This sets 0x20, so the first executeBindings writes all five texts and registers all
        // five listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is included in every mask executeBindings tests, so overwriting single bits
            // with it still refreshes every row.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id mapping: 40 email, 103 mobile, 6 idCard, 50 sex, 92 birthday. Any other id returns
        // false, and a non-String value throws ClassCastException.
        if (40 == variableId) {
            setEmail((java.lang.String) variable);
        } else if (103 == variableId) {
            setMobile((java.lang.String) variable);
        } else if (6 == variableId) {
            setIdCard((java.lang.String) variable);
        } else if (50 == variableId) {
            setSex((java.lang.String) variable);
        } else if (92 == variableId) {
            setBirthday((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBirthday(@Nullable java.lang.String Birthday) {
        this.mBirthday = Birthday;
        synchronized (this) {
            // This setter is also reached from birthdayrightTextAttrChanged, so a user edit sets
            // 0x10 and the next pass writes the stored text back into the birthday row.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public void setEmail(@Nullable java.lang.String Email) {
        this.mEmail = Email;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setIdCard(@Nullable java.lang.String IdCard) {
        this.mIdCard = IdCard;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setMobile(@Nullable java.lang.String Mobile) {
        this.mMobile = Mobile;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public void setSex(@Nullable java.lang.String Sex) {
        this.mSex = Sex;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so setters called during this pass,
            // including inverse listeners fired by setRightText, schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String email = mEmail;
        java.lang.String mobile = mMobile;
        java.lang.String idCard = mIdCard;
        java.lang.String sex = mSex;
        java.lang.String birthday = mBirthday;

        // 0x30 is the birthday bit 0x10 plus 0x20. For example, setBirthday("x") sets 0x10: 0x10 &
        // 0x30 is non-zero, so the birthday row gets "x", while 0x10 & 0x21 is zero, so the email
        // row is left alone.
        if ((dirtyFlags & 0x30L) != 0) {
            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.setRightText(this.birthday, birthday);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listeners are fields that never change, so they are registered only on a full
            // rebind.
            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.rightTextAttrChanged(this.birthday, birthdayrightTextAttrChanged);
            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.rightTextAttrChanged(this.email, emailrightTextAttrChanged);
            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.rightTextAttrChanged(this.idCard, idCardrightTextAttrChanged);
            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.rightTextAttrChanged(this.mobile, mobilerightTextAttrChanged);
            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.rightTextAttrChanged(this.sex, sexrightTextAttrChanged);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // 0x21 is the email bit 0x1 plus 0x20; a null email is passed through as is.
            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.setRightText(this.email, email);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // 0x24 is the idCard bit 0x4 plus 0x20.
            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.setRightText(this.idCard, idCard);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // 0x22 is the mobile bit 0x2 plus 0x20.
            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.setRightText(this.mobile, mobile);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // 0x28 is the sex bit 0x8 plus 0x20.
            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.setRightText(this.sex, sex);
        }
    }
}
