/*
 * Declares the views of the front_door_recent_searches_item layout and the FlightSummaryViewModel
 * slot that a concrete subclass fills through setViewModel. Every static bind and inflate method
 * passes this layout id to ViewDataBinding and casts the result to this type. The short overloads
 * only add DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;

import recentsearches.FlightSummaryViewModel;

public abstract class RecentSearchItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView dates;

    @NonNull
    public final TextView destAirport;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView flightType;

    @NonNull
    public final TextView multiCityLabel;

    @NonNull
    public final TextView originAirport;

    @NonNull
    public final LinearLayout originDestinationContainer;

    @NonNull
    public final Guideline thumbnailGuideline;

    @NonNull
    public final TextView title;

    /**
     * Holds the last model given to setViewModel; the concrete subclass assigns it, and
     * getViewModel returns it unchanged.
     */
    protected FlightSummaryViewModel mViewModel;

    /**
     * Stores the views that the concrete subclass located; localFieldCount is the number of
     * observable slots that subclass reserves.
     */
    protected RecentSearchItemBinding(Object bindingComponent, View view, int localFieldCount, TextView datesView, TextView destAirportView, View dividerView, ImageView flightTypeView, TextView multiCityLabelView, TextView originAirportView, LinearLayout linearLayout, Guideline guideline, TextView titleView) {
        super(bindingComponent, view, localFieldCount);
        this.dates = datesView;
        this.destAirport = destAirportView;
        this.divider = dividerView;
        this.flightType = flightTypeView;
        this.multiCityLabel = multiCityLabelView;
        this.originAirport = originAirportView;
        this.originDestinationContainer = linearLayout;
        this.thumbnailGuideline = guideline;
        this.title = titleView;
    }

    public static RecentSearchItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecentSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (RecentSearchItemBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.front_door_recent_searches_item);
    }

    @NonNull
    public static RecentSearchItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecentSearchItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root comes back unattached and the
        // layout_ attributes on its XML root are ignored.
        return (RecentSearchItemBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.front_door_recent_searches_item, (ViewGroup) null, false, component);
    }

    public static RecentSearchItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Passing a parent lets the inflater build the root's layout params; attachToRoot decides
        // whether the root is also added to that parent.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecentSearchItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (RecentSearchItemBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.front_door_recent_searches_item, viewGroup, attachToRoot, component);
    }

    @Nullable
    public FlightSummaryViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The concrete subclass must store the model in mViewModel so that getViewModel returns it.
     */
    public abstract void setViewModel(@Nullable FlightSummaryViewModel flightSummaryViewModel);
}
