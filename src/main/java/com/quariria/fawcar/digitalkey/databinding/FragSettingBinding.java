/*
 * Holds typed handles to the frag_setting layout's three HeadTailTextView rows and its exit-login
 * text view, plus one bindable string, the cache size. The static inflate and bind methods give
 * the data binding runtime the layout resource and cast its result to this type. The subclass
 * implements setCacheSize, and getCacheSize returns whatever was last stored.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;

/**
 * Binding for the layout frag_setting.
 */
public abstract class FragSettingBinding extends ViewDataBinding {

    /**
     * The four views are set once in the constructor from the subclass's resolved bindings and
     * never reassigned.
     */
    @NonNull
    public final HeadTailTextView bleCalibration;

    @NonNull
    public final HeadTailTextView clearCache;

    @NonNull
    public final HeadTailTextView safeSetting;

    @NonNull
    public final TextView txtExitLogin;

    /**
     * Last value given to setCacheSize; getCacheSize returns it unchanged, null included.
     */
    protected String mCacheSize;

    /**
     * Argument order is calibration, cache, safety row, exit text, and the subclass must pass its
     * slots in that order.
     */
    protected FragSettingBinding(Object bindingComponent, View root, int localFieldCount, HeadTailTextView bleCalibration, HeadTailTextView clearCache, HeadTailTextView safeSetting, TextView txtExitLogin) {
        super(bindingComponent, root, localFieldCount);
        this.bleCalibration = bleCalibration;
        this.clearCache = clearCache;
        this.safeSetting = safeSetting;
        this.txtExitLogin = txtExitLogin;
    }

    @Nullable
    public String getCacheSize() {
        return mCacheSize;
    }

    public abstract void setCacheSize(@Nullable String cacheSize);

    @NonNull
    public static FragSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the same as the four-argument overload with
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Marked deprecated; the cast relies on frag_setting mapping to this type.
        return (FragSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view.
        return (FragSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_setting, null, false, bindingComponent);
    }

    public static FragSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from frag_setting.
        return (FragSettingBinding)bind(bindingComponent, view, R.layout.frag_setting);
    }
}
