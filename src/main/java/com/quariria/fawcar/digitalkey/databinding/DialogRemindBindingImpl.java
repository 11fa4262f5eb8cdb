/*
 * Binds the remind dialog's variables to its views: the message drives the text view and the
 * succeed flag picks the icon. setRemindMsg and setSucceed each store the value, set their own
 * dirty bit, notify listeners and request a rebind. executeBindings then takes a snapshot of the
 * bits, clears them under the lock, and updates only the views those bits cover. sViewsWithIds is
 * null because the three views are located by binding tags rather than ids.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;

public class DialogRemindBindingImpl extends DialogRemindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    /**
     * Bit 0x4 marks remindMsg, 0x8 marks succeed and 0x10 a full refresh; the value is -1 until
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    public DialogRemindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogRemindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing each view's tag after mapBindings removes the markers that were used to locate
        // it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside both masks that executeBindings tests, so a full refresh
                // rewrites both the icon and the text.
                mDirtyFlags = 0x10L;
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
        // Routes by variable id: 33 to showLoading, 95 to clickHandler, 115 to remindMsg and 108
        // to succeed; an unknown id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (33 == variableId) {
            setShowLoading((Boolean) variable);
        }
        else if (95 == variableId) {
            setClickHandler((BaseClickHandler) variable);
        }
        else if (115 == variableId) {
            setRemindMsg((String) variable);
        }
        else if (108 == variableId) {
            setSucceed((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable BaseClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
    }
    public void setRemindMsg(@Nullable String RemindMsg) {
        this.mRemindMsg = RemindMsg;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies with 115, the same id that setVariable routes to this setter.
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    public void setShowLoading(@Nullable Boolean ShowLoading) {
        this.mShowLoading = ShowLoading;
    }
    public void setSucceed(@Nullable Boolean Succeed) {
        this.mSucceed = Succeed;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock; a setter that runs during the pass
        // therefore sets a fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String remindMsg = mRemindMsg;
        Drawable dialogRemindDataSuccessYColorId = null;
        Boolean succeed = mSucceed;

        // Example: after setSucceed(true) the flags are 0x8, so this block picks
        // icon_remind_succeed; 0x8 & 0x14 is 0, so the text is left unchanged.
        if ((dirtyFlags & 0x18L) != 0) {
            // safeUnbox turns a null succeed into false, so an unset flag shows the failed icon.
            boolean succeedJavaLangObjectSucceed = ViewDataBinding.safeUnbox(succeed);
            if((dirtyFlags & 0x18L) != 0) {
                if(succeedJavaLangObjectSucceed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // succeeded or failed icon, depending on the result
            dialogRemindDataSuccessYColorId = ViewDataBinding.getDrawableFromResource(mboundView1, succeedJavaLangObjectSucceed ? R.drawable.icon_remind_succeed : R.drawable.icon_remind_failed);
        }
        // Uses the same mask as the block above, so the drawable is never applied before it has
        // been computed.
        if ((dirtyFlags & 0x18L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, dialogRemindDataSuccessYColorId);
        }
        // Runs on a message change (0x4) or a full refresh (0x10); a null message is passed to
        // setText as it is.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, remindMsg);
        }
    }
}
