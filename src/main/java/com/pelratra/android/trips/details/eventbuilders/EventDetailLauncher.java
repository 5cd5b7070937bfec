/*
 * Turns a click on an event card into an explicit Intent for a details Activity. Every public
 * method only fills in defaults (segment 0, no scroll to receipts) and hands off to launch. launch
 * asks getDetailsScreen for the Activity class and, when there is one, puts the six extras and
 * starts that Activity from the clicked view's Context. No state is kept between calls, so one
 * instance can serve every card.
 */
package com.pelratra.android.trips.details.eventbuilders;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelratra.android.trips.events.TripsEventDetailsActivity;
import com.pelratra.android.trips.events.TripsFlightEventDetailsActivity;
import com.pelratra.android.trips.events.TripsTrainEventDetailsActivity;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;

/**
 * Opens the details screen of a timeline event from its click and booking receipt actions. The
 * event builders call it in three naming forms; all come to one launch with the extras that
 * TripsBaseEventDetailsFragment reads. Flights open the flight screen, the other transit events
 * the train screen; no other event type has a details screen in this version, so those clicks
 * open nothing.
 */
public class EventDetailLauncher {

    /**
     * Leg-only form: segNum falls to 0 and the screen opens at its top; e.g. legNum 2 sends leg 2,
     * segment 0 and scroll false.
     */
    public void launchEventDetail(View view, EventDetails eventDetails, String tripId, String eventTitle, int legNum) {
        launch(view, eventDetails, tripId, eventTitle, legNum, 0, false);
    }

    public void launchEventDetail(View view, EventDetails eventDetails, String tripId, String eventTitle, int legNum, int segNum) {
        launch(view, eventDetails, tripId, eventTitle, legNum, segNum, false);
    }

    /**
     * Same as the segment-0 detail launch, except that scrollToBookingReceipts is passed through,
     * so true asks the screen to scroll to the receipts.
     */
    public void launchBookingReceipt(View view, EventDetails eventDetails, String tripId, String eventTitle, int legNum,
                                     boolean scrollToBookingReceipts) {
        launch(view, eventDetails, tripId, eventTitle, legNum, 0, scrollToBookingReceipts);
    }

    public void launchBookingReceipt(View view, EventDetails eventDetails, String tripId, String eventTitle, int legNum,
                                     int segNum, boolean scrollToBookingReceipts) {
        launch(view, eventDetails, tripId, eventTitle, legNum, segNum, scrollToBookingReceipts);
    }

    /**
     * Puts exactly the same extras as the five-argument launchEventDetail.
     */
    public void launchEventDetails(View view, EventDetails eventDetails, String tripId, String eventTitle, int legNum) {
        launch(view, eventDetails, tripId, eventTitle, legNum, 0, false);
    }

    public void launchEventReceipt(View view, EventDetails eventDetails, String tripId, String eventTitle, int legNum,
                                   boolean scrollToBookingReceipts) {
        launch(view, eventDetails, tripId, eventTitle, legNum, 0, scrollToBookingReceipts);
    }

    /**
     * Transit form taking the segment index for legs split into segments; scroll stays false.
     */
    public void launchTransitEventDetails(View view, EventDetails eventDetails, String tripId, String eventTitle, int legNum,
                                          int segNum) {
        launch(view, eventDetails, tripId, eventTitle, legNum, segNum, false);
    }

    public void launchTransitEventReceipt(View view, EventDetails eventDetails, String tripId, String eventTitle, int legNum,
                                          int segNum, boolean scrollToBookingReceipts) {
        launch(view, eventDetails, tripId, eventTitle, legNum, segNum, scrollToBookingReceipts);
    }

    /**
     * The screen for the event, or null when its type has none.
     */
    public Class<? extends TripsEventDetailsActivity> getDetailsScreen(EventDetails eventDetails) {
        // The flight test runs first. If a flight event is also a TransitDetails, this order sends
        // it to the flight screen; with the checks swapped it would reach the train screen.
        if (eventDetails.getType().isFlight()) {
            return TripsFlightEventDetailsActivity.class;
        }
        if (eventDetails instanceof TransitDetails) {
            return TripsTrainEventDetailsActivity.class;
        }
        // Any event that is neither a flight nor a TransitDetails ends here, and launch then does
        // nothing.
        return null;
    }

    private void launch(View view, EventDetails eventDetails, String tripId, String eventTitle, int legNum, int segNum,
                        boolean scrollToBookingReceipts) {
        // eventDetails must be non-null, because getDetailsScreen dereferences it before any
        // check.
        final Class<? extends TripsEventDetailsActivity> screen = getDetailsScreen(eventDetails);
        if (screen == null) {
            return;
        }
        // The clicked view supplies the Context, so the new screen starts from whatever hosts the
        // view.
        final Context context = view.getContext();
        final Intent intent = new Intent(context, screen)
                .putExtra(TripsEventDetailsActivity.KEY_TRIP_ID, tripId)
                .putExtra(TripsEventDetailsActivity.KEY_TRIP_EVENT_ID, eventDetails.getTripEventId())
                .putExtra(TripsEventDetailsActivity.KEY_TRIP_EVENT_TITLE, eventTitle)
                .putExtra(TripsEventDetailsActivity.KEY_EVENT_LEG_NUM, legNum)
                .putExtra(TripsEventDetailsActivity.KEY_TRANSIT_EVENT_SEG_NUM, segNum)
                .putExtra(TripsEventDetailsActivity.KEY_SCROLL_TO_BOOKINGS_RECEIPTS_VIEW, scrollToBookingReceipts);
        context.startActivity(intent);
    }
}
