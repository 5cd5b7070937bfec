/*
 * Abstract binding for the sleeping bed icon layout that holds a HotelDetailsBedIconViewModel. The
 * static inflate and bind factories create or attach the concrete subclass for
 * R.layout.hotel_details_sleeping_bed_icon. That subclass supplies setViewModel, and getViewModel
 * returns whatever is held in mViewModel.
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
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsBedIconViewModel;

public abstract class HotelDetailsBedIconBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass assigns it; getViewModel returns it as is.
     */
    @Nullable
    protected HotelDetailsBedIconViewModel mViewModel;

    protected HotelDetailsBedIconBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static HotelDetailsBedIconBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Overloads without a component argument use DataBindingUtil's default component and
        // delegate to the deprecated variants that take one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HotelDetailsBedIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelDetailsBedIconBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout and builds its binding; with attachToRoot true the
        // view is also added to root.
        return ViewDataBinding.<HotelDetailsBedIconBinding>inflateInternal(inflater, R.layout.hotel_details_sleeping_bed_icon, root, attachToRoot, bindingComponent);
    }

    public static HotelDetailsBedIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelDetailsBedIconBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes no parent and attachToRoot false, so the inflated view is returned detached.
        return ViewDataBinding.<HotelDetailsBedIconBinding>inflateInternal(inflater, R.layout.hotel_details_sleeping_bed_icon, null, false, bindingComponent);
    }

    @Deprecated
    public static HotelDetailsBedIconBinding bind(@NonNull View view, Object bindingComponent) {
        // Returns the binding for an already inflated view of this layout; the cast narrows the
        // generic result to this type.
        return (HotelDetailsBedIconBinding)ViewDataBinding.<HotelDetailsBedIconBinding>bind(bindingComponent, view, R.layout.hotel_details_sleeping_bed_icon);
    }

    public abstract void setViewModel(@Nullable HotelDetailsBedIconViewModel viewModel);

    @Nullable
    public HotelDetailsBedIconViewModel getViewModel() {
        return mViewModel;
    }
}
