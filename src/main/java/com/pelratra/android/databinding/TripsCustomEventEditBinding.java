/*
 * Binds the custom trip event editing layout to its two required child views, a booking detail
 * editor and an event details editor. bind looks each one up by id and throws if any is absent;
 * inflate adds the layout's views to the given parent and binds the parent itself, so getRoot
 * returns that parent rather than a new view.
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
import com.pelratra.android.trips.events.editing.views.TripsCustomEventEditDetails;

public final class TripsCustomEventEditBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TripsBookingDetailEditView tripsEventEditBookingDetail;

    @NonNull
    public final TripsCustomEventEditDetails tripsEventEditDetails;

    /**
     * Private so instances come only from bind, which guarantees both views were found.
     */
    private TripsCustomEventEditBinding(@NonNull final View rootView, @NonNull final TripsBookingDetailEditView tripsEventEditBookingDetail, @NonNull final TripsCustomEventEditDetails tripsEventEditDetails) {
        this.rootView = rootView;
        this.tripsEventEditBookingDetail = tripsEventEditBookingDetail;
        this.tripsEventEditDetails = tripsEventEditDetails;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TripsCustomEventEditBinding bind(@NonNull final View rootView) {
        int id;
        // Each failed lookup breaks out of the labeled block with id still holding the missing
        // view's id, which the code after the block turns into the error message.
        missingId: {
            id = AppResources.ViewIds.trips_event_edit_booking_detail;
            final TripsBookingDetailEditView tripsEventEditBookingDetail = ViewBindings.findChildViewById(rootView, id);
            if (tripsEventEditBookingDetail == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_event_edit_details;
            final TripsCustomEventEditDetails tripsEventEditDetails = ViewBindings.findChildViewById(rootView, id);
            if (tripsEventEditDetails == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded.
            return new TripsCustomEventEditBinding(rootView, tripsEventEditBookingDetail, tripsEventEditDetails);
        }
        // Turns the numeric id into its resource name so the exception names the missing view.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static TripsCustomEventEditBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {
        // The annotation is not enforced at run time, so a null parent is rejected here with an
        // exception naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent and no attach flag, inflate adds the layout's views directly to
        // parent.
        inflater.inflate(AppResources.LayoutIds.trips_custom_event_edit, parent);
        // The children now live under parent, so parent is what gets searched and becomes the
        // root.
        return bind(parent);
    }
}
