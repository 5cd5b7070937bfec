/*
 * Binds the top destinations list item layout to a TopDestinationsViewModel; no child views are
 * exposed as fields, so only the root view, through getRoot, and the model are reachable.
 * Factories inflate search_stays_results_listitem_top_destinations or bind an existing view of it,
 * the short ones forwarding the default component to the deprecated overloads.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.TopDestinationsViewModel;

public abstract class SearchStaysTopDestinationsBinding extends ViewDataBinding {

    protected TopDestinationsViewModel mModel;

    /**
     * Only the component, root and count of observable local fields are passed up, as this class
     * holds no child views.
     */
    protected SearchStaysTopDestinationsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract; what a model, or null, does to the layout is up to the concrete subclass.
     */
    public abstract void setModel(TopDestinationsViewModel model);

    public TopDestinationsViewModel getModel() {
        return this.mModel;
    }

    public static SearchStaysTopDestinationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from this same layout.
     */
    public static SearchStaysTopDestinationsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchStaysTopDestinationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (SearchStaysTopDestinationsBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.search_stays_results_listitem_top_destinations, parent, attachToParent, component);
    }

    public static SearchStaysTopDestinationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchStaysTopDestinationsBinding inflate(LayoutInflater inflater, Object component) {
        // Parentless inflation: the root is neither attached nor given a parent's layout
        // parameters.
        return (SearchStaysTopDestinationsBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.search_stays_results_listitem_top_destinations, null, false, component);
    }

    @Deprecated
    public static SearchStaysTopDestinationsBinding bind(View view, Object component) {
        return (SearchStaysTopDestinationsBinding)ViewDataBinding.bind(component, view,  AppResources.LayoutIds.search_stays_results_listitem_top_destinations);
    }
}
