/*
 * Abstract data-binding holder for the error row in the select-trip list; it exposes no child
 * views, only a RetryItem model, and a concrete subclass implements setModel. Every factory
 * resolves the same layout id through ViewDataBinding.bind or inflateInternal, and the overloads
 * without a component argument take DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel.RetryItem;

public abstract class SaveToTripsSelectTripErrorLoadingItemsBinding extends ViewDataBinding {
    /**
     * Null until assigned; getModel returns it unchanged.
     */
    protected RetryItem mModel;

    @Deprecated
    public static SaveToTripsSelectTripErrorLoadingItemsBinding bind(View view, Object obj) {
        // The cast relies on the view having been inflated from this layout id.
        return (SaveToTripsSelectTripErrorLoadingItemsBinding) ViewDataBinding.bind(obj, view, AppResources.LayoutIds.save_to_trips_select_trip_error_loading_items);
    }

    @Deprecated
    public static SaveToTripsSelectTripErrorLoadingItemsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is attachToParent and goes to the inflater with viewGroup unchanged.
        return (SaveToTripsSelectTripErrorLoadingItemsBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.save_to_trips_select_trip_error_loading_items, viewGroup, z, obj);
    }

    public abstract void setModel(RetryItem retryItem);

    /**
     * No view references are kept, so only the root and the local field count i reach
     * ViewDataBinding.
     */
    protected SaveToTripsSelectTripErrorLoadingItemsBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public static SaveToTripsSelectTripErrorLoadingItemsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveToTripsSelectTripErrorLoadingItemsBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent the root is neither attached nor given container layout params.
        return (SaveToTripsSelectTripErrorLoadingItemsBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.save_to_trips_select_trip_error_loading_items, null, false, obj);
    }

    public static SaveToTripsSelectTripErrorLoadingItemsBinding inflate(LayoutInflater layoutInflater) {
        // Routes through the deprecated overload above with the default component, which may be
        // null.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static SaveToTripsSelectTripErrorLoadingItemsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public RetryItem getModel() {
        return this.mModel;
    }
}
