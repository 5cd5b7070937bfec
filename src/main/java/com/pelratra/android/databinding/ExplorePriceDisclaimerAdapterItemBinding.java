/*
 * Declares the abstract binding for the price disclaimer item layout. It keeps the bound item in
 * mViewModel and offers static factories that either inflate that layout or bind an existing view,
 * all using explore_price_disclaimer_adapter_item. The overloads without a component argument
 * supply the default component and delegate to the deprecated overloads; a subclass implements
 * setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ExplorePriceDisclaimerAdapterItemBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setViewModel stores an item; getViewModel returns it as stored.
     */
    @Nullable
    protected com.pelratra.android.explore.viewmodels.ExplorePriceDisclaimerAdapterItem mViewModel;

    /**
     * _localFieldCount is passed on to the base class as the number of observed slots the subclass
     * uses.
     */
    protected ExplorePriceDisclaimerAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    public abstract void setViewModel(@Nullable com.pelratra.android.explore.viewmodels.ExplorePriceDisclaimerAdapterItem ViewModel);
    @Nullable
    public com.pelratra.android.explore.viewmodels.ExplorePriceDisclaimerAdapterItem getViewModel() {
        return mViewModel;
    }

    //inflate methods

    @NonNull
    public static ExplorePriceDisclaimerAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the default component from DataBindingUtil, then delegates to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ExplorePriceDisclaimerAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ExplorePriceDisclaimerAdapterItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelratra.android.R.layout.explore_price_disclaimer_adapter_item, root, attachToRoot, component);
    }

    @NonNull
    public static ExplorePriceDisclaimerAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ExplorePriceDisclaimerAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root to
        // a hierarchy itself.
        return (ExplorePriceDisclaimerAdapterItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelratra.android.R.layout.explore_price_disclaimer_adapter_item, null, false, component);
    }

    public static ExplorePriceDisclaimerAdapterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExplorePriceDisclaimerAdapterItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the base class which layout's binding to build for this view.
        return (ExplorePriceDisclaimerAdapterItemBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, com.pelratra.android.R.layout.explore_price_disclaimer_adapter_item);
    }
}
