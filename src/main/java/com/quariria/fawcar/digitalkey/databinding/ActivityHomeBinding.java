/*
 * Declares the typed handle for the home layout. Final fields expose its views and the included
 * tab bar's own binding. Protected fields hold the four bound variables, which the concrete
 * subclass writes and the public getters read back. Static inflate and bind methods create the
 * binding for R.layout.activity_home or attach it to an existing view, casting the result of the
 * shared data binding entry points.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.library.widget.FragmentTabHost;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  public final FrameLayout pairLayout;

  public final FrameLayout root;

  public final FrameLayout tabContent;

  public final FragmentTabHost tabHost;

  /**
   * A nested binding for the included tab layout rather than a view; it keeps its own variables
   * and its own pending work.
   */
  public final ViewHomeActivityTabHostBinding tabIndex;

  protected String mPairCode;

  protected Boolean mShowPairCode;

  protected String mActionDescription;

  protected BaseClickHandler mClickHandler;

  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout pairLayout, FrameLayout root, FrameLayout tabContent, FragmentTabHost tabHost,
      ViewHomeActivityTabHostBinding tabIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pairLayout = pairLayout;
    this.root = root;
    this.tabContent = tabContent;
    this.tabHost = tabHost;
    this.tabIndex = tabIndex;
    // Registers this binding as the container of the included tab binding, so the two are handled
    // as one unit from here on.
    setContainedBinding(this.tabIndex);
  }

  public abstract void setPairCode(String pairCode);

  public String getPairCode() {
    return mPairCode;
  }

  public abstract void setShowPairCode(Boolean showPairCode);

  public Boolean getShowPairCode() {
    return mShowPairCode;
  }

  public abstract void setActionDescription(String actionDescription);

  public String getActionDescription() {
    return mActionDescription;
  }

  public abstract void setClickHandler(BaseClickHandler clickHandler);

  public BaseClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * Inflates with no parent and no attachment, using the default binding component; the caller
   * adds the returned root view where it is needed.
   */
  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivityHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityHomeBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivityHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(View view, Object component) {
    // Expects a view that was already inflated from the home layout; the cast relies on binding
    // against that layout id.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
