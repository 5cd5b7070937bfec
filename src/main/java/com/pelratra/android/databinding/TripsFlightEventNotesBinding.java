/*
 * Wraps a MaterialCardView layout that holds a TripCopyableRow, giving typed access to both
 * through public fields after inflate or bind.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pelratra.android.AppResources;
import com.pelratra.android.trips.views.TripCopyableRow;

public final class TripsFlightEventNotesBinding implements ViewBinding {
    private final MaterialCardView rootView;

    /**
     * The same object as rootView, because bind passes the root card for both.
     */
    public final MaterialCardView tripsTranportNotesContainer;

    public final TripCopyableRow tripsTransportNotes;

    public static TripsFlightEventNotesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. The view is added after inflation, so its
     * layout params still come from the parent.
     */
    public static TripsFlightEventNotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(AppResources.LayoutIds.trips_flight_event_notes, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    private TripsFlightEventNotesBinding(MaterialCardView rootView, MaterialCardView tripsTranportNotesContainer,
                                         TripCopyableRow tripsTransportNotes) {
        this.rootView = rootView;
        this.tripsTranportNotesContainer = tripsTranportNotesContainer;
        this.tripsTransportNotes = tripsTransportNotes;
    }

    public static TripsFlightEventNotesBinding bind(View view) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // rather than the missing-view error.
            MaterialCardView materialCardView = (MaterialCardView) view;
            id = AppResources.ViewIds.trips_transport_notes;
            // The row is the only required child. If it is absent, id still holds its id, and the
            // break leads to the exception naming it.
            TripCopyableRow tripsTransportNotes = (TripCopyableRow) ViewBindings.findChildViewById(view, id);
            if (tripsTransportNotes != null) {
                return new TripsFlightEventNotesBinding(materialCardView, materialCardView,
                        tripsTransportNotes);
            }
            break missingId;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
