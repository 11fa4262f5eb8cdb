/*
 * Declares the view references and bound values for the car registration layout
 * R.layout.frag_register_car, along with static factories that inflate or bind that layout.
 * Callers get an instance from inflate or bind, then push values through the abstract setters. The
 * implementing subclass stores each value in the matching protected field and refreshes the views;
 * the getters here read those fields back. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which do the actual work.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;
import com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;

public abstract class FragRegisterCarBinding extends ViewDataBinding {
  public final HeadTailTextView buyCarTime;

  public final NoMenuEditText editVin;

  public final FrameLayout flayoutTakePicture;

  public final HeadTailTextView idLicence;

  public final ImageView imgDrivingLicense;

  public final NestedScrollView scrollView;

  public final TitleBarView titleBar;

  /**
   * Backing fields for the six bound variables, written by the implementing subclass in its
   * setters; until a setter runs, the matching getter returns null.
   */
  protected String mCards;

  protected BaseClickHandler mClickHandler;

  protected Boolean mHasSelected;

  protected String mTimes;

  protected String mVen;

  protected String mVin;

  /**
   * Receives the views the subclass has already located and keeps them as public final references;
   * _localFieldCount is handed to the base class unchanged.
   */
  protected FragRegisterCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadTailTextView buyCarTime, NoMenuEditText editVin, FrameLayout flayoutTakePicture,
      HeadTailTextView idLicence, ImageView imgDrivingLicense, NestedScrollView scrollView,
      TitleBarView titleBar) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.buyCarTime = buyCarTime;
    this.editVin = editVin;
    this.flayoutTakePicture = flayoutTakePicture;
    this.idLicence = idLicence;
    this.imgDrivingLicense = imgDrivingLicense;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  public abstract void setCards(String card);

  public String getCards() {
    return this.mCards;
  }

  public abstract void setClickHandler(BaseClickHandler clickHandler);

  public BaseClickHandler getClickHandler() {
    return this.mClickHandler;
  }

  public abstract void setHasSelected(Boolean hasSelected);

  public Boolean getHasSelected() {
    return this.mHasSelected;
  }

  public abstract void setTimes(String times);

  public String getTimes() {
    return this.mTimes;
  }

  public abstract void setVen(String ven);

  public String getVen() {
    return this.mVen;
  }

  public abstract void setVin(String vin);

  public String getVin() {
    return this.mVin;
  }

  /**
   * Uses the default component; attachToRoot decides whether the new root is added to viewGroup or
   * only uses it for layout parameters.
   */
  public static FragRegisterCarBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached: the overload it calls passes a null parent and attachToRoot false.
   */
  public static FragRegisterCarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragRegisterCarBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
    return ((FragRegisterCarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_register_car, viewGroup, attachToRoot, component));
  }

  @Deprecated
  public static FragRegisterCarBinding inflate(LayoutInflater inflater, Object component) {
    return ((FragRegisterCarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_register_car, null, false, component));
  }

  /**
   * Binds a view already inflated from frag_register_car, using the default component.
   */
  public static FragRegisterCarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragRegisterCarBinding bind(View view, Object component) {
    return ((FragRegisterCarBinding)ViewDataBinding.bind(component, view, R.layout.frag_register_car));
  }
}
