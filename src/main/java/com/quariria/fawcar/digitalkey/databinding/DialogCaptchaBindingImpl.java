/*
 * Binds the captcha dialog and forwards clicks on its close image and its change-captcha text to
 * the bound BaseClickHandler, passing the id of the clicked view. Two click listeners are built
 * once in the constructor, each with its own source id, and attached to their views during the
 * first full refresh. On a click, _internalCallbackOnClick maps the source id back to a view id
 * and reads the handler at that moment. Because of this, replacing the handler later needs no
 * re-attachment. Dirty bits are read and changed under this instance's lock.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;

public class DialogCaptchaBindingImpl extends DialogCaptchaBinding implements com.quariria.fawcar.digitalkey.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Six views found by id fill slots 3 to 8. Slots 0 to 2 hold the root, imgCaptchaClose and
    // txtChangeCaptcha, the views that get click listeners.
    sViewsWithIds.put(R.id.img_captcha, 3);
    sViewsWithIds.put(R.id.edit, 4);
    sViewsWithIds.put(R.id.txt_code_0, 5);
    sViewsWithIds.put(R.id.txt_code_1, 6);
    sViewsWithIds.put(R.id.txt_code_2, 7);
    sViewsWithIds.put(R.id.txt_code_3, 8);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback27;
  @Nullable
  private final android.view.View.OnClickListener mCallback26;

  // dirty flag
  private long mDirtyFlags = -1L;

  public DialogCaptchaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the total slot count: the root, two click targets and six id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DialogCaptchaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (NoMenuEditText) bindings[4]
        , (ImageView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        );
    // The root and the two clickable views have their tags cleared. The id-mapped views are left
    // as they are.
    this.imgCaptchaClose.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.txtChangeCaptcha.setTag(null);
    setRootTag(root);
    // listeners
    mCallback27 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 2);
    mCallback26 = new com.quariria.fawcar.digitalkey.generated.callback.OnClickListener(this, 1);
    // This call must come after both listeners are built, because the full refresh it schedules
    // attaches them. Called earlier, a pass would set null listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (95 == variableId) {
      setClickHandler((BaseClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable BaseClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // Bit 0x1 is not tested in executeBindings, so the listeners are not re-attached. Clicks
      // still reach the new handler because the field is read at click time.
      mDirtyFlags |= 0x1L;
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are set only when the full-refresh bit 0x2 is present. The first pass after the
    // constructor attaches them, and a later setClickHandler, which sets only 0x1, leaves them in
    // place.
    if ((dirtyFlags & 0x2L) != 0) {
      this.imgCaptchaClose.setOnClickListener(mCallback26);
      this.txtChangeCaptcha.setOnClickListener(mCallback27);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Maps a listener's source id to the view id passed to the handler, with 2 giving
    // txt_change_captcha and 1 giving img_captcha_close. Any other source id falls through the
    // switch and does nothing.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        BaseClickHandler clickHandler = mClickHandler;


        // With no handler set, the click is dropped silently. The null test and the call both use
        // the same local reference, even if the field is replaced in between.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {




          clickHandler.onClick(R.id.txt_change_captcha);
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        BaseClickHandler clickHandler = mClickHandler;


        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {




          clickHandler.onClick(R.id.img_captcha_close);
        }
        break;
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): clickHandler
    flag 1 (0x2L): null
    flag mapping end*/
}
