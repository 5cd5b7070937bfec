/*
 * Abstract binding base for the front_door_explore_discovery layout. It holds the explore view
 * model field and provides static inflate and bind factories, all of which end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. setViewModel is
 * left abstract, to be implemented by subclasses together with the binding logic.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;

public abstract class FrontDoorExploreDiscoveryBinding extends ViewDataBinding {

    // variables
    protected com.pelratra.android.frontdoor.explore.FrontDoorExploreViewModel mViewModel;

    /**
     * localFieldCount is the number of observed fields, passed on to ViewDataBinding.
     */
    protected FrontDoorExploreDiscoveryBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable com.pelratra.android.frontdoor.explore.FrontDoorExploreViewModel viewModel);

    @Nullable
    public com.pelratra.android.frontdoor.explore.FrontDoorExploreViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null before the first call.
        return mViewModel;
    }

    @NonNull
    public static FrontDoorExploreDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component argument fill it in with
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrontDoorExploreDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller has to add the returned
        // root view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FrontDoorExploreDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FrontDoorExploreDiscoveryBinding>inflateInternal(inflater, R.layout.front_door_explore_discovery, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FrontDoorExploreDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FrontDoorExploreDiscoveryBinding>inflateInternal(inflater, R.layout.front_door_explore_discovery, root, attachToRoot, bindingComponent);
    }
    public static FrontDoorExploreDiscoveryBinding bind(@NonNull View view) {
        // The result of ViewDataBinding.bind is cast to this type, so the view is expected to come
        // from front_door_explore_discovery.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FrontDoorExploreDiscoveryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FrontDoorExploreDiscoveryBinding)bind(bindingComponent, view, R.layout.front_door_explore_discovery);
    }
}
