/*
 * Renders one car card from three variables. The using-state flag picks blue or black backgrounds,
 * and the selection flag shows or hides an image. The CarEntity supplies the license text, the
 * owner label and the value passed to BindAdapter.activeHide for txtActive. Setters store a value,
 * set bit 1, 2 or 4, notify listeners and request a rebind, while invalidateAll sets bit 8 for a
 * full refresh. executeBindings takes and clears the bits, computes each value group whose bits
 * are set, then applies the results to the views in the same three groups.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.business.BindAdapter;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;

public class ViewCarCardBindingImpl extends ViewCarCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only imgCar and imgCardCar are found by id, in slots 6 and 7; slots 0 to 5 come from binding
     * tags, which gives the 8 slots counted below.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ImageView mboundView1;
    private final ImageView mboundView5;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_car, 6);
        sViewsWithIds.put(R.id.img_card_car, 7);
    }

    public ViewCarCardBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, sIncludes, sViewsWithIds));
    }

    private ViewCarCardBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slot 0 is the card container, and slots 2, 3 and 4 are txtOwner, txtCarLicense and
        // txtActive; slots 1 and 5 are the image views kept as mboundView1 and mboundView5.
        super(bindingComponent, rootView, 0, (FrameLayout) bindings[0], (ImageView) bindings[6],
                (ImageView) bindings[7], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        mDirtyFlags = -1;
        flayoutCarInfo.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView5 = (ImageView) bindings[5];
        mboundView5.setTag(null);
        txtActive.setTag(null);
        txtCarLicense.setTag(null);
        txtOwner.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 matches all three masks in executeBindings, so every view group is refreshed.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 34, 3 and 68 route to the three setters; any other id stores nothing and returns
        // false.
        if (34 == variableId) {
            setUsingState((Boolean) variable);
        } else if (3 == variableId) {
            setSelect((Boolean) variable);
        } else if (68 == variableId) {
            setCarEntity((CarEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUsingState(Boolean usingState) {
        this.mUsingState = usingState;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setSelect(Boolean select) {
        this.mSelect = select;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setCarEntity(CarEntity carEntity) {
        this.mCarEntity = carEntity;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Boolean viewColor = null;
        Boolean select = null;
        int txtActiveVISIBLE = 0;
        Drawable cardBg = null;
        CarEntity carEntity = null;
        Drawable boundView1Bg = null;
        boolean owner = false;
        String vinNo = null;
        String carLicense = null;
        String ownerText = null;
        // Taking and clearing the flags under the lock lets a setter that runs during this pass
        // set its bit again and schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewColor = mUsingState;
        select = mSelect;
        carEntity = mCarEntity;

        // Mask 0x9 matches the using-state bit or a full rebind; safeUnbox turns null into false,
        // so a card whose state was never set gets the black background and the black image.
        if ((dirtyFlags & 0x9L) != 0) {
            if (ViewDataBinding.safeUnbox(viewColor)) {
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= 0x80 | 0x200;
                }
            } else {
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= 0x40 | 0x100;
                }
            }
            cardBg = ViewDataBinding.getDrawableFromResource(flayoutCarInfo,
                    ViewDataBinding.safeUnbox(viewColor) ? R.drawable.bg_gradient_blue : R.drawable.bg_gradient_black);
            boundView1Bg = ViewDataBinding.getDrawableFromResource(mboundView1,
                    ViewDataBinding.safeUnbox(viewColor) ? R.drawable.bg_garbage_car_card_blue : R.drawable.bg_garbage_car_card_black);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if (ViewDataBinding.safeUnbox(select)) {
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= 0x800;
                }
            } else {
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= 0x400;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE: a selected card shows mboundView5, while a
            // null or false selection hides it.
            txtActiveVISIBLE = ViewDataBinding.safeUnbox(select) ? 0 : 8;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no entity, owner stays false and both strings stay null, so the license text is
            // cleared and the owner text becomes the others_car string.
            if (carEntity != null) {
                owner = carEntity.isOwner();
                vinNo = carEntity.getVinNo();
                carLicense = carEntity.getShownLicenseNo();
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= owner ? 0x20 : 0x10;
            }
            ownerText = txtOwner.getResources().getString(owner ? R.string.mine_car : R.string.others_car);
        }

        // The values are applied in a second pass with the same masks, so only views in a dirty
        // group are touched; for example, setSelect alone gives flags 2, which changes only
        // mboundView5's visibility.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(flayoutCarInfo, cardBg);
            ImageViewBindingAdapter.setImageDrawable(mboundView1, boundView1Bg);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            mboundView5.setVisibility(txtActiveVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // vinNo is passed to BindAdapter.activeHide instead of a text setter, so what
            // txtActive shows is decided there.
            BindAdapter.activeHide(txtActive, vinNo);
            TextViewBindingAdapter.setText(txtCarLicense, carLicense);
            TextViewBindingAdapter.setText(txtOwner, ownerText);
        }
    }
}
