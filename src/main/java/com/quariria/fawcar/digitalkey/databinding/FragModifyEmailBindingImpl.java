/*
 * Binds an email string to the frag_modify_email views in both directions. setEmail stores the
 * value, sets bit 0x1 and requests a rebind. executeBindings then writes the text into the edit
 * field and enables the title bar's right action only for a non-empty value. A text watcher,
 * installed on the first full pass (bit 0x2), sends each edit back through setEmail, so the stored
 * value follows what the user types.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

public class FragModifyEmailBindingImpl extends FragModifyEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id map, mapBindings finds all three views through their binding tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener editEmailAttrChanged = new InverseBindingListener() {
        // Reads the edit field's current text as a string and stores it through setEmail, which
        // sets 0x1 and schedules a pass that rewrites the text and checks the title bar again.
        @Override
        public void onChange() {
            // Inverse of editEmail.text
            String editEmailText = TextViewBindingAdapter.getTextString(editEmail);
            setEmail(editEmailText);
        }
    };

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragModifyEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragModifyEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the edit field, slot 1 the title bar and slot 0 the root layout.
        super(bindingComponent, root, 0, (NoMenuEditText) bindings[2], (TitleBarView) bindings[1]);
        editEmail.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEmail(@Nullable String email) {
        this.mEmail = email;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 40 is the id that setVariable maps to this variable.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false and change nothing; a non-String value throws ClassCastException.
        if (40 == variableId) {
            setEmail((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setEmail that arrives during this pass sets
            // its bit again for the next pass.
            mDirtyFlags = 0;
        }
        String email = mEmail;
        int emailLengthInt0 = 0;
        boolean emailLengthInt0Int0TypeInt = false;

        // 0x3 matches an email change (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            if (email != null) {
                // read email.length()
                emailLengthInt0 = email.length();
            }

            // read email.length() > 0
            emailLengthInt0Int0TypeInt = (emailLengthInt0) > (0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.editEmail, email);
            TitleBarView.setRightEnabled(this.titleBar, emailLengthInt0Int0TypeInt);

        }
        // Only a full refresh attaches the watcher, so it is added once rather than on every email
        // change.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editEmail, null, null, null, editEmailAttrChanged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True while any bit is set, such as after a setEmail that no pass has applied
                // yet.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with 0x2, which every update block in executeBindings also
            // matches.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
