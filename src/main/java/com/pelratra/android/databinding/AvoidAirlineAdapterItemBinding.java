/*
 * Abstract data-binding holder for the avoid_airline_adapter_item layout. It keeps the logo, name,
 * divider and plus-button views as final fields, plus a protected view-model slot that concrete
 * subclasses manage through setViewModel. Callers never construct it directly; every static
 * inflate or bind overload forwards to ViewDataBinding with the same layout id. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.profile.airlines.AvoidAirlineItem;

/**
 * Base class for a binding of the avoid_airline_adapter_item layout.
 */
public abstract class AvoidAirlineAdapterItemBinding extends ViewDataBinding {

    public final ImageView airlineLogo;

    public final TextView airlineName;

    public final View divider1;

    public final ImageView plusButton;

    /**
     * Read by getViewModel. No code in this class assigns it, so it stays null until an
     * implementation stores an item here.
     */
    protected AvoidAirlineItem mViewModel;

    protected AvoidAirlineAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView airlineLogo, TextView airlineName, View divider1, ImageView plusButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.airlineLogo = airlineLogo;
        this.airlineName = airlineName;
        this.divider1 = divider1;
        this.plusButton = plusButton;
    }

    public abstract void setViewModel(AvoidAirlineItem viewModel);

    public AvoidAirlineItem getViewModel() {
        return mViewModel;
    }

    public static AvoidAirlineAdapterItemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvoidAirlineAdapterItemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // Passes root and attachToRoot straight through. With attachToRoot true, the inflated view
        // is also added to root.
        return ViewDataBinding.<AvoidAirlineAdapterItemBinding>inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.avoid_airline_adapter_item, root, attachToRoot, component);
    }

    public static AvoidAirlineAdapterItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvoidAirlineAdapterItemBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and never attaches, so the caller must place getRoot() in a
        // hierarchy itself.
        return ViewDataBinding.<AvoidAirlineAdapterItemBinding>inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.avoid_airline_adapter_item, null, false, component);
    }

    public static AvoidAirlineAdapterItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvoidAirlineAdapterItemBinding bind(View view, Object component) {
        // The cast assumes the view came from avoid_airline_adapter_item; the library resolves the
        // binding for that layout id.
        return (AvoidAirlineAdapterItemBinding)bind(component, view, com.pelratra.android.AppResources.LayoutIds.avoid_airline_adapter_item);
    }
}
