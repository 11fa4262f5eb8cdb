/*
 * Refreshes the version screen through a bit mask that records which of the two strings changed,
 * then copies only those strings into their TextViews when executeBindings runs. Each setter
 * stores its value, sets its bit, notifies observers and requests a rebind. invalidateAll sets a
 * separate bit that forces both views to refresh. The mask is only read or changed inside
 * synchronized blocks on this instance.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.TextTextView;

public class ActivityVersionBindingImpl extends ActivityVersionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Maps the two views found by id to their slots in the bindings array, with img_logo at 3 and
    // version_update at 4. Slots 0 to 2 hold the root, txtVersion and txtEnv.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_logo, 3);
    sViewsWithIds.put(R.id.version_update, 4);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ActivityVersionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Looks up 5 views under root into an array, which the private constructor unpacks by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextTextView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Tags are cleared on the root and on the two text views that receive bound values. imgLogo
    // and versionUpdate are left as they are.
    this.mboundView0.setTag(null);
    this.txtEnv.setTag(null);
    this.txtVersion.setTag(null);
    setRootTag(root);
    // Schedules the first full refresh, so both texts get set once the pending rebind runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial -1, which has every bit set, with the full-refresh bit alone.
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

  /**
   * Routes id 20 to setVersion and id 106 to setEnv, the same ids those setters pass to
   * notifyPropertyChanged. Any other id returns false and changes nothing. A value that is not a
   * String throws ClassCastException.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (20 == variableId) {
      setVersion((String) variable);
    }
    else if (106 == variableId) {
      setEnv((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setEnv(@Nullable String Env) {
    this.mEnv = Env;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(106);
    super.requestRebind();
  }
  public void setVersion(@Nullable String Version) {
    this.mVersion = Version;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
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
      // Copies and clears the mask in one locked step. A setter that runs after this point sets
      // its bit again and triggers another pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String version = mVersion;
    String env = mEnv;

    // env changed or full rebind
    if ((dirtyFlags & 0x6L) != 0) {
      // Mask 0x6 covers env plus a full refresh. After setEnv alone the mask is 0x2, so txtEnv is
      // updated here. Because 0x2 & 0x5 is 0, txtVersion is skipped below.
      TextViewBindingAdapter.setText(this.txtEnv, env);
    }
    // version changed or full rebind
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.txtVersion, version);
    }
  }
  /* flag mapping
      flag 0 (0x1L): version
    flag 1 (0x2L): env
    flag 2 (0x4L): null
    flag mapping end*/
}
