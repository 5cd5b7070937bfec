/*
 * Gives typed access to the price-change layout: three named views plus a slot for the price-graph
 * view model, which a subclass fills through setViewModel and getViewModel reads back. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the same layout id. Overloads without a component argument pass DataBindingUtil's default
 * component to the overload that takes one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.explore.details.ExplorePriceGraphViewModel;

public abstract class ExploreDetailsBinding extends ViewDataBinding {

    public final LinearLayout priceChangeExplanation;
    public final TextView priceChangeTitle;
    public final LinearLayout priceChangeTitles;
    /**
     * Holds what the concrete subclass's setViewModel stored; it stays null until a view model is
     * set.
     */
    protected ExplorePriceGraphViewModel mViewModel;

    protected ExploreDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout priceChangeExplanation, TextView priceChangeTitle, LinearLayout priceChangeTitles) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceChangeExplanation = priceChangeExplanation;
        this.priceChangeTitle = priceChangeTitle;
        this.priceChangeTitles = priceChangeTitles;
    }

    @Deprecated
    public static ExploreDetailsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return (ExploreDetailsBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.explore_price_change_layout, root, attachToRoot, bindingComponent);
    }

    public static ExploreDetailsBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the component overload further
        // down.
        return ExploreDetailsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ExploreDetailsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return ExploreDetailsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreDetailsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        // Same as the four-argument overload, with a null parent and no attachment.
        return (ExploreDetailsBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.explore_price_change_layout, null, false, bindingComponent);
    }

    @Deprecated
    public static ExploreDetailsBinding bind(@NonNull final View view, @Nullable final Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (ExploreDetailsBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.explore_price_change_layout);
    }

    public static ExploreDetailsBinding bind(@NonNull final View view) {
        return ExploreDetailsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable ExplorePriceGraphViewModel viewModel);

    public ExplorePriceGraphViewModel getViewModel() {
        return this.mViewModel;
    }
}
