/*
 * Binds a car detail screen's views to eight variables: VIN, ven number, share status, click
 * handler, license number, purchase date, a car entity and an owner name. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * the flags under the lock and updates only the views whose bits are set; bit 0x100 stands for a
 * full refresh. The car entity's isOwner and status decide which rows show their right-side
 * resource and which extra views are visible. Taps reach the click handler through
 * _internalCallbackOnClick, and right-side text edits flow back into the variables through four
 * inverse listeners.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;

public class FragCarDetailBindingImpl extends FragCarDetailBinding implements com.quariria.fawcar.digitalkey.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id and given slots 10 to 12 of the
        // bindings array; the other slots, 0 to 9, hold the views that take part in bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_detail_logo, 10);
        sViewsWithIds.put(R.id.txt_car, 11);
        sViewsWithIds.put(R.id.llayout_key_status, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView mboundView2;
    @NonNull
    private final com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final com.quariria.fawcar.digitalkey.base.widget.TextImageView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback52;
    /**
     * Each callback carries a source id (1 to 4) that _internalCallbackOnClick switches on: 1 is
     * the ven row, 2 is mboundView4, 3 is idRecord and 4 is mboundView8, as wired in
     * executeBindings.
     */
    private final android.view.View.OnClickListener mCallback54;
    private final android.view.View.OnClickListener mCallback53;
    private final android.view.View.OnClickListener mCallback51;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2rightTextAttrChanged = new InverseBindingListener() {
        // Runs when mboundView2's right text changes. It reads that text back and stores it
        // through setVinNo, which sets dirty bit 0x1, so the next rebind writes the same text to
        // the view again.
        @Override
        public void onChange() {
            // Inverse of vinNo
            //         is setVinNo((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = HeadTailTextView.getRightText(mboundView2);
            // localize variables for thread safety
            // vinNo
            java.lang.String vinNo = mVinNo;

            if ((FragCarDetailBindingImpl.this) != (null)) {
                setVinNo(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener mboundView4rightTextAttrChanged = new InverseBindingListener() {
        // Same round trip for mboundView4: edited right text goes into setLicenseNo and sets dirty
        // bit 0x10.
        @Override
        public void onChange() {
            // Inverse of licenseNo
            //         is setLicenseNo((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = HeadTailTextView.getRightText(mboundView4);
            // localize variables for thread safety
            // licenseNo
            java.lang.String licenseNo = mLicenseNo;

            if ((FragCarDetailBindingImpl.this) != (null)) {
                setLicenseNo(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener txtPurchaseDaterightTextAttrChanged = new InverseBindingListener() {
        // Same round trip for txtPurchaseDate: edited text goes into setPurchaseDate and sets
        // dirty bit 0x20.
        @Override
        public void onChange() {
            // Inverse of purchaseDate
            //         is setPurchaseDate((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = HeadTailTextView.getRightText(txtPurchaseDate);
            // localize variables for thread safety
            // purchaseDate
            java.lang.String purchaseDate = mPurchaseDate;

            if ((FragCarDetailBindingImpl.this) != (null)) {
                setPurchaseDate(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener venrightTextAttrChanged = new InverseBindingListener() {
        // Same round trip for the ven row: edited text goes into setVenNo and sets dirty bit 0x2.
        @Override
        public void onChange() {
            // Inverse of venNo
            //         is setVenNo((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = HeadTailTextView.getRightText(ven);
            // localize variables for thread safety
            // venNo
            java.lang.String venNo = mVenNo;

            if ((FragCarDetailBindingImpl.this) != (null)) {
                setVenNo(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills a 13-slot array (indexes 0 to 12), using
     * sViewsWithIds for the slots it finds by id. The array then goes to the private constructor.
     */
    public FragCarDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragCarDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are passed by position, so their order must match the parameter order of the
        // superclass constructor.
        super(bindingComponent, root, 0
            , (com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView) bindings[5]
            , (com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView) bindings[3]
            );
        // setTag(null) clears the binding tags that mapBindings used to find each view, leaving
        // the view tags free for other code.
        this.idRecord.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.quariria.fawcar.digitalkey.base.widget.TextImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.txtDelete.setTag(null);
        this.txtPurchaseDate.setTag(null);
        this.ven.setTag(null);
        // Links the root view to this binding, so a later bind call on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback52 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 2);
        mCallback54 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 4);
        mCallback53 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 3);
        mCallback51 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 1);
        // Queues the first full refresh, so every view gets its starting value and its listeners
        // on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x100. Setting only this bit
                // therefore refreshes all views: for example, 0x110 & 0x100 is non-zero, so the
                // license text is rewritten. The assignment replaces any pending bits rather than
                // adding to them.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending; executeBindings resets the flags to 0
            // once it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps integer variable ids to the typed setters. A value of the wrong type throws
        // ClassCastException at the cast. An unknown id returns false and changes nothing.
        if (70 == variableId) {
            setVinNo((java.lang.String) variable);
        }
        else if (53 == variableId) {
            setVenNo((java.lang.String) variable);
        }
        else if (66 == variableId) {
            setShareStatus((java.lang.String) variable);
        }
        else if (95 == variableId) {
            setClickHandler((com.quariria.fawcar.digitalkey.business.garage.click.CarDetailClickHandler) variable);
        }
        else if (2 == variableId) {
            setLicenseNo((java.lang.String) variable);
        }
        else if (30 == variableId) {
            setPurchaseDate((java.lang.String) variable);
        }
        else if (68 == variableId) {
            setCarEntity((com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity) variable);
        }
        else if (36 == variableId) {
            setCarOwner((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVinNo(@Nullable java.lang.String VinNo) {
        // The value is stored first, then bit 0x1 is set under the same lock executeBindings uses
        // to read and clear the flags. Property 70 is announced, and a rebind is scheduled. The
        // view only changes when executeBindings runs.
        this.mVinNo = VinNo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setVenNo(@Nullable java.lang.String VenNo) {
        // Bit 0x2 drives the ven row's right text.
        this.mVenNo = VenNo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setShareStatus(@Nullable java.lang.String ShareStatus) {
        // Bit 0x4 drives idRecord's right text.
        this.mShareStatus = ShareStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.quariria.fawcar.digitalkey.business.garage.click.CarDetailClickHandler ClickHandler) {
        // No branch in executeBindings tests 0x8 on its own. The click callbacks read
        // mClickHandler at the moment of the tap, so a new handler applies to the next tap.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setLicenseNo(@Nullable java.lang.String LicenseNo) {
        // Bit 0x10 drives mboundView4's right text.
        this.mLicenseNo = LicenseNo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPurchaseDate(@Nullable java.lang.String PurchaseDate) {
        // Bit 0x20 drives txtPurchaseDate's right text.
        this.mPurchaseDate = PurchaseDate;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setCarEntity(@Nullable com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity CarEntity) {
        // Bit 0x40 is part of mask 0x140, which recomputes every owner-dependent visibility and
        // right-side resource.
        this.mCarEntity = CarEntity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setCarOwner(@Nullable java.lang.String CarOwner) {
        // Bit 0x80 drives mboundView1's text.
        this.mCarOwner = CarOwner;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass gets a local field count of 0, so there are no observed fields to react
        // to and the method returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A setter that runs during
            // this pass then sets fresh bits for the next pass instead of having them erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied into locals so one pass works from a single set of values, even
        // if a setter runs meanwhile.
        java.lang.String vinNo = mVinNo;
        java.lang.String venNo = mVenNo;
        java.lang.String shareStatus = mShareStatus;
        java.lang.String licenseNo = mLicenseNo;
        java.lang.String purchaseDate = mPurchaseDate;
        com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity carEntity = mCarEntity;
        java.lang.String carOwner = mCarOwner;
        // localize variables for thread safety
        boolean carEntityIsOwner = false;
        int txtDeleteAndroidItemsTxtDeleteCarEntityIsOwnerViewVISIBLEViewGONE = 0;
        int mboundView8AndroidItemsMboundView8CarEntityStatusEqual1ViewVISIBLEViewGONE = 0;
        java.lang.String carEntityStatus = null;
        boolean carEntityStatusEqual1 = false;

        // This block runs when the car entity changes or on a full refresh. A null entity leaves
        // carEntityIsOwner false, so the owner-only views become GONE.
        if ((dirtyFlags & 0x140L) != 0) {



                if (carEntity != null) {
                    // read carEntity.isOwner()
                    carEntityIsOwner = carEntity.isOwner();
                }
            if((dirtyFlags & 0x140L) != 0) {
                if(carEntityIsOwner) {
                        // Bits 0x1000/0x4000 or 0x800/0x2000 record which branch was taken. Bit
                        // 0x4000 gates the status read below, so the status is only read for an
                        // owner: an owner adds 0x5000, and the 0x4000 test then passes.
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


            // read carEntity.isOwner() ? View.VISIBLE : View.GONE
            txtDeleteAndroidItemsTxtDeleteCarEntityIsOwnerViewVISIBLEViewGONE = ((carEntityIsOwner) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // This block is only entered when the owner branch set 0x4000. "1".equals gives false for
        // a null entity or a null status.
        if ((dirtyFlags & 0x4000L) != 0) {



                if (carEntity != null) {
                    // read carEntity.getStatus()
                    carEntityStatus = carEntity.getStatus();
                }


                // read "1".equals(carEntity.getStatus())
                carEntityStatusEqual1 = ("1".equals(carEntityStatus));
            }
        // The result is equivalent to isOwner && "1".equals(status), which the comment on the
        // visibility line below spells out.
        if((dirtyFlags & 0x140L) != 0) {
            // the status only counts for the owner
            if(!carEntityIsOwner) {
                    carEntityStatusEqual1 = false;
            }
        }
        if((dirtyFlags & 0x140L) != 0) {
            if(carEntityStatusEqual1) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        // For example, an owner with status "1" makes mboundView7 and mboundView8 VISIBLE. An
        // owner with status "2", or any non-owner, makes them GONE.
        if((dirtyFlags & 0x140L) != 0) {
            // read (carEntity.isOwner() && "1".equals(carEntity.getStatus())) ? View.VISIBLE : View.GONE
            mboundView8AndroidItemsMboundView8CarEntityStatusEqual1ViewVISIBLEViewGONE = ((carEntityStatusEqual1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if (((dirtyFlags & 0x140L) != 0)) {
            // One owner flag controls the right-side resource on three rows and the visibility of
            // txtDelete, so all four change together.
            HeadTailTextView.setRightResShown(this.mboundView4, carEntityIsOwner);
            this.mboundView7.setVisibility(mboundView8AndroidItemsMboundView8CarEntityStatusEqual1ViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(mboundView8AndroidItemsMboundView8CarEntityStatusEqual1ViewVISIBLEViewGONE);
            this.txtDelete.setVisibility(txtDeleteAndroidItemsTxtDeleteCarEntityIsOwnerViewVISIBLEViewGONE);
            HeadTailTextView.setRightResShown(this.txtPurchaseDate, carEntityIsOwner);
            HeadTailTextView.setRightResShown(this.ven, carEntityIsOwner);
        }
        // The share status is refreshed when bit 0x4 is set or on a full refresh.
        if ((dirtyFlags & 0x104L) != 0) {

            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.setRightText(this.idRecord, shareStatus);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, carOwner);
        }
        // Listeners are attached only on a full refresh, because the callback fields never change.
        // mboundView2 gets a text-change listener but no click listener.
        if ((dirtyFlags & 0x100L) != 0) {

            this.idRecord.setOnClickListener(mCallback53);
            HeadTailTextView.rightTextAttrChanged(this.mboundView2, mboundView2rightTextAttrChanged);
            this.mboundView4.setOnClickListener(mCallback52);
            HeadTailTextView.rightTextAttrChanged(this.mboundView4, mboundView4rightTextAttrChanged);
            this.mboundView8.setOnClickListener(mCallback54);
            HeadTailTextView.rightTextAttrChanged(this.txtPurchaseDate, txtPurchaseDaterightTextAttrChanged);
            this.ven.setOnClickListener(mCallback51);
            HeadTailTextView.rightTextAttrChanged(this.ven, venrightTextAttrChanged);
        }
        // The license text is refreshed when bit 0x10 is set or on a full refresh.
        if ((dirtyFlags & 0x110L) != 0) {

            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.setRightText(this.mboundView4, licenseNo);
        }
        // The purchase date text is refreshed when bit 0x20 is set or on a full refresh.
        if ((dirtyFlags & 0x120L) != 0) {

            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.setRightText(this.txtPurchaseDate, purchaseDate);
        }
        // The VIN text is refreshed when bit 0x1 is set or on a full refresh.
        if ((dirtyFlags & 0x101L) != 0) {

            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.setRightText(this.mboundView2, vinNo);
        }
        // The ven text is refreshed when bit 0x2 is set or on a full refresh.
        if ((dirtyFlags & 0x102L) != 0) {

            com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView.setRightText(this.ven, venNo);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // carEntity != null
        boolean carEntityJavaLangObjectNull = false;
        // mClickHandler
        com.quariria.fawcar.digitalkey.business.garage.click.CarDetailClickHandler mClickHandler = this.mClickHandler;
        // mClickHandler != null
        boolean mClickHandlerJavaLangObjectNull = false;
        // carEntity.isOwner()
        boolean carEntityIsOwner = false;
        // carEntity
        com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity carEntity = mCarEntity;


        // Routes a tap by its callback id, reading the handler and entity at tap time. Ids outside
        // 1 to 4 do nothing.
        switch(sourceId) {
            case 3: {

                // A null handler makes the tap a no-op. Otherwise showSharedList receives the
                // current entity, which may be null.
                mClickHandlerJavaLangObjectNull = (mClickHandler) != (null);
                if (mClickHandlerJavaLangObjectNull) {



                    mClickHandler.showSharedList(carEntity);
                }
                break;
            }
            case 4: {

                // This tap opens the settings through the handler and does not depend on the
                // entity.
                mClickHandlerJavaLangObjectNull = (mClickHandler) != (null);
                if (mClickHandlerJavaLangObjectNull) {


                    mClickHandler.showBleSetting();
                }
                break;
            }
            case 1: {

                carEntityJavaLangObjectNull = (carEntity) != (null);
                if (carEntityJavaLangObjectNull) {

                    // read carEntity.isOwner()
                    carEntityIsOwner = carEntity.isOwner();
                }

                mClickHandlerJavaLangObjectNull = (mClickHandler) != (null);
                // All three checks must hold. For example, a non-owner's tap on the ven row, or
                // any tap while the entity is null, does nothing.
                if ((carEntityJavaLangObjectNull) && ((carEntityIsOwner) && (mClickHandlerJavaLangObjectNull))) {

                    mClickHandler.showModifyVenFragment(carEntity);
                }
                break;
            }
            case 2: {

                carEntityJavaLangObjectNull = (carEntity) != (null);
                if (carEntityJavaLangObjectNull) {

                    // read carEntity.isOwner()
                    carEntityIsOwner = carEntity.isOwner();
                }

                mClickHandlerJavaLangObjectNull = (mClickHandler) != (null);
                // Same checks as the ven row: only an owner with a handler set reaches
                // showModifyLicenseFragment.
                if ((carEntityJavaLangObjectNull) && ((carEntityIsOwner) && (mClickHandlerJavaLangObjectNull))) {

                    mClickHandler.showModifyLicenseFragment(carEntity);
                }
                break;
            }
        }
    }

}
