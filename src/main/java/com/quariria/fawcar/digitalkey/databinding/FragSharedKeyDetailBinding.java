/*
 * Declares the binding for the shared-key detail layout. It holds five HeadTailTextView references
 * taken from the layout and three bindable values whose abstract setters an implementation must
 * supply. Static factories inflate or bind the frag_shared_key_detail layout. The getters return
 * only what the setters stored, so each one reads null until its value is set.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;
import com.quariria.fawcar.digitalkey.datasource.network.entity.SharedKeyEntity;

public abstract class FragSharedKeyDetailBinding extends ViewDataBinding {
    public final HeadTailTextView viewKeyStatus;
    public final HeadTailTextView viewKpre;
    public final HeadTailTextView viewLicense;
    public final HeadTailTextView viewReceiveMobile;
    public final HeadTailTextView viewReceiveName;
    /**
     * These fields are written by the implementing setters and read back by the getters below and
     * by the rebind pass.
     */
    protected SharedKeyEntity mKeyEntity;
    protected Boolean mIsOwner;
    protected String mMark;

    protected FragSharedKeyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeadTailTextView viewKeyStatus
        , HeadTailTextView viewKpre
        , HeadTailTextView viewLicense
        , HeadTailTextView viewReceiveMobile
        , HeadTailTextView viewReceiveName
        ) {
        // _localFieldCount tells the base class how many observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.viewKeyStatus = viewKeyStatus;
        this.viewKpre = viewKpre;
        this.viewLicense = viewLicense;
        this.viewReceiveMobile = viewReceiveMobile;
        this.viewReceiveName = viewReceiveName;
    }

    /**
     * An implementation must store the value and schedule a rebind for the views to show it.
     */
    public abstract void setKeyEntity(SharedKeyEntity KeyEntity);
    public SharedKeyEntity getKeyEntity() {
        return mKeyEntity;
    }

    public abstract void setIsOwner(Boolean IsOwner);
    public Boolean getIsOwner() {
        return mIsOwner;
    }

    public abstract void setMark(String Mark);
    public String getMark() {
        return mMark;
    }

    /**
     * Uses the default DataBindingComponent; attachToRoot has the usual LayoutInflater meaning.
     */
    public static FragSharedKeyDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragSharedKeyDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragSharedKeyDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_shared_key_detail, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the new view is never attached.
     */
    public static FragSharedKeyDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragSharedKeyDetailBinding inflate(LayoutInflater inflater, Object component) {
        return (FragSharedKeyDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_shared_key_detail, null, false, component);
    }


    /**
     * Wraps a view that is already inflated from frag_shared_key_detail instead of inflating a new
     * one.
     */
    public static FragSharedKeyDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragSharedKeyDetailBinding bind(View view, Object component) {
        return (FragSharedKeyDetailBinding)ViewDataBinding.bind(component, view, R.layout.frag_shared_key_detail);
    }
}
