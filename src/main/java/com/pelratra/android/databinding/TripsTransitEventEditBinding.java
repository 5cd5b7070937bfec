/*
 * Binds the editing form for a transit trip event, made of three custom views for booking details,
 * event details and travelers. inflate adds the layout's views straight into the given parent and
 * then binds against that parent, so the binding's root is the parent itself rather than a view of
 * its own.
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
import com.pelratra.android.trips.events.editing.views.TripsTransitEventEditDetails;
import com.pelratra.android.trips.events.editing.views.TripsTravelersEditContainer;

public final class TripsTransitEventEditBinding implements ViewBinding {
  /**
   * Typed as plain View because, after inflate, it is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TripsBookingDetailEditView tripsEventEditBookingDetail;

  @NonNull
  public final TripsTransitEventEditDetails tripsEventEditDetails;

  @NonNull
  public final TripsTravelersEditContainer tripsEventEditTravelers;

  private TripsTransitEventEditBinding(@NonNull View rootView,
      @NonNull TripsBookingDetailEditView tripsEventEditBookingDetail,
      @NonNull TripsTransitEventEditDetails tripsEventEditDetails,
      @NonNull TripsTravelersEditContainer tripsEventEditTravelers) {
    this.rootView = rootView;
    this.tripsEventEditBookingDetail = tripsEventEditBookingDetail;
    this.tripsEventEditDetails = tripsEventEditDetails;
    this.tripsEventEditTravelers = tripsEventEditTravelers;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TripsTransitEventEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.trips_event_edit_booking_detail;
      TripsBookingDetailEditView tripsEventEditBookingDetail = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventEditBookingDetail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.trips_event_edit_details;
      TripsTransitEventEditDetails tripsEventEditDetails = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventEditDetails == null) {
        break missingId;
      }

      id = AppResources.ViewIds.trips_event_edit_travelers;
      TripsTravelersEditContainer tripsEventEditTravelers = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventEditTravelers == null) {
        break missingId;
      }

      // No cast is needed: the root is kept as whatever view was passed in, so bind accepts any
      // view that holds the three ids.
      return new TripsTransitEventEditBinding(rootView, tripsEventEditBookingDetail,
          tripsEventEditDetails, tripsEventEditTravelers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TripsTransitEventEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so null is rejected here with a named
    // exception before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent and returns parent, which
    // is why bind is called on parent.
    inflater.inflate(AppResources.LayoutIds.trips_transit_event_edit, parent);
    return bind(parent);
  }
}
