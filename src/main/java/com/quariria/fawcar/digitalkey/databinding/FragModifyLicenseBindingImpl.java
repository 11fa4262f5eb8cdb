/*
 * Binds the modify-license layout with the Android data binding library, holding three variables:
 * rightBtnEnable, license and clickHandler. Each setter stores its value, sets its bit in
 * mDirtyFlags and asks the library for a rebind. When that rebind runs, executeBindings copies and
 * clears the bits under the lock, then updates only the views whose bits are set. Text typed in
 * the field flows back into license through an inverse listener. Clicks on btnChange and
 * layoutLicense reach the click handler through the OnClickListener source ids 2 and 1.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.generated.callback.OnClickListener;

public class FragModifyLicenseBindingImpl extends FragModifyLicenseBinding implements com.quariria.fawcar.digitalkey.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go in slots 5 to 14 of the bindings array. Slots 0 to 4 hold the views
        // that carry bindings, and the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_license_0, 5);
        sViewsWithIds.put(R.id.txt_license_1, 6);
        sViewsWithIds.put(R.id.txt_license_2, 7);
        sViewsWithIds.put(R.id.txt_license_3, 8);
        sViewsWithIds.put(R.id.txt_license_4, 9);
        sViewsWithIds.put(R.id.txt_license_5, 10);
        sViewsWithIds.put(R.id.txt_license_6, 11);
        sViewsWithIds.put(R.id.space_license_7, 12);
        sViewsWithIds.put(R.id.txt_license_7, 13);
        sViewsWithIds.put(R.id.txt_change, 14);
    }
    /**
     * Bits are 0x1 for rightBtnEnable, 0x2 for license, 0x4 for clickHandler and 0x8 for a full
     * refresh. The field starts as all ones, but invalidateAll in the constructor replaces it with
     * 0x8 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback24;

    public FragModifyLicenseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array, covering slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragModifyLicenseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Space) bindings[12]
            , (com.quariria.fawcar.digitalkey.base.widget.TitleBarView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags the library used to locate each bound view once the view has been mapped
        // into its slot.
        this.btnChange.setTag(null);
        this.edit.setTag(null);
        this.layoutLicense.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 2);
        mCallback24 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced. 0x8 alone still updates
                // every view because each mask tested in executeBindings (0x9, 0x8, 0xa) includes
                // it.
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
        // Any id other than these three returns false, telling the caller this binding has no such
        // variable. A value of the wrong type for a matched id fails the cast.
        if (116 == variableId) {
            setRightBtnEnable((java.lang.Boolean) variable);
        }
        else if (82 == variableId) {
            setLicense((java.lang.String) variable);
        }
        else if (95 == variableId) {
            setClickHandler((com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRightBtnEnable(java.lang.Boolean RightBtnEnable) {
        this.mRightBtnEnable = RightBtnEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding first, then schedules executeBindings instead of
        // updating views directly.
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    @Override
    public void setLicense(java.lang.String License) {
        this.mLicense = License;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No mask in executeBindings tests 0x4 on its own. The handler is read when a click
            // arrives, in _internalCallbackOnClick.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter running during this pass sets fresh
        // bits, and the next pass applies them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean rightBtnEnable = mRightBtnEnable;
        java.lang.String license = mLicense;
        boolean rightBtnEnableBoolean = false;

        // 0x9 is rightBtnEnable (0x1) or a full refresh (0x8). A null rightBtnEnable leaves
        // rightBtnEnableBoolean false, so the title bar's right button is disabled.
        if ((dirtyFlags & 0x9L) != 0) {
                if
                
                (rightBtnEnable != null) {
                    // read rightBtnEnable
                    rightBtnEnableBoolean = rightBtnEnable;
                }
        }
        // Runs only on a full refresh, so the click listeners and the text watcher are attached
        // once rather than on every license change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnChange.setOnClickListener(mCallback25);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edit, null, null, null, editandroidTextAttrChanged);
            this.layoutLicense.setOnClickListener(mCallback24);
        }
        // 0xa is license (0x2) or a full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edit, license);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.quariria.fawcar.digitalkey.base.widget.TitleBarView.setRightEnabled(this.titleBar, rightBtnEnableBoolean);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean clickHandlerJavaLangObjectNull = false;
        // com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler
        com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler = mClickHandler;

        // The handler field is read once into a local before the switch. If it is null, the click
        // does nothing.
        switch(sourceId) {
            case 2:
                // isolate clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    // Passes the view's resource id, so a single handler can tell the two
                    // clickable views apart.
                    clickHandler.onClick(com.quariria.fawcar.digitalkey.R.id.btn_change);
                }
                break;
            case 1:
                // isolate clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(com.quariria.fawcar.digitalkey.R.id.layout_license);
                }
                break;
        }
    }
    // Listeners
    private InverseBindingListener editandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of license
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edit);
            // Each text change calls setLicense, which sets bit 0x2 and schedules a rebind,
            // keeping mLicense in step with what the field shows.
            setLicense(callbackArg_0);
        }
    };
}
