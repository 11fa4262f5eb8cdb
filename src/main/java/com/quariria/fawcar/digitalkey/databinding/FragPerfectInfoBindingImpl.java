/*
 * Connects the profile-completion layout to its five variables in both directions. Setters store a
 * value, raise a dirty bit and request a rebind. executeBindings later snapshots and clears those
 * bits, writes only the changed values into the views, and recomputes whether the submit text is
 * enabled. Edits made in the views flow back through the inverse listeners, which call the same
 * setters. Taps on the four clickable views reach _internalCallbackOnClick, which forwards the
 * view's id to the current click handler. The constructor's invalidateAll makes the first pass
 * attach every listener and fill every view.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;
import com.quariria.fawcar.digitalkey.generated.callback.OnClickListener;

public class FragPerfectInfoBindingImpl extends FragPerfectInfoBinding implements OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings has no include table and no id-only view table for this
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final NoMenuEditText idCardEditText;
    @NonNull
    private final NoMenuEditText emailEditText;
    // click listeners
    @Nullable
    private final View.OnClickListener txtSubmitClickListener;
    @Nullable
    private final View.OnClickListener idBirthdayClickListener;
    @Nullable
    private final View.OnClickListener txtSkipClickListener;
    @Nullable
    private final View.OnClickListener idSexClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener idBirthdayrightTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = HeadTailTextView.getRightText(idBirthday);
            setBirthday(callbackArg_0);
        }
    };
    private InverseBindingListener idSexrightTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = HeadTailTextView.getRightText(idSex);
            setSex(callbackArg_0);
        }
    };
    /**
     * Copies the id-card field's text into mIdCard on every text change. The later rebind calls
     * TextViewBindingAdapter.setText, which returns early when the text already matches, so the
     * round trip does not fire the watcher again.
     */
    private InverseBindingListener idCardTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(idCardEditText);
            setIdCard(callbackArg_0);
        }
    };
    private InverseBindingListener emailTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailEditText);
            setEmail(callbackArg_0);
        }
    };
    // Standard Constructor
    public FragPerfectInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array, one slot per view this binding touches. The casts
        // in the private constructor assume each slot holds the matching view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    // Android Databinding library internal constructor
    private FragPerfectInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange has nothing to handle. Slots 2, 4, 6 and 5 are the birthday row, the sex
        // row, the skip text and the submit text.
        super(bindingComponent, root, 0
            , (HeadTailTextView) bindings[2]
            , (HeadTailTextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Each mapped view's tag is reset to null once this binding holds a reference to the view.
        this.idBirthday.setTag(null);
        this.idSex.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.idCardEditText = (NoMenuEditText) bindings[1];
        this.idCardEditText.setTag(null);
        this.emailEditText = (NoMenuEditText) bindings[3];
        this.emailEditText.setTag(null);
        this.txtSkip.setTag(null);
        this.txtSubmit.setTag(null);
        // Attaches this binding to the root view, so a later bind or lookup on that view finds
        // this instance.
        setRootTag(root);
        // listeners
        this.txtSubmitClickListener = new OnClickListener(this, 3);
        this.idBirthdayClickListener = new OnClickListener(this, 1);
        this.txtSkipClickListener = new OnClickListener(this, 4);
        this.idSexClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing into them. Bit 0x20 alone already forces every branch
     * of executeBindings, so any other pending bits add nothing.
     */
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
            // Any set bit counts as pending, including clickHandler's 0x10, which updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the same one the matching setter passes to notifyPropertyChanged. An unknown
        // id returns false, so the caller can tell the variable is not part of this layout. A
        // value of the wrong type throws ClassCastException at the cast.
        if (6 == variableId) {
            setIdCard((String) variable);
        }
        else if (50 == variableId) {
            setSex((String) variable);
        }
        else if (92 == variableId) {
            setBirthday((String) variable);
        }
        else if (40 == variableId) {
            setEmail((String) variable);
        }
        else if (95 == variableId) {
            setClickHandler((BaseClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The value is stored before bit 0x1 is marked, so a rebind that is already scheduled reads
     * the new value. notifyPropertyChanged informs property listeners, and requestRebind schedules
     * executeBindings.
     */
    @Override
    public void setIdCard(@Nullable String IdCard) {
        this.mIdCard = IdCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSex(@Nullable String Sex) {
        this.mSex = Sex;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setBirthday(@Nullable String Birthday) {
        this.mBirthday = Birthday;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setEmail(@Nullable String Email) {
        this.mEmail = Email;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in no view mask, so a new handler changes no view. The click path reads
     * mClickHandler at tap time, so the new handler takes effect on the next tap.
     */
    @Override
    public void setClickHandler(@Nullable BaseClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is no field change to act on and false is
     * returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The handler is read once, so a single tap sees one consistent handler. When it is null
        // the tap is ignored. The handler receives the view's resource id, not the View, and a
        // source id outside 1 to 4 does nothing.
        BaseClickHandler clickHandler = mClickHandler;
        switch(sourceId) {
            case 1: {
                if (clickHandler != null) {
                    clickHandler.onClick(R.id.id_birthday);
                }
                break;
            }
            case 2: {
                if (clickHandler != null) {
                    clickHandler.onClick(R.id.id_sex);
                }
                break;
            }
            case 3: {
                if (clickHandler != null) {
                    clickHandler.onClick(R.id.txt_submit);
                }
                break;
            }
            case 4: {
                if (clickHandler != null) {
                    clickHandler.onClick(R.id.txt_skip);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A setter that runs after this
        // point raises its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String idCard = mIdCard;
        String sex = mSex;
        String birthday = mBirthday;
        String email = mEmail;
        boolean sexNotEmpty = false;
        boolean sexOrEmailNotEmpty = false;
        boolean sexOrEmailOrBirthdayNotEmpty = false;
        boolean submitEnabled = false;

        // Submit is enabled as soon as any of the fields holds text
        if ((dirtyFlags & 0x2fL) != 0) {
            sexNotEmpty = ((sex != null) ? sex.length() : 0) > 0;
            if (sexNotEmpty) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        }
        // A null field counts as length 0, so null is treated the same as empty.
        boolean emailNotEmpty = ((dirtyFlags & 0x100L) != 0) && ((email != null) ? email.length() : 0) > 0;
        if ((dirtyFlags & 0x2fL) != 0) {
            sexOrEmailNotEmpty = sexNotEmpty || emailNotEmpty;
            if (sexOrEmailNotEmpty) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
        }
        boolean birthdayNotEmpty = ((dirtyFlags & 0x400L) != 0) && ((birthday != null) ? birthday.length() : 0) > 0;
        if ((dirtyFlags & 0x2fL) != 0) {
            sexOrEmailOrBirthdayNotEmpty = sexOrEmailNotEmpty || birthdayNotEmpty;
            if (sexOrEmailOrBirthdayNotEmpty) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        // This is reached only when sex, email and birthday are all empty (bit 0x40). If every
        // field is empty or null, submitEnabled stays false.
        boolean idCardNotEmpty = ((dirtyFlags & 0x40L) != 0) && ((idCard != null) ? idCard.length() : 0) > 0;
        if ((dirtyFlags & 0x2fL) != 0) {
            submitEnabled = sexOrEmailOrBirthdayNotEmpty || idCardNotEmpty;
        }

        // Listeners are attached only on a full rebind, which the constructor's invalidateAll
        // requests, so they are not reinstalled on every edit.
        if ((dirtyFlags & 0x20L) != 0) {
            this.idBirthday.setOnClickListener(this.idBirthdayClickListener);
            HeadTailTextView.rightTextAttrChanged(this.idBirthday, idBirthdayrightTextAttrChanged);
            this.idSex.setOnClickListener(this.idSexClickListener);
            HeadTailTextView.rightTextAttrChanged(this.idSex, idSexrightTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.idCardEditText, null, null, null, idCardTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, emailTextAttrChanged);
            this.txtSkip.setOnClickListener(this.txtSkipClickListener);
            this.txtSubmit.setOnClickListener(this.txtSubmitClickListener);
        }
        // Each view is rewritten only when its own variable bit or 0x20 is set, so editing one
        // field does not reset the text of the others.
        if ((dirtyFlags & 0x24L) != 0) {
            HeadTailTextView.setRightText(this.idBirthday, birthday);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            HeadTailTextView.setRightText(this.idSex, sex);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.idCardEditText, idCard);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.emailEditText, email);
        }
        // This uses the same mask as the computation above, so submitEnabled is applied only on
        // passes where it was actually calculated.
        if ((dirtyFlags & 0x2fL) != 0) {
            this.txtSubmit.setEnabled(submitEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idCard
        flag 1 (0x2L): sex
        flag 2 (0x4L): birthday
        flag 3 (0x8L): email
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): null
        flag 6 (0x40L): sex, email or birthday not empty ? 0x80 : 0x40
        flag 7 (0x80L): sex, email or birthday not empty ? 0x80 : 0x40
        flag 8 (0x100L): sex not empty ? 0x200 : 0x100
        flag 9 (0x200L): sex not empty ? 0x200 : 0x100
        flag 10 (0x400L): sex or email not empty ? 0x800 : 0x400
        flag 11 (0x800L): sex or email not empty ? 0x800 : 0x400
    flag mapping end*/
}
