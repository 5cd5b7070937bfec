/*
 * Shows a flight segment's details: a flight status card built through FlightEventBuilder,
 * terminal maps, departure and arrival cards, aircraft type, notes and a booking receipt. Data
 * arrives through three setters. setTripEventDetails stores the trip ids, leg, segment and
 * permissions that initSegmentView reads, so it must run before setEventDetails or
 * setFlightStatus. setFlightStatus rebuilds the status card and the terminal maps with the tracker
 * response and toggles the departure and arrival cards. onDestroy stops the status card's timer.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.flighttracker.detail.FlightDetailArrivalCard;
import com.pelratra.android.flighttracker.detail.FlightDetailDepartureCard;
import com.pelratra.android.flighttracker.detail.FlightDetailTerminalMapsLayout;
import com.pelratra.android.trips.details.eventbuilders.FlightEventBuilder;
import com.pelratra.android.trips.details.items.timeline.FlightTimelineItem;
import com.pelratra.android.trips.events.TripsEventDetailsLayout;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import locator.ServiceLocator;

public class TripsFlightDetailsLayout extends TripsEventDetailsLayout<TransitTravelSegment> {

    /**
     * Resolved from ServiceLocator when the view is constructed.
     */
    private final FlightEventBuilder flightEventItemBuilder = ServiceLocator.get(FlightEventBuilder.class);
    /**
     * Null until setFlightStatus supplies a tracker response. While null, the terminal maps use
     * the segment's own places.
     */
    private FlightTrackerResponse flightStatus;
    private TransitTravelSegment segment;
    private TripsBookingReceiptView bookingProcessingLayout;
    private FlightDetailTerminalMapsLayout terminalMapsLayout;
    private TripEventDetails tripEventDetails;
    private TripFlightStatusCardView flightStatusCard;

    @Override
    public void setEventDetails(TransitTravelSegment segment) {
        this.segment = segment;
        initSegmentView();
        initTerminalView();
    }

    @Override
    public void setTripEventDetails(TripEventDetails tripEventDetails, View.OnClickListener bookingClick) {
        this.tripEventDetails = tripEventDetails;
        bookingProcessingLayout.setEventDetails(tripEventDetails.getEventDetails(), true, bookingClick);
    }

    public TripsFlightDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, LayoutIds.trips_flight_event_detail_layout_content, this);

        bookingProcessingLayout = findViewById(ViewIds.bookingProcessingLayout);
        terminalMapsLayout = findViewById(ViewIds.flightTerminalMaps);
        flightStatusCard = findViewById(ViewIds.flightEventContainer);
    }

    private void initSegmentView() {
        try {
            // The first two builder arguments are null, and flightStatus may be null too. The
            // event details are cast to TransitDetails, so any other type fails here.
            FlightTimelineItem flightTimelineItem = flightEventItemBuilder.build(
                    null,
                    null,
                    flightStatus,
                    tripEventDetails.getTripId(),
                    tripEventDetails.getLegNumber(),
                    tripEventDetails.getSegmentNumber(),
                    true,
                    (TransitDetails) tripEventDetails.getEventDetails(),
                    tripEventDetails.getPermissions(),
                    getContext()
            );
            flightStatusCard.setEventDetails(flightTimelineItem, true);
        } catch (IllegalStateException ise) {
            Logger.error(null, null, ise);
        }
    }

    private void initTerminalView() {
        // Tracker data takes priority. Without it, the segment set by setEventDetails must be
        // present to supply the departure and arrival places.
        if (flightStatus != null) {
            terminalMapsLayout.update(flightStatus);
        } else {
            terminalMapsLayout.update(segment.getDeparturePlace(), segment.getArrivalPlace());
        }
    }

    private void showAircraftTypeIfPossible() {
        // Shows the aircraft row only when a response with a non-empty type name exists. Nothing
        // here hides it again, so it otherwise keeps its inflated visibility.
        if (flightStatus != null && !TextUtils.isEmpty(flightStatus.getAircraftTypeName())) {
            View aircraftTypeLayout = findViewById(ViewIds.aircraftTypeNameLayout);
            TextView aircraftTypeName = findViewById(ViewIds.aircraftTypeName);
            aircraftTypeLayout.setVisibility(View.VISIBLE);
            aircraftTypeName.setText(flightStatus.getAircraftTypeName());
        }
    }

    public BaseActivity getActivity() {
        // The cast requires the hosting context to be a BaseActivity.
        return (BaseActivity) getContext();
    }

    @Override
    public void onDestroy() {
        if (flightStatusCard != null) {
            flightStatusCard.stopTimerIfRunning();
        }
    }

    public void setFlightStatus(FlightTrackerResponse flightStatus) {
        this.flightStatus = flightStatus;
        initSegmentView();
        initTerminalView();

        FlightDetailDepartureCard departureCard = findViewById(ViewIds.departureDetails);
        FlightDetailArrivalCard arrivalCard = findViewById(ViewIds.arrivalDetails);

        // A null response or a cancelled status hides both cards. Otherwise both are updated first
        // and then shown.
        if (flightStatus == null || flightStatus.getStatusType().isCanceled()) {
            departureCard.setVisibility(View.GONE);
            arrivalCard.setVisibility(View.GONE);
        } else {
            departureCard.update(flightStatus);
            arrivalCard.update(flightStatus);
            departureCard.setVisibility(View.VISIBLE);
            arrivalCard.setVisibility(View.VISIBLE);
        }

        // Runs after the cards, using the flightStatus field that was just set.
        showAircraftTypeIfPossible();
    }

    @Override
    public void setNotes(String notes) {
        final View notesContainer = findViewById(ViewIds.trips_tranport_notes_container);
        // An empty note hides the whole container. Otherwise the row is filled with its divider
        // hidden, and the container is shown.
        if (TextUtils.isEmpty(notes)) {
            notesContainer.setVisibility(View.GONE);
        } else {
            final TripCopyableRow notesRow = findViewById(ViewIds.trips_transport_notes);
            notesRow.initRow(StringResources.TRIPS_NOTES_LABEL, notes);
            notesRow.hideDivider();
            notesContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setSegNumAndLegNum(int segmentNumber, int legNumber) {
        // Forwards the segment and leg numbers to the status card; note the argument order is
        // segment first, then leg.
        flightStatusCard.setSegNumAndLegNum(segmentNumber, legNumber);
    }
}
