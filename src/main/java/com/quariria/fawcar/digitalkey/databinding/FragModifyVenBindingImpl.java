/*
 * Keeps venText in step with the text field in slot 2, in both directions. From venText it derives
 * whether imgClear is shown and whether the title bar's right button is enabled. setVenText sets
 * bit 0x1 and requests a rebind. executeBindings then shows the image and enables the button for
 * non-empty text, and sets GONE and disables the button for empty or null text. The field's text
 * watcher, attached on the full refresh, calls setVenText on each change.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;

public class FragModifyVenBindingImpl extends FragModifyVenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits are 0x1 for venText and 0x4 for a full refresh. 0x8 and 0x10 are set only on the local
     * copy in executeBindings, to record whether the text was empty.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView2;

    public FragModifyVenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 the title bar, 2 the text field and 3 the clear image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragModifyVenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.quariria.fawcar.digitalkey.base.widget.TitleBarView) bindings[1]
            );
        this.imgClear.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x5 check and the 0x4 check in executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (93 == variableId) {
            setVenText((java.lang.String) variable);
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
    public void setVenText(java.lang.String VenText) {
        this.mVenText = VenText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler ClickHandler) {
        // Unlike setVenText, this only stores the handler: it sets no dirty bit, sends no
        // notification and requests no rebind.
        this.mClickHandler = ClickHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String venText = mVenText;
        java.lang.Boolean venTextJavaLangStringLength0 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVenTextJavaLangStringLength0 = false;
        int venTextJavaLangStringLength0GetRoot = 0;
        int venTextJavaLangStringLength01 = 0;

        // 0x5 is venText or a full refresh. For example, "AB" has length 2, which gives true, sets
        // 0x10 and results in VISIBLE with the button enabled. "" or null has length 0, which sets
        // 0x8 and results in GONE with the button disabled.
        if ((dirtyFlags & 0x5L) != 0) {
                // read venText.length()
                if  (venText != null) {
                    venTextJavaLangStringLength01 = venText.length();
                }
                else
                {
                    venTextJavaLangStringLength01=0;
                }
                // read venText.length() > 0
                venTextJavaLangStringLength0 = ((venTextJavaLangStringLength01) > (0));
            if((dirtyFlags & 0x5L) != 0) {
                if(venTextJavaLangStringLength0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // safeUnbox turns the boxed Boolean into a primitive, with null becoming false.
                // The same primitive drives both the visibility and the title bar.
                androidxDatabindingViewDataBindingSafeUnboxVenTextJavaLangStringLength0 = androidx.databinding.ViewDataBinding.safeUnbox(venTextJavaLangStringLength0);
            // read androidx.databinding.ViewDataBinding.safeUnbox(venText.length() > 0) ? (View.VISIBLE) : (View.GONE)
            venTextJavaLangStringLength0GetRoot = ((androidxDatabindingViewDataBindingSafeUnboxVenTextJavaLangStringLength0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // GONE removes the image from the layout instead of leaving empty space where it was.
            this.imgClear.setVisibility(venTextJavaLangStringLength0GetRoot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, venText);
            com.quariria.fawcar.digitalkey.base.widget.TitleBarView.setRightEnabled(this.titleBar, androidxDatabindingViewDataBindingSafeUnboxVenTextJavaLangStringLength0);
        }
        // Attached only on a full refresh, so the watcher is not added again after each text
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
        }
    }
    // Listeners
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of venText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // Each change in the field calls setVenText, setting 0x1 and scheduling a rebind that
            // updates the clear image and the title bar.
            setVenText(callbackArg_0);
        }
    };
}
