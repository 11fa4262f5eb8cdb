/*
 * Declares the typed binding for the home tab host layout, holding final references to three tab
 * containers and three tab icons. Its static inflate and bind methods create a binding for
 * R.layout.view_home_activity_tab_host or attach one to an existing view. The non-deprecated
 * overloads forward to the deprecated ones with DataBindingUtil's default component.
 * ViewDataBinding builds the matching implementation and returns it as a ViewDataBinding, which is
 * cast to this type.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;

abstract public class ViewHomeActivityTabHostBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout tabCarControl;

    @NonNull
    public final RelativeLayout tabCarGarage;

    @NonNull
    public final ImageView tabDynamicIcon;

    @NonNull
    public final ImageView tabHomeIcon;

    @NonNull
    public final RelativeLayout tabMine;

    @NonNull
    public final ImageView tabResearchLibraryIcon;
    /**
     * Protected, so only subclasses can call it. It receives views already looked up from the
     * layout and stores them unchanged in final fields.
     */
    protected ViewHomeActivityTabHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout tabCarControl, RelativeLayout tabCarGarage, ImageView tabDynamicIcon,
            ImageView tabHomeIcon, RelativeLayout tabMine, ImageView tabResearchLibraryIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabCarControl = tabCarControl;
        this.tabCarGarage = tabCarGarage;
        this.tabDynamicIcon = tabDynamicIcon;
        this.tabHomeIcon = tabHomeIcon;
        this.tabMine = tabMine;
        this.tabResearchLibraryIcon = tabResearchLibraryIcon;
    }

    @NonNull
    public static ViewHomeActivityTabHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with a null root the view is
        // inflated standalone.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHomeActivityTabHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewHomeActivityTabHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewHomeActivityTabHostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_home_activity_tab_host, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ViewHomeActivityTabHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so no parent supplies layout parameters
        // for the root view.
        return (ViewHomeActivityTabHostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_home_activity_tab_host, null, false, bindingComponent);
    }

    public static ViewHomeActivityTabHostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewHomeActivityTabHostBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches a binding to an already inflated view; the cast holds only for a view inflated
        // from R.layout.view_home_activity_tab_host.
        return (ViewHomeActivityTabHostBinding)bind(bindingComponent, view, R.layout.view_home_activity_tab_host);
    }
}
