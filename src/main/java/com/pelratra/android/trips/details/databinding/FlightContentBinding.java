/*
 * Wraps an inflated flight_content view: legsContainer is looked up directly, and three children
 * are wrapped in their own bindings (cabin and bags, the saved item header, and the price block).
 * bind finds each included layout's root here and hands it to that layout's bind, so the nested
 * binding does its own lookups under that root. Missing direct children are recorded in id and
 * reported once at the end, the last one in order winning.
 */
package com.pelratra.android.trips.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;

/**
 * View binding for flight_content: a saved flight's content: header, legs, cabin and bags, price.
 */
public final class FlightContentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CabinClassBagCountBinding cabinClassBagCountMainLayout;

    @NonNull
    public final SavedItemHeaderBinding headerLayout;

    @NonNull
    public final LinearLayout legsContainer;

    @NonNull
    public final EventDetailsBinding priceLayout;

    private FlightContentBinding(@NonNull final LinearLayout rootView, @NonNull final CabinClassBagCountBinding cabinClassBagCountMainLayout, @NonNull final SavedItemHeaderBinding headerLayout, @NonNull final LinearLayout legsContainer, @NonNull final EventDetailsBinding priceLayout) {
        this.rootView = rootView;
        this.cabinClassBagCountMainLayout = cabinClassBagCountMainLayout;
        this.headerLayout = headerLayout;
        this.legsContainer = legsContainer;
        this.priceLayout = priceLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightContentBinding bind(@NonNull final View rootView) {
        int id = 0;
        final View cabinClassBagCountMainLayoutView = ViewBindings.findChildViewById(rootView, R.id.cabinClassBagCountMainLayout);
        if (cabinClassBagCountMainLayoutView == null) {
            id = R.id.cabinClassBagCountMainLayout;
        }
        // The nested bind runs as soon as its root is found, before the outer check at the end.
        // Any exception it throws therefore comes first, even when an outer child such as
        // legsContainer is also missing.
        final CabinClassBagCountBinding cabinClassBagCountMainLayout = cabinClassBagCountMainLayoutView == null ? null : CabinClassBagCountBinding.bind(cabinClassBagCountMainLayoutView);
        final View headerLayoutView = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
        if (headerLayoutView == null) {
            id = R.id.headerLayout;
        }
        // SavedItemHeaderBinding.bind binds its own cabinClassBagCountLayout, a different id from
        // cabinClassBagCountMainLayout above. A bound flight_content therefore holds two
        // cabin-and-bags bindings.
        final SavedItemHeaderBinding headerLayout = headerLayoutView == null ? null : SavedItemHeaderBinding.bind(headerLayoutView);
        final LinearLayout legsContainer = ViewBindings.findChildViewById(rootView, R.id.legsContainer);
        if (legsContainer == null) {
            id = R.id.legsContainer;
        }
        final View priceLayoutView = ViewBindings.findChildViewById(rootView, R.id.priceLayout);
        if (priceLayoutView == null) {
            id = R.id.priceLayout;
        }
        // If priceLayout is found but lacks, say, price, EventDetailsBinding.bind throws here, and
        // the message names price rather than any outer view.
        final EventDetailsBinding priceLayout = priceLayoutView == null ? null : EventDetailsBinding.bind(priceLayoutView);
        if (id != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new FlightContentBinding((LinearLayout) rootView, cabinClassBagCountMainLayout, headerLayout, legsContainer, priceLayout);
    }
}
