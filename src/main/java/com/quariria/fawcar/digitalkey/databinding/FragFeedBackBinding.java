/*
 * Declares the feedback layout's binding surface: the editFeed input and titleBar views, plus two
 * nullable string variables, feedContent and lengthText. Their setters are abstract and left to an
 * implementing class. The static inflate and bind methods delegate to ViewDataBinding with the
 * frag_feed_back layout id. Overloads without a component use DataBindingUtil's default one, and
 * those taking an Object component are deprecated.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;

public abstract class FragFeedBackBinding extends ViewDataBinding {
    @NonNull
    public final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText editFeed;
    @NonNull
    public final com.quariria.fawcar.digitalkey.base.widget.TitleBarView titleBar;
    // variables
    @Nullable
    protected java.lang.String mFeedContent;
    @Nullable
    protected java.lang.String mLengthText;

    /**
     * Both views arrive already looked up from the inflated layout, and _localFieldCount is passed
     * straight to ViewDataBinding.
     */
    protected FragFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText editFeed
        , com.quariria.fawcar.digitalkey.base.widget.TitleBarView titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editFeed = editFeed;
        this.titleBar = titleBar;
    }

    @Nullable
    public java.lang.String getFeedContent() {
        return mFeedContent;
    }

    /**
     * Implemented by the concrete binding. The matching getter only returns the protected field.
     */
    public abstract void setFeedContent(@Nullable java.lang.String FeedContent);
    @Nullable
    public java.lang.String getLengthText() {
        return mLengthText;
    }

    public abstract void setLengthText(@Nullable java.lang.String LengthText);

    @NonNull
    public static FragFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless the app registered one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent view and does not attach the result.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragFeedBackBinding bind(@NonNull View view) {
        // Binds a view tree that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflation ends here, with the fixed frag_feed_back layout id.
        return ViewDataBinding.<FragFeedBackBinding>inflateInternal(inflater, R.layout.frag_feed_back, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragFeedBackBinding>inflateInternal(inflater, R.layout.frag_feed_back, null, false, component);
    }

    @NonNull
    @Deprecated
    public static FragFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
        return ViewDataBinding.<FragFeedBackBinding>bind(component, view, R.layout.frag_feed_back);
    }
}
