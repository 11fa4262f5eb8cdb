/*
 * Binds a layout with two TextImageView rows and a title bar to two Boolean flags and a click
 * handler. Each setter stores its value, ORs a bit into mDirtyFlags, notifies its property id and
 * requests a rebind. executeBindings then takes and clears those bits under the lock and updates
 * only the views whose bits were set. A true flag shows the blue hook drawable on the right of its
 * row; false or null removes it. Clicks on either row pass through an OnClickListener wrapper to
 * _internalCallbackOnClick, which hands that row's view id to the current handler if one is set.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.generated.callback.OnClickListener;

public class FragSharedSettingBindingImpl extends FragSharedSettingBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback7;
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Bits: 0x1 allDoor, 0x2 allSelect, 0x4 click handler, 0x8 full rebind from invalidateAll.
     * Bits 0x10 to 0x80 are only ever set on the local copy inside executeBindings. The start
     * value of -1 marks every bit as pending until the constructor's invalidateAll replaces it
     * with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragSharedSettingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: root, the two rows and the title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragSharedSettingBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.quariria.fawcar.digitalkey.base.widget.TextImageView) bindings[2]
                , (com.quariria.fawcar.digitalkey.base.widget.TextImageView) bindings[1]
                , (com.quariria.fawcar.digitalkey.base.widget.TitleBarView) bindings[3]
        );
        this.idAll.setTag(null);
        this.idAllDoor.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The mapped views have their tags cleared, and setRootTag associates this binding with
        // root.
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        mCallback8 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending single bits are dropped. That loses
            // nothing, because each mask tested in executeBindings (0x9, 0xa, 0x8) includes 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the full-rebind bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false and leaves the binding unchanged; a value of the wrong type
        // throws ClassCastException at the cast.
        if (55 == variableId) {
            setAllDoor((java.lang.Boolean) variable);
        } else if (72 == variableId) {
            setAllSelect((java.lang.Boolean) variable);
        } else if (95 == variableId) {
            setClickHandler((com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAllDoor(@Nullable java.lang.Boolean AllDoor) {
        this.mAllDoor = AllDoor;
        synchronized (this) {
            // Only the flag update is under the lock; the field itself is written just before it,
            // and the next executeBindings reads the latest value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setAllSelect(@Nullable java.lang.Boolean AllSelect) {
        this.mAllSelect = AllSelect;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // executeBindings never tests bit 0x4. The handler is read when a click arrives, so a
            // new handler takes effect without any view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so a setter that runs during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean allDoor = mAllDoor;
        java.lang.Boolean allSelect = mAllSelect;
        Drawable allDoorDrawable = null;
        Drawable allSelectDrawable = null;

        // 0x9 is the allDoor bit 0x1 plus the full-rebind bit 0x8. safeUnbox turns null into
        // false. For example, setAllDoor(true) sets 0x1, 0x1 & 0x9 is non-zero, and the hook
        // drawable is loaded. setAllDoor(null) unboxes to false, so the drawable stays null.
        if ((dirtyFlags & 0x9L) != 0) {
            boolean allDoorUnboxed = safeUnbox(allDoor);
            // The 0x20 and 0x10 bits mark which branch was taken, on the local copy only; nothing
            // later reads them.
            dirtyFlags |= allDoorUnboxed ? 0x20L : 0x10L;
            // check mark only when every door is selected
            if (allDoorUnboxed) {
                allDoorDrawable = getDrawableFromResource(this.idAllDoor, R.drawable.icon_hook_blue);
            }
        }
        // 0xa is the allSelect bit 0x2 plus 0x8; the same null and false rules apply to the idAll
        // row.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean allSelectUnboxed = safeUnbox(allSelect);
            dirtyFlags |= allSelectUnboxed ? 0x80L : 0x40L;
            if (allSelectUnboxed) {
                allSelectDrawable = getDrawableFromResource(this.idAll, R.drawable.icon_hook_blue);
            }
        }
        // The listeners are attached only on a full rebind, because the wrappers are final and
        // never change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.idAll.setOnClickListener(mCallback8);
            this.idAllDoor.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null drawable is passed through when the flag is false or null, which clears any
            // hook shown before.
            com.quariria.fawcar.digitalkey.base.widget.TextImageView.setRightImg(this.idAll, allSelectDrawable);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.quariria.fawcar.digitalkey.base.widget.TextImageView.setRightImg(this.idAllDoor, allDoorDrawable);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener wrapper; the handler receives the
        // layout id of the clicked row, not the View.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler = mClickHandler;
                // The handler is read once into a local, so a concurrent setClickHandler(null)
                // cannot clear it between the check and the call. With no handler the click is
                // ignored.
                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(com.quariria.fawcar.digitalkey.R.id.id_all_door);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler clickHandler = mClickHandler;
                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(com.quariria.fawcar.digitalkey.R.id.id_all);
                }
                break;
            }
        }
    }
}
