/*
 * Abstract binding type for the secondary_airport_adapter_item layout that also creates instances:
 * every bind and inflate factory resolves to that layout, and the overloads without a component
 * use DataBindingUtil's default component. Subclasses store the item model in mViewModel through
 * setViewModel, and getViewModel returns what was last stored.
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

public abstract class SecondaryAirportItemBinding extends ViewDataBinding {

    public static SecondaryAirportItemBinding bind(@NonNull View view) {
        // Binds a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static SecondaryAirportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SecondaryAirportItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SecondaryAirportItemBinding)bind(component, view, R.layout.secondary_airport_adapter_item);
    }

    @Nullable
    @Deprecated
    public static SecondaryAirportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SecondaryAirportItemBinding)inflateInternal(inflater, R.layout.secondary_airport_adapter_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static SecondaryAirportItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static SecondaryAirportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SecondaryAirportItemBinding)inflateInternal(inflater, R.layout.secondary_airport_adapter_item, null, false, component);
    }

    /**
     * localFieldCount is the number of observed fields the subclass reserves, passed unchanged to
     * ViewDataBinding.
     */
    protected SecondaryAirportItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable com.pelratra.android.profile.airports.SecondaryAirportItem viewModel);
    @Nullable
    public com.pelratra.android.profile.airports.SecondaryAirportItem getViewModel() {
        return mViewModel;
    }

    /**
     * Stays null until a subclass's setViewModel stores a model.
     */
    @Nullable
    protected com.pelratra.android.profile.airports.SecondaryAirportItem mViewModel;
}
