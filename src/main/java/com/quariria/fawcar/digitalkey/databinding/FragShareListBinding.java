/*
 * Declares the view-binding contract for the frag_share_list layout. It holds the loading layout,
 * recycler view and title bar as public final views. It also holds an isOwner variable, which only
 * the implementing class can set. The static inflate and bind methods resolve to ViewDataBinding
 * with this layout's resource id, so the concrete binding is picked from that id.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;
import com.quariria.library.recycler.BaseRecyclerView;
import com.quariria.library.widget.loadinglayout.LoadingLayout;

public abstract class FragShareListBinding extends ViewDataBinding {
    @NonNull
    public final LoadingLayout loading;
    @NonNull
    public final BaseRecyclerView recyclerView;
    @NonNull
    public final TitleBarView titleBar;
    /**
     * Written only by the implementing class's setIsOwner; getIsOwner returns it as it stands,
     * including null.
     */
    @Bindable
    protected Boolean mIsOwner;

    /**
     * The views arrive already resolved by the subclass, which casts them out of the mapped
     * bindings array.
     */
    protected FragShareListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LoadingLayout loading
            , BaseRecyclerView recyclerView
            , TitleBarView titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @NonNull
    public static FragShareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overloads that take a component are marked
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragShareListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragShareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The R.layout.frag_share_list id is what makes inflateInternal produce this binding type;
        // a layout without bindings would not cast.
        return ViewDataBinding.<FragShareListBinding>inflateInternal(inflater, R.layout.frag_share_list, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragShareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the inflated root is not attached anywhere.
        return ViewDataBinding.<FragShareListBinding>inflateInternal(inflater, R.layout.frag_share_list, null, false, bindingComponent);
    }

    @NonNull
    public static FragShareListBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragShareListBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Binds an already inflated view rather than inflating a new one; the cast assumes root
        // came from frag_share_list.
        return (FragShareListBinding) bind(bindingComponent, root, R.layout.frag_share_list);
    }

    public abstract void setIsOwner(@Nullable Boolean isOwner);

    @Nullable
    public Boolean getIsOwner() {
        return mIsOwner;
    }

}
