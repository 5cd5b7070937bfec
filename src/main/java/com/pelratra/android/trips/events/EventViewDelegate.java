package com.pelratra.android.trips.events;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.Traveler;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.List;

/**
 * Shows one event in an event details screen's views: the event's details layout (T: what that
 * layout shows, the event details or a transit segment), the travelers of a transit event and the
 * pull-to-refresh of screens that have one.
 */
public class EventViewDelegate<T> {

    private final Context context;
    @Nullable
    private TripsEventDetailsLayout<T> eventDetailsLayout;
    @Nullable
    private ViewGroup travelersContainer;
    @Nullable
    private SwipeRefreshLayout refreshLayout;

    public EventViewDelegate(Context context) {
        this.context = context;
    }

    /**
     * Finds the views in the screen's root view, after its event view stub is inflated.
     */
    @SuppressWarnings("unchecked")
    public void bindViews(View rootView) {
        eventDetailsLayout = (TripsEventDetailsLayout<T>) rootView.findViewById(AppResources.ViewIds.event_details_layout);
        travelersContainer = rootView.findViewById(AppResources.ViewIds.travelersContainer);
        refreshLayout = rootView.findViewById(AppResources.ViewIds.refreshLayout);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            refreshLayout.setOnRefreshListener(listener);
        }
    }

    public void hideRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows the event: shown is what the details layout shows (the event's details, or the
     * segment picked of a transit event); the listener opens the booking receipts.
     */
    public void bindEvent(TripEventDetails tripEventDetails, T shown, View.OnClickListener onBookingReceiptViewClickListener) {
        final EventDetails eventDetails = tripEventDetails.getEventDetails();
        if (eventDetailsLayout != null) {
            // The layouts read the trip, leg and segment when they show the segment.
            eventDetailsLayout.setTripEventDetails(tripEventDetails, onBookingReceiptViewClickListener);
            eventDetailsLayout.setEventDetails(shown);
            eventDetailsLayout.setNotes(eventDetails != null ? eventDetails.getNotes() : null);
        }
        showTravelers(eventDetails, shown);
    }

    private void showTravelers(@Nullable EventDetails eventDetails, T shown) {
        if (travelersContainer == null) {
            return;
        }
        travelersContainer.removeAllViews();
        if (!(eventDetails instanceof TransitDetails)) {
            travelersContainer.setVisibility(View.GONE);
            return;
        }
        final TransitTravelSegment segment = shown instanceof TransitTravelSegment ? (TransitTravelSegment) shown : null;
        final String departureCode = segment != null ? segment.getDepartureAirportCode() : null;
        final String arrivalCode = segment != null ? segment.getArrivalAirportCode() : null;
        final List<Traveler> travelers = ((TransitDetails) eventDetails).getTravelers();
        for (int i = 0; i < travelers.size(); i++) {
            final TripsTravelerView travelerView = new TripsTravelerView(context);
            travelerView.setTraveler(travelers.get(i), eventDetails.getType(), i + 1, departureCode, arrivalCode);
            travelersContainer.addView(travelerView);
        }
        travelersContainer.setVisibility(travelers.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The flight's live status, for a flight's details layout; null clears it.
     */
    public void setFlightStatus(@Nullable FlightTrackerResponse flightStatus) {
        hideRefreshing();
        if (eventDetailsLayout != null) {
            eventDetailsLayout.setFlightStatus(flightStatus);
        }
    }

    @Nullable
    public TripsEventDetailsLayout<T> getEventDetailsLayout() {
        return eventDetailsLayout;
    }
}
