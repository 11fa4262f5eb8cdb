/*
 * Implements the message item binding. The constructor maps eight views, and setItemData marks bit
 * 0x1 and requests a rebind. executeBindings reads the item's showDelete, newMessage and selected
 * flags to choose the backgrounds, the delete view's visibility and the title's right-side icon.
 * Bit 0x8 is the full-invalidate flag, and both it and 0x1 fall in the 0x9 mask that gates all
 * work, so a pass updates the views on first bind and after each setItemData.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;

public class ViewMessageItemBindingImpl extends ViewMessageItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no expressions go to slots 4 to 7. Slots 0 to 3 (root, delete icon view,
     * item container and title) are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_select, 4);
        sViewsWithIds.put(R.id.txt_time, 5);
        sViewsWithIds.put(R.id.view_divider, 6);
        sViewsWithIds.put(R.id.txt_content, 7);
    }
    // views
    private final LinearLayout mboundView0;
    private final View mboundView1;
    private final RelativeLayout mboundView2;

    public ViewMessageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots in total. The casts below must match, for example slot 3 is txtTitle and
        // slot 7 is txtContent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewMessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // txtTitle is the only parent-owned view located by tag, so it is the only one whose tag
        // is cleared here.
        this.txtTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 replaces any pending bits and satisfies the 0x9 mask, so the first pass
                // reads the current item.
                mDirtyFlags = 0x8L;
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
        if (56 == variableId) {
            setItemData((com.quariria.fawcar.digitalkey.business.message.model.MessageModel) variable);
        }
        else if (25 == variableId) {
            setShowDelete((java.lang.Boolean) variable);
        }
        else if (22 == variableId) {
            setTranslationX((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.quariria.fawcar.digitalkey.business.message.model.MessageModel ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // The model's own fields are not observed, so calling setItemData again, even with the
            // same object, is how changed flags reach the views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setShowDelete(@Nullable java.lang.Boolean ShowDelete) {
        this.mShowDelete = ShowDelete;
    }
    @Override
    public void setTranslationX(@Nullable java.lang.Integer TranslationX) {
        this.mTranslationX = TranslationX;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes inside MessageModel never trigger a rebind on their own.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setItemData arriving mid-pass leaves its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemDataShowDelete = false;
        com.quariria.fawcar.digitalkey.business.message.model.MessageModel itemData = mItemData;
        boolean androidDatabindingViewDataBindingSafeUnboxItemDataSelected = false;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableBgRoundRectWhiteLeftRadius6mboundView2AndroidDrawableBgRoundRectWhiteRadius6 = null;
        android.graphics.drawable.Drawable androidDatabindingViewDataBindingSafeUnboxItemDataSelectedMboundView1AndroidDrawableIconDeleteSelectedMboundView1AndroidDrawableIconDeleteNormal = null;
        int viewVISIBLEViewGONE1 = 0;
        boolean itemDataNewMessage = false;
        android.graphics.drawable.Drawable txtTitleAndroidDrawableIconNewMessagenull = null;

        if ((dirtyFlags & 0x9L) != 0) {


            // With a null item all three flags stay false. That gives a hidden delete view with
            // the normal delete icon, the full-radius container background and no title icon.
            if (itemData != null) {
                // read itemData.showDelete
                itemDataShowDelete = itemData.isShowDelete();
                // read itemData.newMessage
                itemDataNewMessage = itemData.isNewMessage();
                // read itemData.selected
                androidDatabindingViewDataBindingSafeUnboxItemDataSelected = itemData.isSelected();
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemDataShowDelete) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemDataNewMessage) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxItemDataSelected) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read itemData.showDelete ? @drawable/bg_round_rect_white_left_radius_6 : @drawable/bg_round_rect_white_radius_6
                mboundView2AndroidDrawableBgRoundRectWhiteLeftRadius6mboundView2AndroidDrawableBgRoundRectWhiteRadius6 = ViewDataBinding.getDrawableFromResource(mboundView2, ((itemDataShowDelete) ? (R.drawable.bg_round_rect_white_left_radius_6) : (R.drawable.bg_round_rect_white_radius_6)));
                // read itemData.showDelete ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE1 = ((itemDataShowDelete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read itemData.newMessage ? @drawable/icon_new_message : null
                txtTitleAndroidDrawableIconNewMessagenull = ((itemDataNewMessage) ? (ViewDataBinding.getDrawableFromResource(txtTitle, R.drawable.icon_new_message)) : (null));
                // read itemData.selected ? @drawable/icon_delete_selected : @drawable/icon_delete_normal
                androidDatabindingViewDataBindingSafeUnboxItemDataSelectedMboundView1AndroidDrawableIconDeleteSelectedMboundView1AndroidDrawableIconDeleteNormal = ((androidDatabindingViewDataBindingSafeUnboxItemDataSelected) ? (ViewDataBinding.getDrawableFromResource(mboundView1, R.drawable.icon_delete_selected)) : (ViewDataBinding.getDrawableFromResource(mboundView1, R.drawable.icon_delete_normal)));
        }
        // All four properties are set on every qualifying pass, so a reused item view never keeps
        // the previous item's state. For example, showDelete true, newMessage false and selected
        // true give: delete view VISIBLE with icon_delete_selected as background, container on
        // bg_round_rect_white_left_radius_6, and a null right drawable on the title.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidDatabindingViewDataBindingSafeUnboxItemDataSelectedMboundView1AndroidDrawableIconDeleteSelectedMboundView1AndroidDrawableIconDeleteNormal);
            this.mboundView1.setVisibility(viewVISIBLEViewGONE1);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, mboundView2AndroidDrawableBgRoundRectWhiteLeftRadius6mboundView2AndroidDrawableBgRoundRectWhiteRadius6);
            TextViewBindingAdapter.setDrawableRight(this.txtTitle, txtTitleAndroidDrawableIconNewMessagenull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
