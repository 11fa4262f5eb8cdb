/*
 * Binds the feedback screen's layout to two string variables, the feedback content and a length
 * label. Setters store a value, set a dirty bit and request a rebind. executeBindings later reads
 * and clears the bits under the object lock and pushes only the affected values into the views.
 * Typing in the edit field flows back through the inverse listener into setFeedContent, so field
 * and variable stay in step, and the title bar's right action is enabled only while the content is
 * non-empty.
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

import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

public class FragFeedBackBindingImpl extends FragFeedBackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener editFeedandroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of feedContent
            String feedContentValue = TextViewBindingAdapter.getTextString(editFeed);
            FragFeedBackBindingImpl impl = FragFeedBackBindingImpl.this;
            if (impl != null) {
                impl.setFeedContent(feedContentValue);
            }
        }
    };
    /**
     * Starts as -1 so every bit reads as dirty until the constructor's invalidateAll overwrites it
     * with the full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1;

    public FragFeedBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of views mapBindings collects into the array: root at index 0, title
        // bar at 1, edit field at 2 and length label at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4 , sIncludes, sViewsWithIds));
    }
    private FragFeedBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NoMenuEditText) bindings[2]
            , (TitleBarView) bindings[1]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate each view.
        this.editFeed.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty so the first executeBindings pass also attaches the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here, because every mask tested in
                // executeBindings (0x6, 0x4, 0x5) contains bit 0x4.
                mDirtyFlags = 0x4L;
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
        // Ids 1 and 5 must match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows it was not handled.
        if (1 == variableId) {
            setLengthText((String) variable);
        }
        else if (5 == variableId) {
            setFeedContent((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLengthText(@Nullable String LengthText) {
        this.mLengthText = LengthText;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears the same
            // field under it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setFeedContent(@Nullable String FeedContent) {
        this.mFeedContent = FeedContent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
            dirtyFlags = mDirtyFlags;
            // The flags are cleared before any view is touched, so a change arriving during this
            // pass sets fresh bits and gets its own rebind.
            mDirtyFlags = 0;
        }
        String lengthTextGet = mLengthText;
        String feedContentGet = mFeedContent;
        boolean feedContentNotEmpty = false;

        // Example: null or empty content gives length 0, so the right action stays disabled;
        // content of length 1 or more enables it.
        if ((dirtyFlags & 0x6L) != 0) {
            if (((feedContentGet != null) ? feedContentGet.length() : 0) > 0) {
                feedContentNotEmpty = true;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.editFeed, feedContentGet);
            TitleBarView.setRightEnabled(this.titleBar, feedContentNotEmpty);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is attached only on a full rebind, so it is installed once and not again
            // on every content change.
            TextViewBindingAdapter.setTextWatcher(this.editFeed, null, null, null, editFeedandroidTextAttrChanged);
        }
        // The length label refreshes on its own bit 0x1 or on a full rebind; a content change
        // alone leaves it untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, lengthTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): lengthText
        flag 1 (0x2L): feedContent
        flag 2 (0x4L): com.quariria.fawcar.digitalkey.databinding.FragFeedBackBinding
    flag mapping end*/
}
