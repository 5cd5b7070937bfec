/*
 * View-binding holder for the cars filters navigation screen: inflate builds the layout, bind
 * finds each named child by id, and the private constructor stores them in public final fields.
 * The root is a NestedScrollView that also serves as scrollView, with a LinearLayout named
 * scrollRoot found inside it. All seventeen child lookups are required: bind checks them one after
 * another in a fixed order, and the first one that is missing ends the chain with an exception
 * naming its id.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.filters.FilterNavigationLayout;
import com.pelratra.android.elvavo.results.filters.YourFiltersView;
import com.pelratra.android.elvavo.results.filters.car.capacity.CarCapacityExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.car.carclass.CarClassExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.car.eco.CarEcoFriendlyExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.car.policies.CarPoliciesFilterLayout;
import com.pelratra.android.elvavo.results.filters.car.price.CarPriceExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.car.sharing.CarSharingFilterLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarsFiltersNavigationBinding implements ViewBinding {
    /**
     * The four dividers are plain Views, paired by name with the agencies, features, fees and
     * location rows.
     */
    public final View agenciesDivider;
    /**
     * agenciesRow, featuresRow, feesRow, locationRow and sitesRow share the FilterNavigationLayout
     * type, so they are told apart only by field name and by the id each was found under.
     */
    public final FilterNavigationLayout agenciesRow;
    /**
     * The capacity, class, eco-friendly, price, car sharing and policies layouts each have their
     * own type, so a view of the wrong class under one of these ids fails its cast in bind.
     */
    public final CarCapacityExposedFilterLayout capacityLayout;
    public final CarSharingFilterLayout carSharingLayout;
    public final CarClassExposedFilterLayout exposedClassLayout;
    public final CarEcoFriendlyExposedFilterLayout exposedEcoFriendlyLayout;
    public final CarPriceExposedFilterLayout exposedPriceLayout;
    public final View featuresDivider;
    public final FilterNavigationLayout featuresRow;
    public final View feesDivider;
    public final FilterNavigationLayout feesRow;
    public final View locationDivider;
    public final FilterNavigationLayout locationRow;
    public final CarPoliciesFilterLayout policiesLayout;
    public final LinearLayout scrollRoot;
    /**
     * Same object as rootView: bind passes the cast root for both, so either reference reaches the
     * scrolling container.
     */
    public final NestedScrollView scrollView;
    public final FilterNavigationLayout sitesRow;
    public final YourFiltersView yourFiltersView;
    /**
     * Returned by getRoot; it is the inflated layout root itself, not a child looked up by id.
     */
    private final NestedScrollView rootView;

    /**
     * Shortcut with no parent and no attach, so the root is inflated without container layout
     * params.
     */
    public static CarsFiltersNavigationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CarsFiltersNavigationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the inflater only borrows viewGroup for layout params;
        // attaching happens below, so z true with a null viewGroup throws NullPointerException at
        // addView.
        View inflate = layoutInflater.inflate(AppResources.LayoutIds.elvavo_cars_filters_navigationfragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so when a child is missing the exception is thrown even
        // though the view has already been added to viewGroup.
        return bind(inflate);
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Parameter order follows the field order except that rootView comes first; since five
     * parameters share FilterNavigationLayout and four share View, swapping two of them in a call
     * still compiles.
     */
    private CarsFiltersNavigationBinding(NestedScrollView nestedScrollView, View view, FilterNavigationLayout filterNavigationLayout, CarCapacityExposedFilterLayout carCapacityExposedFilterLayout, CarSharingFilterLayout carSharingFilterLayout, CarClassExposedFilterLayout carClassExposedFilterLayout, CarEcoFriendlyExposedFilterLayout carEcoFriendlyExposedFilterLayout, CarPriceExposedFilterLayout carPriceExposedFilterLayout, View view2, FilterNavigationLayout filterNavigationLayout2, View view3, FilterNavigationLayout filterNavigationLayout3, View view4, FilterNavigationLayout filterNavigationLayout4, CarPoliciesFilterLayout carPoliciesFilterLayout, LinearLayout linearLayout, NestedScrollView nestedScrollView2, FilterNavigationLayout filterNavigationLayout5, YourFiltersView yourFiltersView2) {
        this.rootView = nestedScrollView;
        this.agenciesDivider = view;
        this.agenciesRow = filterNavigationLayout;
        this.capacityLayout = carCapacityExposedFilterLayout;
        this.carSharingLayout = carSharingFilterLayout;
        this.exposedClassLayout = carClassExposedFilterLayout;
        this.exposedEcoFriendlyLayout = carEcoFriendlyExposedFilterLayout;
        this.exposedPriceLayout = carPriceExposedFilterLayout;
        this.featuresDivider = view2;
        this.featuresRow = filterNavigationLayout2;
        this.feesDivider = view3;
        this.feesRow = filterNavigationLayout3;
        this.locationDivider = view4;
        this.locationRow = filterNavigationLayout4;
        this.policiesLayout = carPoliciesFilterLayout;
        this.scrollRoot = linearLayout;
        this.scrollView = nestedScrollView2;
        this.sitesRow = filterNavigationLayout5;
        this.yourFiltersView = yourFiltersView2;
    }

    public static CarsFiltersNavigationBinding bind(View view) {
        // i is set to each id just before its lookup and left there when the lookup fails, so the
        // final exception names the first missing view. Example: if both agenciesRow and
        // featuresRow are absent, the chain stops at agenciesRow and the message names only that
        // id.
        int i = AppResources.ViewIds.agenciesDivider;
        View agenciesDividerView = ViewBindings.findChildViewById(view, i);
        if (agenciesDividerView != null) {
            i = AppResources.ViewIds.agenciesRow;
            // findChildViewById searches the root's descendants; null means no view has that id,
            // while a view of another class fails the cast on this line with ClassCastException.
            FilterNavigationLayout filterNavigationLayout = (FilterNavigationLayout) ViewBindings.findChildViewById(view, i);
            if (filterNavigationLayout != null) {
                i = AppResources.ViewIds.capacityLayout;
                CarCapacityExposedFilterLayout carCapacityExposedFilterLayout = (CarCapacityExposedFilterLayout) ViewBindings.findChildViewById(view, i);
                if (carCapacityExposedFilterLayout != null) {
                    i = AppResources.ViewIds.carSharingLayout;
                    CarSharingFilterLayout carSharingFilterLayout = (CarSharingFilterLayout) ViewBindings.findChildViewById(view, i);
                    if (carSharingFilterLayout != null) {
                        i = AppResources.ViewIds.exposedClassLayout;
                        CarClassExposedFilterLayout carClassExposedFilterLayout = (CarClassExposedFilterLayout) ViewBindings.findChildViewById(view, i);
                        if (carClassExposedFilterLayout != null) {
                            i = AppResources.ViewIds.exposedEcoFriendlyLayout;
                            CarEcoFriendlyExposedFilterLayout carEcoFriendlyExposedFilterLayout = (CarEcoFriendlyExposedFilterLayout) ViewBindings.findChildViewById(view, i);
                            if (carEcoFriendlyExposedFilterLayout != null) {
                                i = AppResources.ViewIds.exposedPriceLayout;
                                CarPriceExposedFilterLayout carPriceExposedFilterLayout = (CarPriceExposedFilterLayout) ViewBindings.findChildViewById(view, i);
                                if (carPriceExposedFilterLayout != null) {
                                    i = AppResources.ViewIds.featuresDivider;
                                    View featuresDividerView = ViewBindings.findChildViewById(view, i);
                                    if (featuresDividerView != null) {
                                        i = AppResources.ViewIds.featuresRow;
                                        FilterNavigationLayout filterNavigationLayout2 = (FilterNavigationLayout) ViewBindings.findChildViewById(view, i);
                                        if (filterNavigationLayout2 != null) {
                                            i = AppResources.ViewIds.feesDivider;
                                            View feesDividerView = ViewBindings.findChildViewById(view, i);
                                            if (feesDividerView != null) {
                                                i = AppResources.ViewIds.feesRow;
                                                FilterNavigationLayout filterNavigationLayout3 = (FilterNavigationLayout) ViewBindings.findChildViewById(view, i);
                                                if (filterNavigationLayout3 != null) {
                                                    i = AppResources.ViewIds.locationDivider;
                                                    View locationDividerView = ViewBindings.findChildViewById(view, i);
                                                    if (locationDividerView != null) {
                                                        i = AppResources.ViewIds.locationRow;
                                                        FilterNavigationLayout filterNavigationLayout4 = (FilterNavigationLayout) ViewBindings.findChildViewById(view, i);
                                                        if (filterNavigationLayout4 != null) {
                                                            i = AppResources.ViewIds.policiesLayout;
                                                            CarPoliciesFilterLayout carPoliciesFilterLayout = (CarPoliciesFilterLayout) ViewBindings.findChildViewById(view, i);
                                                            if (carPoliciesFilterLayout != null) {
                                                                i = AppResources.ViewIds.scrollRoot;
                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (linearLayout != null) {
                                                                    // Reached only after the fifteen lookups before it
                                                                    // succeed; a root that is not a NestedScrollView
                                                                    // throws ClassCastException here rather than the
                                                                    // missing-view exception.
                                                                    NestedScrollView nestedScrollView = (NestedScrollView) view;
                                                                    // sitesRow and yourFiltersView are checked after the
                                                                    // root cast, so their absence is reported only for a
                                                                    // root of the right class.
                                                                    i = AppResources.ViewIds.sitesRow;
                                                                    FilterNavigationLayout filterNavigationLayout5 = (FilterNavigationLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (filterNavigationLayout5 != null) {
                                                                        i = AppResources.ViewIds.yourFiltersView;
                                                                        YourFiltersView yourFiltersView = (YourFiltersView) ViewBindings.findChildViewById(view, i);
                                                                        if (yourFiltersView != null) {
                                                                            // Reached only when every lookup returned a view, so
                                                                            // no field of the new binding is null.
                                                                            return new CarsFiltersNavigationBinding(nestedScrollView, agenciesDividerView, filterNavigationLayout, carCapacityExposedFilterLayout, carSharingFilterLayout, carClassExposedFilterLayout, carEcoFriendlyExposedFilterLayout, carPriceExposedFilterLayout, featuresDividerView, filterNavigationLayout2, feesDividerView, filterNavigationLayout3, locationDividerView, filterNavigationLayout4, carPoliciesFilterLayout, linearLayout, nestedScrollView, filterNavigationLayout5, yourFiltersView);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/name form of i and itself throws
        // Resources.NotFoundException for an id it does not know.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
