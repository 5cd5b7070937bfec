/*
 * Holds references to a divider and two text views under a ConstraintLayout root, for a stay's
 * directions section. inflate creates the layout and calls bind, which finds each child by id in
 * turn. bind throws naming the first missing view, so every field of a returned instance is
 * non-null.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

public final class TripsEventStaysDirectionsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View tripsEventPlaceDirectionsDivider;

    @NonNull
    public final TextView tripsEventPlaceGetDirectionsContainer;

    @NonNull
    public final TextView tripsPlaceShowDriver;

    @NonNull
    public static TripsEventStaysDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripsEventStaysDirectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout parameters only; the view is added with addView
        // when attachToParent is true, which requires a non-null parent.
        final View view = inflater.inflate(AppResources.LayoutIds.trips_event_stays_directions_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private TripsEventStaysDirectionsBinding(@NonNull ConstraintLayout rootView, @NonNull View tripsEventPlaceDirectionsDivider, @NonNull TextView tripsEventPlaceGetDirectionsContainer, @NonNull TextView tripsPlaceShowDriver) {
        this.rootView = rootView;
        this.tripsEventPlaceDirectionsDivider = tripsEventPlaceDirectionsDivider;
        this.tripsEventPlaceGetDirectionsContainer = tripsEventPlaceGetDirectionsContainer;
        this.tripsPlaceShowDriver = tripsPlaceShowDriver;
    }

    @NonNull
    public static TripsEventStaysDirectionsBinding bind(@NonNull View rootView) {
        // id2 always holds the id currently being looked up, so the exception message can name the
        // view that was missing.
        int id2 = AppResources.ViewIds.trips_event_place_directions_divider;
        // The divider is kept as a plain View with no cast, while the other two lookups are cast
        // to TextView.
        final View tripsEventPlaceDirectionsDivider = ViewBindings.findChildViewById(rootView, id2);
        if (tripsEventPlaceDirectionsDivider != null) {
            id2 = AppResources.ViewIds.trips_event_place_get_directions_container;
            final TextView tripsEventPlaceGetDirectionsContainer = (TextView) ViewBindings.findChildViewById(rootView, id2);
            if (tripsEventPlaceGetDirectionsContainer != null) {
                id2 = AppResources.ViewIds.trips_place_show_driver;
                final TextView tripsPlaceShowDriver = (TextView) ViewBindings.findChildViewById(rootView, id2);
                if (tripsPlaceShowDriver != null) {
                    // The root is cast to ConstraintLayout, so a view with another root type fails
                    // here with a ClassCastException.
                    return new TripsEventStaysDirectionsBinding((ConstraintLayout) rootView, tripsEventPlaceDirectionsDivider, tripsEventPlaceGetDirectionsContainer, tripsPlaceShowDriver);
                }
            }
        }
        // Reached only after one of the three lookups returned null; the lookups after the missing
        // view are never attempted.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
    }
}
