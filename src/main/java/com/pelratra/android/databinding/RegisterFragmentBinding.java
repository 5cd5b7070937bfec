/*
 * Declares the typed view fields and the factory methods for the register_fragment layout binding,
 * and leaves setViewModel to a concrete subclass. Every bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with that layout's ID. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.login.register.RegisterViewModel;

public abstract class RegisterFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView button;
    @NonNull
    public final CheckBox emailDeals;
    @NonNull
    public final TextView explanation;
    @NonNull
    public final TextView termsOfUse;
    @NonNull
    public final TextView title;
    @NonNull
    public final R9Toolbar toolbar;
    /**
     * Defaults to null in Java; getViewModel returns this field as it is.
     */
    protected RegisterViewModel mViewModel;

    /**
     * localFieldCount, the number of observed fields the subclass tracks, is passed straight to
     * ViewDataBinding.
     */
    protected RegisterFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView button, CheckBox emailDeals, TextView explanation, TextView termsOfUse, TextView title, R9Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.emailDeals = emailDeals;
        this.explanation = explanation;
        this.termsOfUse = termsOfUse;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * Binds a view already inflated from register_fragment, using the default binding component.
     */
    public static RegisterFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads take an explicit component. The cast assumes the binding created
     * for this layout ID is a RegisterFragmentBinding.
     */
    @Deprecated
    public static RegisterFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (RegisterFragmentBinding) ViewDataBinding.bind(bindingComponent, view, com.pelratra.android.AppResources.LayoutIds.register_fragment);
    }

    @Deprecated
    public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RegisterFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.register_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (RegisterFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.register_fragment, null, false, bindingComponent);
    }

    @Nullable
    public RegisterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the concrete subclass.
     */
    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);
}
