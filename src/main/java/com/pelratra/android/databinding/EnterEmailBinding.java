/*
 * Declares the views and the view-model variable of the enter_email_fragment layout, and offers
 * static ways to inflate it or bind an existing view. Each inflate overload ends in
 * inflateInternal with that layout, and each bind overload ends in the base class bind. Both use
 * DataBindingUtil's default component unless one is passed in. The concrete subclass hands the
 * found views to the constructor and implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.login.email.EnterEmailViewModel;

/**
 * The views and variables of the enter_email_fragment layout, under the name the enter-email
 * screen uses. EnterEmailFragmentBinding binds them.
 */
public abstract class EnterEmailBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final KayakTextInputLayout emailInput;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Set only through the subclass's setViewModel, so getViewModel returns null until that has
     * been called.
     */
    @Bindable
    protected EnterEmailViewModel mViewModel;

    /**
     * The views arrive already found in the inflated layout and are kept as final fields, so none
     * is replaced after construction.
     */
    protected EnterEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton continueButton, KayakTextInputLayout emailInput, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.emailInput = emailInput;
        this.toolbar = toolbar;
    }

    /**
     * EnterEmailFragmentBinding implements this: it stores the model, marks its dirty bit and
     * schedules a rebind.
     */
    public abstract void setViewModel(@Nullable EnterEmailViewModel viewModel);

    @Nullable
    public EnterEmailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EnterEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EnterEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EnterEmailBinding>inflateInternal(inflater, R.layout.enter_email_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static EnterEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EnterEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EnterEmailBinding>inflateInternal(inflater, R.layout.enter_email_fragment, null, false, component);
    }

    /**
     * Without a component argument, bind falls back to DataBindingUtil's default component, as the
     * one- and three-argument inflate overloads do.
     */
    public static EnterEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnterEmailBinding bind(@NonNull View view, @Nullable Object component) {
        return (EnterEmailBinding) bind(component, view, R.layout.enter_email_fragment);
    }
}
