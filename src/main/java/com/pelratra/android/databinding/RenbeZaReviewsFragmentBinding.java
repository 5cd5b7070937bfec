/*
 * Binds the layout stay_details_reviews_fragment to a StayResultDetailsReviewsViewModel and
 * exposes seven of its parts as final public fields. Two of those parts, noReviewEmailSignup and
 * scoreChart, are bindings of other layouts rather than plain views, so callers reach their
 * contents through those bindings' own fields. The static factories without a component argument
 * use DataBindingUtil's default component and forward to deprecated overloads that pass this
 * layout id to ViewDataBinding. The view model is held in mViewModel and set through the abstract
 * setViewModel, which a subclass implements.
 */
package com.pelratra.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RenbeZaReviewsFragmentBinding extends ViewDataBinding {

    @NonNull
    public static RenbeZaReviewsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root may be null. With a non-null root, attachToRoot decides whether the view is added
        // to root or only takes layout params from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RenbeZaReviewsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RenbeZaReviewsFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RenbeZaReviewsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // All inflate paths end in inflateInternal with this layout id and the given component.
        return ViewDataBinding.<RenbeZaReviewsFragmentBinding>inflateInternal(inflater, com.pelratra.android.R.layout.stay_details_reviews_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RenbeZaReviewsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return ViewDataBinding.<RenbeZaReviewsFragmentBinding>inflateInternal(inflater, com.pelratra.android.R.layout.stay_details_reviews_fragment, null, false, component);
    }

    @Deprecated
    @NonNull
    public static RenbeZaReviewsFragmentBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The layout id passed here picks the binding that ViewDataBinding builds for the view.
        // The result is cast to this type.
        return (RenbeZaReviewsFragmentBinding)bind(component, view, com.pelratra.android.R.layout.stay_details_reviews_fragment);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emailCollectionAlternativeContent;
    /**
     * Holds the binding of another layout, not a View. Its root and child views are reached
     * through that binding's own members.
     */
    @NonNull
    public final com.pelratra.android.search.details.stays.databinding.StaysDetailsEmailCollectionBinding noReviewEmailSignup;
    @NonNull
    public final android.widget.TextView reviewCount;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView reviewsList;
    /**
     * Also a nested binding, typed by the base class HotelReviewsBindingBase rather than a
     * concrete class.
     */
    @NonNull
    public final com.pelratra.android.databinding.HotelReviewsBindingBase scoreChart;
    @NonNull
    public final com.pelratra.android.core.ui.tooling.widget.scrollview.NestedScrollableHost sortAndFilters;
    /**
     * Constructor arguments follow the order of these fields, so a subclass passing them by
     * position must keep renbeZaReviewsScrollview last.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView renbeZaReviewsScrollview;

    @Nullable
    public com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel ViewModel);

    /**
     * The only place these fields are assigned. A subclass must supply every part already found in
     * the inflated layout, because none of them is checked for null.
     */
    protected RenbeZaReviewsFragmentBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout emailCollectionAlternativeContent
        , @NonNull com.pelratra.android.search.details.stays.databinding.StaysDetailsEmailCollectionBinding noReviewEmailSignup
        , @NonNull android.widget.TextView reviewCount
        , @NonNull androidx.recyclerview.widget.RecyclerView reviewsList
        , @NonNull com.pelratra.android.databinding.HotelReviewsBindingBase scoreChart
        , @NonNull com.pelratra.android.core.ui.tooling.widget.scrollview.NestedScrollableHost sortAndFilters
        , @NonNull androidx.core.widget.NestedScrollView renbeZaReviewsScrollview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailCollectionAlternativeContent = emailCollectionAlternativeContent;
        this.noReviewEmailSignup = noReviewEmailSignup;
        this.reviewCount = reviewCount;
        this.reviewsList = reviewsList;
        this.scoreChart = scoreChart;
        this.sortAndFilters = sortAndFilters;
        this.renbeZaReviewsScrollview = renbeZaReviewsScrollview;
    }

    /**
     * Null until a subclass stores a view model; getViewModel returns it unchanged.
     */
    @Nullable
    protected com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel mViewModel;
}
