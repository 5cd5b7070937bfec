/*
 * Declares the abstract data-binding holder for the flight transportation-type bottom sheet, with
 * a cancel button and a transport-type label. Every bind and inflate factory reaches
 * ViewDataBinding's bind or inflateInternal with the same layout id. The overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The concrete subclass implements
 * setViewModel, and getViewModel returns whatever model it stored.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.frontdoor.searchforms.flight.parameters.TransportationTypeViewModel;

public abstract class FlightTransportationTypeBottomSheetBinding extends ViewDataBinding {
    public final TextView cancelButton;
    public final TextView typeOfTransport;
    /**
     * Protected so the subclass's setViewModel can assign it; it stays null until a model is set.
     */
    protected TransportationTypeViewModel mViewModel;

    public static FlightTransportationTypeBottomSheetBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FlightTransportationTypeBottomSheetBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads take an explicit component; the public ones without it forward here
     * with the default component.
     */
    @Deprecated
    public static FlightTransportationTypeBottomSheetBinding bind(final View view, final Object component) {
        return (FlightTransportationTypeBottomSheetBinding) bind(component, view, AppResources.LayoutIds.front_door_flight_transportation_type_bottom_sheet);
    }

    @Deprecated
    public static FlightTransportationTypeBottomSheetBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (FlightTransportationTypeBottomSheetBinding) inflateInternal(inflater, AppResources.LayoutIds.front_door_flight_transportation_type_bottom_sheet, root, attachToRoot, component);
    }

    public static FlightTransportationTypeBottomSheetBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightTransportationTypeBottomSheetBinding inflate(final LayoutInflater inflater, final Object component) {
        // A null root with attachToRoot false returns the sheet detached, so the caller must add
        // it to a parent.
        return (FlightTransportationTypeBottomSheetBinding) inflateInternal(inflater, AppResources.LayoutIds.front_door_flight_transportation_type_bottom_sheet, null, false, component);
    }

    /**
     * localFieldCount goes to ViewDataBinding and sizes its observable slots; both views are
     * stored as given.
     */
    protected FlightTransportationTypeBottomSheetBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView cancelButton, final TextView typeOfTransport) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.typeOfTransport = typeOfTransport;

    }

    /**
     * Abstract: the generated subclass decides how storing the model triggers a rebind.
     */
    public abstract void setViewModel(final TransportationTypeViewModel viewModel);

    public TransportationTypeViewModel getViewModel() {
        return this.mViewModel;
    }

}
