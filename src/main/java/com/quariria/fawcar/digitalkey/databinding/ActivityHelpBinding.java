/*
 * Exposes the help screen's four TextImageView entries from activity_help as typed fields:
 * instruction, problem, agreement and privacy policy. It also provides factory methods that
 * inflate or bind that layout. No bindable variables are declared, so the content and click
 * handling of these entries are set up by whoever holds the binding. The overloads without a
 * component forward DataBindingUtil's default component to the versions that call inflateInternal
 * or bind and cast the result to this type.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.TextImageView;

public abstract class ActivityHelpBinding extends ViewDataBinding {

    @NonNull
    public final TextImageView txtAgreement;

    @NonNull
    public final TextImageView txtInstruction;

    @NonNull
    public final TextImageView txtPrivacyPolicy;

    @NonNull
    public final TextImageView txtProblem;

    /**
     * The parameters are in alphabetical field order, not the order of the entries in the layout.
     */
    protected ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextImageView txtAgreement
        , TextImageView txtInstruction
        , TextImageView txtPrivacyPolicy
        , TextImageView txtProblem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtAgreement = txtAgreement;
        this.txtInstruction = txtInstruction;
        this.txtPrivacyPolicy = txtPrivacyPolicy;
        this.txtProblem = txtProblem;
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityHelpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_help, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    @Deprecated
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityHelpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_help, null, false, bindingComponent);

    }
    public static ActivityHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static ActivityHelpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an activity_help layout.
        return (ActivityHelpBinding)bind(bindingComponent, view, R.layout.activity_help);
    }
}
