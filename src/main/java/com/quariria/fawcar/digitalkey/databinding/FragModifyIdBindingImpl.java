/*
 * Binds the idCard string to the frag_modify_id edit field in both directions and uses it to
 * enable the title bar's right action. setIdCard stores the value, sets bit 0x1 and requests a
 * rebind. executeBindings copies the text into the field and enables the action only when the
 * value is non-empty. On the first full pass (bit 0x2), a text watcher is attached that feeds
 * every edit back through setIdCard.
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

public class FragModifyIdBindingImpl extends FragModifyIdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id map, all three views are located through their binding tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The edit field in slot 2, held only here because the base class declares no field for it.
     */
    @NonNull
    private final NoMenuEditText mboundView2;
    // Inverse Binding Event Handlers

    private InverseBindingListener mboundView2AttrChanged = new InverseBindingListener() {

        // Reads the field's current text and stores it with setIdCard, which sets 0x1 and
        // schedules a pass that checks the title bar again.
        @Override
        public void onChange() {
            // Inverse of mboundView2.text
            String textTextViewGetText = TextViewBindingAdapter.getTextString(mboundView2);
            setIdCard(textTextViewGetText);
        }
    };
    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragModifyIdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragModifyIdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the title bar in slot 1 goes to the base class; slot 0 is the root layout and slot
        // 2 the edit field.
        super(bindingComponent, root, 0, (TitleBarView) bindings[1]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (NoMenuEditText) bindings[2];
        mboundView2.setTag(null);
        titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setIdCard(@Nullable String idCard) {
        this.mIdCard = idCard;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 6 is the id that setVariable maps to idCard.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false and touch no variable; a non-String value throws
        // ClassCastException.
        if (6 == variableId) {
            setIdCard((String) variable);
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
            // Taking and clearing the mask under the lock keeps a setIdCard call made during this
            // pass from being lost.
            mDirtyFlags = 0;
        }
        String idCard = mIdCard;
        int idCardLengthInt0 = 0;
        boolean idCardLengthInt0Int0TypeInt = false;

        // 0x3 covers an idCard change (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            if (idCard != null) {
                // read idCard.length()
                idCardLengthInt0 = idCard.length();
            }

            // read idCard.length() > 0
            idCardLengthInt0Int0TypeInt = (idCardLengthInt0) > (0);
        }
        // Example: "123" has length 3, so the right action is enabled; for null the length stays
        // 0, so null and "" both disable it.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, idCard);
            TitleBarView.setRightEnabled(this.titleBar, idCardLengthInt0Int0TypeInt);

        }
        // Attached only on a full refresh, so a new watcher is not added on every value change.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2AttrChanged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, such as after a setIdCard that no pass has applied yet.
            if (mDirtyFlags != 0) {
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
