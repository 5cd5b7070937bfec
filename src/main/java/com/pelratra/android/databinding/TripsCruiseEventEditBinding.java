/*
 * Looks up the three editing views of a cruise event edit layout and holds them together with the
 * root they were found under. bind searches below a given root and throws an exception naming the
 * first missing id. inflate adds the layout to a parent and then binds that parent.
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
import com.pelratra.android.trips.events.editing.views.TripsCruiseEventEditDetails;
import com.pelratra.android.trips.events.editing.views.TripsTravelersEditContainer;

/**
 * Binding for layout trips_cruise_event_edit.
 *
 * @see ViewBinding
 */
public final class TripsCruiseEventEditBinding implements ViewBinding {

    /**
     * For bindings made by inflate, this is the parent passed in rather than a view created from
     * the layout.
     */
    private final View rootView;

    /** @see AppResources.ViewIds#trips_event_edit_booking_detail */
    public final TripsBookingDetailEditView tripsEventEditBookingDetail;

    /** @see AppResources.ViewIds#trips_event_edit_details */
    public final TripsCruiseEventEditDetails tripsEventEditDetails;

    /** @see AppResources.ViewIds#trips_event_edit_travelers */
    public final TripsTravelersEditContainer tripsEventEditTravelers;

    private TripsCruiseEventEditBinding(View rootView, TripsBookingDetailEditView tripsEventEditBookingDetail, TripsCruiseEventEditDetails tripsEventEditDetails, TripsTravelersEditContainer tripsEventEditTravelers) {
        this.rootView = rootView;
        this.tripsEventEditBookingDetail = tripsEventEditBookingDetail;
        this.tripsEventEditDetails = tripsEventEditDetails;
        this.tripsEventEditTravelers = tripsEventEditTravelers;
    }

    /**
     * @return The root view of this binding.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * @param rootView The root view of the layout to bind.
     * @return The binding.
     */
    @NonNull
    public static TripsCruiseEventEditBinding bind(@NonNull View rootView) {

        int id;

        // Each lookup runs only if the previous one succeeded, so a failure stops at the first
        // missing view in this order: booking detail, details, travelers.
        id = AppResources.ViewIds.trips_event_edit_booking_detail;
        TripsBookingDetailEditView tripsEventEditBookingDetail = (TripsBookingDetailEditView) ViewBindings.findChildViewById(rootView, id);
        if (tripsEventEditBookingDetail != null) {

            id = AppResources.ViewIds.trips_event_edit_details;
            TripsCruiseEventEditDetails tripsEventEditDetails = (TripsCruiseEventEditDetails) ViewBindings.findChildViewById(rootView, id);
            if (tripsEventEditDetails != null) {

                id = AppResources.ViewIds.trips_event_edit_travelers;
                TripsTravelersEditContainer tripsEventEditTravelers = (TripsTravelersEditContainer) ViewBindings.findChildViewById(rootView, id);
                if (tripsEventEditTravelers != null) {

                    // Reached only when all three views were found, so every field of the result
                    // is non-null.
                    return new TripsCruiseEventEditBinding(rootView, tripsEventEditBookingDetail, tripsEventEditDetails, tripsEventEditTravelers);
                }
            }
        }
        // id holds the first required view that was not found
        String resourceName = rootView.getResources().getResourceName(id);
        // The message combines a fixed prefix with the full resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * @param inflater The layout inflater.
     * @param root     The parent view.
     * @return The binding.
     */
    @NonNull
    public static TripsCruiseEventEditBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {

        // Checked by hand because the @NonNull annotation is not enforced at run time; a null
        // parent fails here before any inflation.
        if (root == null) {
            throw new NullPointerException("parent");
        }

        // This inflate overload attaches the layout's views to root, so the binding searches root
        // rather than a returned view.
        inflater.inflate(AppResources.LayoutIds.trips_cruise_event_edit, root);
        return TripsCruiseEventEditBinding.bind(root);
    }
}
