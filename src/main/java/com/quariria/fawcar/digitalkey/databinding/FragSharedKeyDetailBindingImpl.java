/*
 * Fills the shared-key detail screen from a SharedKeyEntity, an owner flag and a mark string. Each
 * setter stores its value, sets a bit and requests a rebind. executeBindings takes and clears the
 * bits together, then refreshes only the affected groups: the four entity texts, the mark row, and
 * the visibility of the receiver rows. A null entity blanks those four texts, a null owner flag
 * counts as false, and a null or empty mark hides the mark row.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;
import com.quariria.fawcar.digitalkey.datasource.network.entity.SharedKeyEntity;

public class FragSharedKeyDetailBindingImpl extends FragSharedKeyDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_key_status, 7);
        sViewsWithIds.put(R.id.view_license, 8);
        // These three views get ids so they can be reached through the base class fields;
        // executeBindings never writes them.
        sViewsWithIds.put(R.id.view_kpre, 9);
    }
    // views
    private final LinearLayout mboundView0;
    private final HeadTailTextView mboundView3;
    private final HeadTailTextView mboundView4;
    private final LinearLayout mboundView5;
    private final TextView mboundView6;
    /**
     * Bits: 0x1 is keyEntity, 0x2 is isOwner, 0x4 is mark and 0x8 is a full refresh. Bits 0x10 to
     * 0x80 are set during a pass to record which branch of each visibility choice ran.
     */
    private long mDirtyFlags = -1L;

    public FragSharedKeyDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are ten slots, 0 to 9: slots 0 to 6 hold the bound views and slots 7 to 9 hold the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragSharedKeyDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The receiver mobile view sits at slot 1 and the receiver name at slot 2; the start and
        // end times use the private slots 3 and 4.
        super(bindingComponent, root, 0
            , (HeadTailTextView) bindings[7]
            , (HeadTailTextView) bindings[9]
            , (HeadTailTextView) bindings[8]
            , (HeadTailTextView) bindings[1]
            , (HeadTailTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (HeadTailTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (HeadTailTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.viewReceiveMobile.setTag(null);
        this.viewReceiveName.setTag(null);
        setRootTag(root);
        // Sets 0x8, so the first pass writes every group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Any other id returns false and changes nothing. A value of the wrong class throws
            // ClassCastException at the cast.
            if (49 == variableId) {
                setKeyEntity((SharedKeyEntity) variable);
            }
            else if (75 == variableId) {
                setIsOwner((Boolean) variable);
            }
            else if (117 == variableId) {
                setMark((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setIsOwner(Boolean IsOwner) {
        // The value is stored before the bit is set and before the rebind request, so the next
        // pass reads it. The lock pairs with the snapshot in executeBindings.
        this.mIsOwner = IsOwner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setKeyEntity(SharedKeyEntity KeyEntity) {
        this.mKeyEntity = KeyEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setMark(String Mark) {
        this.mMark = Mark;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(117);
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
            // Snapshot and clear happen under one lock, so a bit set during this pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SharedKeyEntity keyEntity = mKeyEntity;
        java.lang.Boolean isOwner = mIsOwner;
        java.lang.String mark = mMark;
        java.lang.String keyEntityReceiverMobileNo = null;
        java.lang.String keyEntityReceiverName = null;
        java.lang.String keyEntityStartTime = null;
        java.lang.String keyEntityEndTime = null;
        int isOwnerViewVISIBLEViewGONE = 0;
        int markNotEmptyViewVISIBLEViewGONE = 0;
        boolean booleanUnboxIsOwner = false;
        boolean markNotEmpty = false;
            if ((dirtyFlags & 0x9L) != 0) {
                // With a null entity the four strings keep their null defaults and are still
                // written below, which clears the texts.
                if (keyEntity != null) {
                        // read keyEntity.receiverMobileNo
                        keyEntityReceiverMobileNo = keyEntity.getReceiverMobileNo();
                        // read keyEntity.receiverName
                        keyEntityReceiverName = keyEntity.getReceiverName();
                        // read keyEntity.startTime
                        keyEntityStartTime = keyEntity.getStartTime();
                        // read keyEntity.endTime
                        keyEntityEndTime = keyEntity.getEndTime();
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                    // read isOwner
                    booleanUnboxIsOwner = ViewDataBinding.safeUnbox(isOwner);
                if((dirtyFlags & 0xaL) != 0) {
                    if(booleanUnboxIsOwner) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read isOwner ? View.VISIBLE : View.GONE
                    isOwnerViewVISIBLEViewGONE = ((booleanUnboxIsOwner) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // read mark.length() > 0
                markNotEmpty = (((mark) != null) ? (mark.length()) : (0)) > (0);
                if((dirtyFlags & 0xcL) != 0) {
                    if(markNotEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read mark.length() > 0 ? View.VISIBLE : View.GONE
                markNotEmptyViewVISIBLEViewGONE = ((markNotEmpty) ? (View.VISIBLE) : (View.GONE));
            }
        // Mask 0x9 means the entity changed or a full refresh was requested.
        if ((dirtyFlags & 0x9L) != 0) {
                HeadTailTextView.setRightText(this.mboundView3, keyEntityStartTime);
                HeadTailTextView.setRightText(this.mboundView4, keyEntityEndTime);
                HeadTailTextView.setRightText(this.viewReceiveMobile, keyEntityReceiverMobileNo);
                HeadTailTextView.setRightText(this.viewReceiveName, keyEntityReceiverName);
        }
        // The container and its text share one visibility, so an empty mark leaves no blank row.
        if ((dirtyFlags & 0xcL) != 0) {
                this.mboundView5.setVisibility(markNotEmptyViewVISIBLEViewGONE);
                TextViewBindingAdapter.setText(this.mboundView6, mark);
                this.mboundView6.setVisibility(markNotEmptyViewVISIBLEViewGONE);
        }
        // Mask 0xa means the owner flag changed or a full refresh was requested; the entity texts
        // are still written while the rows are hidden.
        if ((dirtyFlags & 0xaL) != 0) {
                // receiver details are only shown to the owner
                this.viewReceiveMobile.setVisibility(isOwnerViewVISIBLEViewGONE);
                this.viewReceiveName.setVisibility(isOwnerViewVISIBLEViewGONE);
        }
    }
}
