/*
 * Binds the hotel room-details layout, resource hotel_details_rooms_details, to a
 * GuestAndBedViewModel. It declares no view fields, so views are reached only through the layout's
 * binding expressions in a concrete subclass that implements setViewModel. The static factories
 * all resolve to the library's bind or inflateInternal with that one layout id, with or without a
 * parent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.details.hotel.GuestAndBedViewModel;

public abstract class HotelRoomsDetailsBinding extends ViewDataBinding {
    /**
     * Null until setViewModel runs; getViewModel returns it without any check.
     */
    protected GuestAndBedViewModel mViewModel;

    protected HotelRoomsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public GuestAndBedViewModel getViewModel() {
        return mViewModel;
    }
    
    public abstract void setViewModel(GuestAndBedViewModel viewModel);

    public static HotelRoomsDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HotelRoomsDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelRoomsDetailsBinding bind(View view, Object bindingComponent) {
        // The binding class name and the layout resource name differ, so edits to the views belong
        // in hotel_details_rooms_details.
        return (HotelRoomsDetailsBinding)bind(bindingComponent, view, R.layout.hotel_details_rooms_details);
    }

    @Deprecated
    public static HotelRoomsDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (HotelRoomsDetailsBinding)inflateInternal(inflater, R.layout.hotel_details_rooms_details, root, attachToRoot, bindingComponent);
    }
    public static HotelRoomsDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelRoomsDetailsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (HotelRoomsDetailsBinding)inflateInternal(inflater, R.layout.hotel_details_rooms_details, null, false, bindingComponent);
    }
}
