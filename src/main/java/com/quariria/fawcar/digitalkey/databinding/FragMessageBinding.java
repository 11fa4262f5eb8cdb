/*
 * Holds references to the message screen's delete frame, loading layout, recycler view, back icon,
 * delete-all text and edit text. It also stores two bound values, a click handler and an edit-mode
 * flag, whose setters are abstract and supplied by the concrete binding. The static inflate and
 * bind factories create that concrete binding for R.layout.frag_message through ViewDataBinding,
 * optionally with a supplied binding component.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.library.recycler.BaseRecyclerView;
import com.quariria.library.widget.loadinglayout.LoadingLayout;

/**
 * 消息
 */
public abstract class FragMessageBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flayoutDelete;
    @NonNull
    public final LoadingLayout loading;
    @NonNull
    public final BaseRecyclerView recyclerView;
    @NonNull
    public final ImageView txtBack;
    @NonNull
    public final TextView txtDeleteAll;
    @NonNull
    public final TextView txtEdit;
    protected BaseClickHandler mClickHandler;
    protected Boolean mEditModel;

    /**
     * Only stores the view references; _localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected FragMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 FrameLayout flayoutDelete, LoadingLayout loading, BaseRecyclerView recyclerView,
                                 ImageView txtBack, TextView txtDeleteAll, TextView txtEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flayoutDelete = flayoutDelete;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.txtBack = txtBack;
        this.txtDeleteAll = txtDeleteAll;
        this.txtEdit = txtEdit;
    }

    @NonNull
    public static FragMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default binding component DataBindingUtil currently holds, which may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal looks up the binding class registered for frag_message and returns an
        // instance of it, which is why the cast to this type holds.
        return (FragMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_message, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_message, null, false, component);
    }

    @Deprecated
    public static FragMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view tree that was inflated from frag_message rather than inflating a
        // new one.
        return (FragMessageBinding) ViewDataBinding.bind(component, view, R.layout.frag_message);
    }

    public BaseClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setClickHandler(@Nullable BaseClickHandler clickHandler);

    /**
     * Null until setEditModel stores a value; the concrete binding unboxes null as false, which
     * means not in edit mode.
     */
    public Boolean getEditModel() {
        return mEditModel;
    }

    public abstract void setEditModel(@Nullable Boolean editModel);
}
