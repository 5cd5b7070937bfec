/*
 * Binding for the empty-space item of the vertical explore list, holding an
 * ExploreVerticalEmptySpaceAdapterItem as its view model. The static bind and inflate overloads
 * all end in ViewDataBinding.bind or inflateInternal for a single layout id. The non-deprecated
 * overloads supply DataBindingUtil.getDefaultComponent(). The layout exposes no child views, and a
 * concrete subclass supplies setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.explore.viewmodels.ExploreVerticalEmptySpaceAdapterItem;

public abstract class ExploreVerticalEmptySpaceItemBinding extends ViewDataBinding {
    /**
     * Starts null and is returned unchanged by getViewModel.
     */
    protected ExploreVerticalEmptySpaceAdapterItem mViewModel;

    @Deprecated
    public static ExploreVerticalEmptySpaceItemBinding bind(View view, Object bindingComponent) {
        // The cast holds only if the binding built for this layout id is a subclass of this type.
        return (ExploreVerticalEmptySpaceItemBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.explore_vertical_empty_space_adapter_item);
    }

    @Deprecated
    public static ExploreVerticalEmptySpaceItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object bindingComponent) {
        return (ExploreVerticalEmptySpaceItemBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.explore_vertical_empty_space_adapter_item, viewGroup, z, bindingComponent);
    }

    /**
     * When z is true, the new root is attached to viewGroup as part of inflation.
     */
    public static ExploreVerticalEmptySpaceItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ExploreVerticalEmptySpaceItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreVerticalEmptySpaceItemBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // With no parent given, no parent layout params are applied and the caller has to attach
        // the root.
        return (ExploreVerticalEmptySpaceItemBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.explore_vertical_empty_space_adapter_item, null, false, bindingComponent);
    }

    public static ExploreVerticalEmptySpaceItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * i is forwarded to ViewDataBinding as the number of observed fields.
     */
    protected ExploreVerticalEmptySpaceItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public ExploreVerticalEmptySpaceAdapterItem getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(ExploreVerticalEmptySpaceAdapterItem exploreVerticalEmptySpaceAdapterItem);
}
