package com.pelratra.android.trips.events;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelratra.android.trips.common.LocationFinder;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.views.DirectionsTaxiLayout;

/**
 * The body of an event details screen: a vertical layout that shows one kind of event (T: the
 * event details, or the transit segment shown). Layouts with a directions row take the screen's
 * location finder and show the location it fetches; the others ignore those calls.
 */
public abstract class TripsEventDetailsLayout<T> extends LinearLayout {

    public TripsEventDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public abstract void setEventDetails(T eventDetails);

    /**
     * The whole event with the trip, leg and segment shown; the listener opens the booking
     * receipts.
     */
    public void setTripEventDetails(TripEventDetails tripEventDetails, View.OnClickListener onBookingReceiptViewClickListener) {
    }

    public void setNotes(String notes) {
    }

    /**
     * Shows the place's directions row; its distance follows once the screen's location finder
     * hands a location to onLocationFetched.
     */
    protected void initDirections(Place place, DirectionsTaxiLayout directionsTaxiLayout, EventType eventType) {
        directionsTaxiLayout.setupDistanceViews(null, place, eventType);
    }

    public void setLocationFinder(LocationFinder locationFinder) {
    }

    public void showLoadingLocation() {
    }

    public void hideLoadingLocation() {
    }

    public void onLocationFetched(Location location) {
    }

    /**
     * The live status of the flight shown; only a flight's layout shows it.
     */
    public void setFlightStatus(FlightTrackerResponse flightStatus) {
    }

    /**
     * Called when the screen goes away.
     */
    public void onDestroy() {
    }
}
