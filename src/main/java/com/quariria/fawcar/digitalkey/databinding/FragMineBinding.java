/*
 * Gives typed access to the frag_mine layout for the data binding library. Public final fields
 * hold the nine views that the layout gives ids. Protected fields hold the three bound variables:
 * click handler, new-message flag and mobile text. The setters are abstract, so a concrete
 * subclass stores each value and schedules the view update, while the getters here only return
 * what was last stored, which is null until set. The static inflate and bind factories pass the
 * layout id to ViewDataBinding, which builds the concrete instance that callers see through this
 * type.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;

public abstract class FragMineBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgChat;
    @NonNull
    public final HeadTailTextView llayoutAddAuthorize;
    @NonNull
    public final HeadTailTextView llayoutFeedBack;
    @NonNull
    public final HeadTailTextView llayoutHelpCenter;
    @NonNull
    public final HeadTailTextView llayoutSetting;
    @NonNull
    public final HeadTailTextView llayoutUserInfo;
    @NonNull
    public final HeadTailTextView llayoutVersionInfo;
    @NonNull
    public final TextView txtMobile;
    @NonNull
    public final TextView txtWelcome;
    /**
     * Stored by the concrete setter; null until setClickHandler is called.
     */
    protected BaseClickHandler mClickHandler;
    /**
     * Boxed, so it can be null as well as true or false; the concrete binding treats null as false
     * when it shows or hides the indicator.
     */
    protected Boolean mHasNewMsg;
    /**
     * Last value passed to setMobile; it is copied into txtMobile on the next binding pass.
     */
    protected String mMobile;

    /**
     * Receives views that the subclass has already found in the inflated hierarchy;
     * _localFieldCount goes unchanged to ViewDataBinding.
     */
    protected FragMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgChat, HeadTailTextView llayoutAddAuthorize, HeadTailTextView llayoutFeedBack
        , HeadTailTextView llayoutHelpCenter, HeadTailTextView llayoutSetting, HeadTailTextView llayoutUserInfo
        , HeadTailTextView llayoutVersionInfo, TextView txtMobile, TextView txtWelcome
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgChat = imgChat;
        this.llayoutAddAuthorize = llayoutAddAuthorize;
        this.llayoutFeedBack = llayoutFeedBack;
        this.llayoutHelpCenter = llayoutHelpCenter;
        this.llayoutSetting = llayoutSetting;
        this.llayoutUserInfo = llayoutUserInfo;
        this.llayoutVersionInfo = llayoutVersionInfo;
        this.txtMobile = txtMobile;
        this.txtWelcome = txtWelcome;
    }

    /**
     * The concrete binding keeps the handler for its click listeners; with null, those clicks do
     * nothing.
     */
    public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

    @Nullable
    public BaseClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setHasNewMsg(@Nullable Boolean hasNewMsg);

    @Nullable
    public Boolean getHasNewMsg() {
        return mHasNewMsg;
    }

    /**
     * The concrete binding pushes the value into txtMobile when the bindings next run.
     */
    public abstract void setMobile(@Nullable String mobile);

    @Nullable
    public String getMobile() {
        return mMobile;
    }

    @NonNull
    public static FragMineBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Passes the default DataBindingComponent set through DataBindingUtil, which may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static FragMineBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast holds only while R.layout.frag_mine is a data binding layout whose binding
        // class is this one.
        return (FragMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_mine, parent, attachToParent, component);
    }

    @Nullable
    @Deprecated
    public static FragMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_mine, null, false, component);
    }

    @NonNull
    public static FragMineBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static FragMineBinding bind(@NonNull View root, @Nullable Object component) {
        // Wraps a hierarchy already inflated from frag_mine instead of creating views; root must
        // come from that layout.
        return (FragMineBinding) bind(component, root, R.layout.frag_mine);
    }
}
