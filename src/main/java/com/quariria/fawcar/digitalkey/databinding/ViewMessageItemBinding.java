/*
 * Declares the typed binding for a message list item, with five view references and three
 * variables: the message model, a delete-mode flag and a translation offset. The variable setters
 * are abstract and implemented by the generated subclass, and the getters here return whatever was
 * last stored. The static inflate and bind methods create a binding for R.layout.view_message_item
 * or attach one to an existing view. They forward to ViewDataBinding with DataBindingUtil's
 * default component unless a component is passed.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.business.message.model.MessageModel;

abstract public class ViewMessageItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final FrameLayout viewSelect;

    /**
     * Protected so the implementation's setters can assign these directly; each may hold null.
     */
    protected MessageModel mItemData;

    protected Boolean mShowDelete;

    protected Integer mTranslationX;
    /**
     * Called by the implementation with views already resolved from the layout. They are stored
     * unchanged and stay fixed for the binding's life.
     */
    protected ViewMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView txtContent, TextView txtTime, TextView txtTitle, View viewDivider, FrameLayout viewSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtContent = txtContent;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
        this.viewDivider = viewDivider;
        this.viewSelect = viewSelect;
    }
    /**
     * Implemented by the subclass, which decides whether the new value schedules a rebind.
     */
    public abstract void setItemData(@Nullable MessageModel itemData);
    @Nullable
    public MessageModel getItemData() {
        return mItemData;
    }

    public abstract void setShowDelete(@Nullable Boolean showDelete);
    @Nullable
    public Boolean getShowDelete() {
        return mShowDelete;
    }

    public abstract void setTranslationX(@Nullable Integer translationX);
    @Nullable
    public Integer getTranslationX() {
        return mTranslationX;
    }

    @NonNull
    public static ViewMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.view_message_item through ViewDataBinding, which creates the matching
        // binding and returns it as the base type cast here.
        return (ViewMessageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_message_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ViewMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewMessageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_message_item, null, false, bindingComponent);
    }

    public static ViewMessageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMessageItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches a binding to an existing view; the cast holds only for a view inflated from
        // R.layout.view_message_item.
        return (ViewMessageItemBinding)bind(bindingComponent, view, R.layout.view_message_item);
    }
}
