/*
 * Gives typed access to a list-item layout whose single data variable is a LegendItem. The static
 * bind and inflate overloads without a component argument fill in DataBindingUtil's default
 * component and forward to the deprecated overloads. Those pass this layout's id to
 * ViewDataBinding's bind or inflateInternal and cast the result to this type. Pushing a LegendItem
 * into the views is left to a subclass through the abstract setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.explore.covid.LegendItem;

public abstract class ExploreMapLegendListItemBinding extends ViewDataBinding {

    /**
     * Only getViewModel reads this here; nothing in this class assigns it, so it stays null until
     * a subclass writes it.
     */
    protected LegendItem mViewModel;

    protected ExploreMapLegendListItemBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ExploreMapLegendListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ExploreMapLegendListItemBinding inflate(LayoutInflater inflater,
                                                          ViewGroup root,
                                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreMapLegendListItemBinding bind(View view, Object bindingComponent) {
        // The cast assumes the binding found for this view was made for the legend item layout id
        // passed alongside it.
        return (ExploreMapLegendListItemBinding) bind(bindingComponent, view, com.pelratra.android.AppResources.LayoutIds.explore_map_legend_list_item);
    }

    @Deprecated
    public static ExploreMapLegendListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                          boolean attachToRoot,
                                                          Object bindingComponent) {
        return (ExploreMapLegendListItemBinding) inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.explore_map_legend_list_item, root, attachToRoot, bindingComponent);
    }

    public static ExploreMapLegendListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreMapLegendListItemBinding inflate(LayoutInflater inflater,
                                                          Object bindingComponent) {
        // A null root with attachToRoot false returns the inflated view detached, so the caller
        // must add it to a parent.
        return (ExploreMapLegendListItemBinding) inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.explore_map_legend_list_item, null, false, bindingComponent);
    }

    public abstract void setViewModel(@Nullable LegendItem viewModel);

    @Nullable
    public LegendItem getViewModel() {
        return mViewModel;
    }
}
