/*
 * Gives typed access to the avoided_hotel_chain_adapter_item layout and holds a bindable
 * HotelChainItem. The two-argument and one-argument factories pass the default DataBindingUtil
 * component to the overloads that take a component. Those overloads inflate or bind the layout
 * through ViewDataBinding and cast the result to this type. Storing the item is left to a concrete
 * subclass's setViewModel, and getViewModel only returns the field.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.profile.hotelchains.HotelChainItem;

public abstract class AvoidedHotelChainItemBinding extends ViewDataBinding {
    /**
     * Marked bindable so a subclass's setter can notify observers of the view-model property; it
     * stays null until setViewModel stores something.
     */
    @Bindable
    protected HotelChainItem mViewModel;

    protected AvoidedHotelChainItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }

    public static AvoidedHotelChainItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AvoidedHotelChainItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvoidedHotelChainItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the binding created for this layout id is this type or a
        // subclass of it; otherwise a ClassCastException is thrown.
        return (AvoidedHotelChainItemBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.avoided_hotel_chain_adapter_item
        );
    }

    @Deprecated
    public static AvoidedHotelChainItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AvoidedHotelChainItemBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.avoided_hotel_chain_adapter_item, root, attachToRoot, component);
    }

    public static AvoidedHotelChainItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvoidedHotelChainItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and no attach, the view is inflated without a parent, so the caller
        // must add the root itself.
        return (AvoidedHotelChainItemBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.avoided_hotel_chain_adapter_item, null, false, component);
    }

    public abstract void setViewModel(@Nullable HotelChainItem item);

    @Nullable
    public HotelChainItem getViewModel() {
        return mViewModel;
    }
}
