/*
 * Keeps the frag_mine views in step with three variables by using a bit mask of pending changes.
 * Each setter stores its value, sets its bit under the instance lock, reports the change by id and
 * requests a rebind. executeBindings later takes and clears the mask and updates only the views
 * whose inputs changed. The bits are 0x1 for the new-message flag, 0x2 for the mobile text, 0x4
 * for the click handler and 0x8 for a full refresh from invalidateAll. Two shared click listeners
 * pass view clicks, by source id, to whichever handler is set at the moment of the click.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;
import com.quariria.fawcar.digitalkey.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that the callbacks built in the constructor call back
 * into _internalCallbackOnClick.
 */
public class FragMineBindingImpl extends FragMineBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 11 of the bindings array; slots 0 to 4 are filled from the
        // views' binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_welcome, 5);
        sViewsWithIds.put(R.id.img_chat, 6);
        sViewsWithIds.put(R.id.llayout_user_info, 7);
        sViewsWithIds.put(R.id.llayout_help_center, 8);
        sViewsWithIds.put(R.id.llayout_feed_back, 9);
        sViewsWithIds.put(R.id.llayout_setting, 10);
        sViewsWithIds.put(R.id.llayout_version_info, 11);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 12 slots, one for each tracked view, and fills them from the view tree before
        // the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the base constructor's parameter order; for example, slot 4 becomes
        // llayoutAddAuthorize and slot 3 becomes txtMobile.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (HeadTailTextView) bindings[4], (HeadTailTextView) bindings[9], (HeadTailTextView) bindings[8], (HeadTailTextView) bindings[10], (HeadTailTextView) bindings[7], (HeadTailTextView) bindings[11], (TextView) bindings[3], (TextView) bindings[5]);
        // Clears the binding tag that was used to locate this view, now that a field holds it.
        llayoutAddAuthorize.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (FrameLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (ImageView) bindings[2];
        mboundView2.setTag(null);
        txtMobile.setTag(null);
        // Stores this binding as the root view's tag so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        // Source ids 1 and 2 select the branch in _internalCallbackOnClick; both listener objects
        // are created once and reused by every pass.
        mCallback17 = new OnClickListener(this, 2);
        // Schedules the first full pass, which installs the click listeners and applies any
        // variable values.
        invalidateAll();
    }

    @Override
    public void setClickHandler(@Nullable BaseClickHandler clickHandler) {
        // No view update in executeBindings reads the handler, so bit 0x4 only marks a pending
        // pass; clicks read this field directly and pick up the new handler at once.
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 95 is the id that setVariable maps to this variable; 76 and 103 below play the same role
        // for the other two.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setHasNewMsg(@Nullable Boolean hasNewMsg) {
        this.mHasNewMsg = hasNewMsg;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked (the base class got zero local
        // fields), so nothing here triggers a rebind.
        return false;
    }

    @Override
    public void setMobile(@Nullable String mobile) {
        this.mMobile = mobile;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    /**
     * Lets generic code set a variable by its id; an unknown id returns false and changes nothing,
     * and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (76 == variableId) {
            setHasNewMsg((Boolean) variable);
        } else if (103 == variableId) {
            setMobile((String) variable);
        } else if (95 == variableId) {
            setClickHandler((BaseClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the mask under the lock means a setter called while this pass
            // runs sets its bit again and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean hasNewMsg = mHasNewMsg;
        int hasNewMsgViewVISIBLEViewGONE = 0;
        String mobile = mMobile;
        boolean androidxDatabindingVieySafeUnboxHasNewMsg = false;

        // 0x9 matches a change of the new-message flag (0x1) or a full refresh (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns null into false, so an unset flag hides the indicator.
            androidxDatabindingVieySafeUnboxHasNewMsg = ViewDataBinding.safeUnbox(hasNewMsg);
            if ((dirtyFlags & 0x9L) != 0) {
                if (androidxDatabindingVieySafeUnboxHasNewMsg) {
                    // Bits 0x20 and 0x10 record which branch of the condition was taken; nothing
                    // below reads them.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read hasNewMsg ? View.VISIBLE : View.GONE
            hasNewMsgViewVISIBLEViewGONE = (androidxDatabindingVieySafeUnboxHasNewMsg) ? View.VISIBLE : View.GONE;
        }

        // Only a full refresh installs the listeners; because the listener objects never change,
        // later passes need not repeat this.
        if ((dirtyFlags & 0x8L) != 0) {
            this.llayoutAddAuthorize.setOnClickListener(mCallback17);
            // A click on this container reaches the handler with the id of img_chat, through
            // callback 1.
            this.mboundView1.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: setHasNewMsg(true) sets 0x1, so the next pass makes this image VISIBLE;
            // false or null makes it GONE, which also removes it from layout.
            this.mboundView2.setVisibility(hasNewMsgViewVISIBLEViewGONE);
        }
        // 0xa matches a mobile change (0x2) or a full refresh (0x8); a null mobile is passed
        // unchanged to setText.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.txtMobile, mobile);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        BaseClickHandler clickHandler = mClickHandler;


        // The handler is read from the field only once, so the null check and the call use the
        // same object.
        clickHandlerJavaLangObjectNull = (clickHandler != null);
        if (clickHandlerJavaLangObjectNull) {
            // A source id other than 1 or 2 does nothing.
            switch (sourceId) {
                case 1: {
                    clickHandler.onClick(R.id.img_chat);
                    break;
                }
                case 2: {
                    clickHandler.onClick(R.id.llayout_add_authorize);
                    break;
                }
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x4 from the click handler setter, even
            // though that bit updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than adding to it, because every update block in
            // executeBindings also matches 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
