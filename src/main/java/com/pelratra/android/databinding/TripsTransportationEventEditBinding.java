/*
 * Binds two custom editing views that are looked up inside a caller-supplied parent rather than
 * under a root of their own. inflate adds the layout's views directly into the parent and then
 * binds against the parent, so getRoot returns that parent. bind accepts any View as root and
 * performs no cast on it.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.events.editing.views.TripsBookingDetailEditView;
import com.pelratra.android.trips.events.editing.views.TripsTransportationEditDetails;

public final class TripsTransportationEventEditBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TripsBookingDetailEditView tripsEventEditBookingDetail;

    @NonNull
    public final TripsTransportationEditDetails tripsEventEditDetails;

    private TripsTransportationEventEditBinding(@NonNull View rootView,
            @NonNull TripsBookingDetailEditView tripsEventEditBookingDetail,
            @NonNull TripsTransportationEditDetails tripsEventEditDetails) {
        this.rootView = rootView;
        this.tripsEventEditBookingDetail = tripsEventEditBookingDetail;
        this.tripsEventEditDetails = tripsEventEditDetails;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TripsTransportationEventEditBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each lookup, so a break leaves it on the first of the two views not
        // found, and a later view is not searched.
        missingId: {
            id = AppResources.ViewIds.trips_event_edit_booking_detail;
            TripsBookingDetailEditView tripsEventEditBookingDetail = ViewBindings.findChildViewById(
                    rootView, id);
            if (tripsEventEditBookingDetail == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_event_edit_details;
            TripsTransportationEditDetails tripsEventEditDetails = ViewBindings.findChildViewById(
                    rootView, id);
            if (tripsEventEditDetails == null) {
                break missingId;
            }

            return new TripsTransportationEventEditBinding(rootView, tripsEventEditBookingDetail,
                    tripsEventEditDetails);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TripsTransportationEventEditBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not checked at run time, so a null parent is rejected here
        // with a NullPointerException whose message is parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent because parent is non-null, so the views are
        // already in the hierarchy when bind runs.
        inflater.inflate(AppResources.LayoutIds.trips_transportation_event_edit, parent);
        // Binding against the parent relies on the inflated views being its descendants, which the
        // previous line ensures.
        return bind(parent);
    }
}
