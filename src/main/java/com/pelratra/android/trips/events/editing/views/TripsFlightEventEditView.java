/*
 * Edits one segment of a flight event, picked by the leg and segment numbers of the
 * TripEventDetails given to setEvent or createEvent. Outside layout preview, the constructor wires
 * the airline and airport labels to open the search screen under separate request codes. The
 * hosting screen later passes the results to setAirline, setDepartureAirport and
 * setArrivalAirport, and passes picked dates to the date setters. The codes kept in fields, not
 * the labels' text, go into the save request. getEventSaveRequest starts from the service's form
 * fields for the current segment and writes the form's values over them. setEvent or createEvent
 * must run before any request getter, since the getters read transitDetails.
 */
package com.pelratra.android.trips.events.editing.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelratra.android.AppResources;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyKind;
import com.pelratra.android.smarty.model.SmartyResultAirline;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.trips.common.TripsValidationException;
import com.pelratra.android.trips.events.editing.TripEventEditService;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.util.EventRequestMap;

import java.time.LocalDate;

import app.smarty.lannenex.LannenexSmartyBundle;
import locator.ServiceLocator;
import trips.api.TripEventEditRequest;

/**
 * The edit form of a flight segment: the booking details, the airline and the two airports
 * (picked through the search screen; the results come back through the screen), the flight
 * number, dates and times, and the event's travelers. Saving sends the segment edit (the form
 * fields of the event as it is, with the form's values over them), the booking details and the
 * travelers.
 */
public class TripsFlightEventEditView extends VerticalLinearLayout implements EventEditView {

    private final TripsBookingDetailEditView bookingDetail;
    private final TripsEventLabelTextView airline;
    private final TripsEventLabelTextView departureAirport;
    private final TripsEventLabelTextView arrivalAirport;
    private final TripsTransitEventEditDetails details;
    private final TripsTravelersEditContainer travelers;

    /**
     * These are set by setEvent and read again when the save and travelers requests are built.
     */
    private TransitDetails transitDetails;
    private int legNumber;
    private int segmentNumber;
    /**
     * The codes are kept apart from the labels, because a label may show a name together with its
     * code.
     */
    private String airlineCode;
    private String departureAirportCode;
    private String arrivalAirportCode;
    /** The trip a new flight is added to; null when a flight is edited. */
    private String encodedTripId;

    public TripsFlightEventEditView(Context context) {
        super(context);
        inflate(context, AppResources.LayoutIds.trips_flight_event_edit, this);
        bookingDetail = findViewById(AppResources.ViewIds.trips_event_edit_booking_detail);
        airline = findViewById(AppResources.ViewIds.trips_flight_event_edit_airline);
        departureAirport = findViewById(AppResources.ViewIds.trips_flight_event_edit_departure_airport);
        arrivalAirport = findViewById(AppResources.ViewIds.trips_flight_event_edit_arrival_airport);
        details = findViewById(AppResources.ViewIds.trips_event_edit_details);
        travelers = findViewById(AppResources.ViewIds.trips_event_edit_travelers);
        // In layout preview, the ServiceLocator lookup and the click wiring are skipped.
        if (!isInEditMode()) {
            LannenexSmartyBundle smartyBundle = ServiceLocator.get(LannenexSmartyBundle.class);
            airline.setOnClickListener(v -> startSmarty(SmartyKind.AIRLINES, smartyBundle.fromTripEventAirline(),
                    AppResources.IntegerIds.REQUEST_SMARTY_AIRLINE));
            // The departure and arrival fields open the same search kind with the same bundle.
            // Only the request code tells which field a result belongs to.
            departureAirport.setOnClickListener(v -> startSmarty(SmartyKind.AIRPORTS_WITHOUT_METRO_CODES_OR_RAIL_STATIONS,
                    smartyBundle.fromTripEventAirport(), AppResources.IntegerIds.REQUEST_SMARTY_SOURCE));
            arrivalAirport.setOnClickListener(v -> startSmarty(SmartyKind.AIRPORTS_WITHOUT_METRO_CODES_OR_RAIL_STATIONS,
                    smartyBundle.fromTripEventAirport(), AppResources.IntegerIds.REQUEST_SMARTY_DESTINATION));
        }
    }

    /**
     * The context must be an Activity, or the cast throws. requestCodeId is an integer resource
     * whose value becomes the request code.
     */
    private void startSmarty(SmartyKind kind, Bundle lannenexBundle, int requestCodeId) {
        ((Activity) getContext()).startActivityForResult(new SmartyIntentBuilder(getContext())
                        .setSmartyKind(kind)
                        .setLannenexDataBundle(lannenexBundle)
                        .build(),
                getContext().getResources().getInteger(requestCodeId));
    }

    private String nameAndCode(String name, String code) {
        // An empty or null name gives the code alone. Otherwise the name and code are formatted
        // with the NAME_AND_PARENTHETICAL_CODE string.
        return TextUtils.isEmpty(name) ? code : getContext().getString(AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE, name, code);
    }

    private static String placeName(Place place) {
        // A missing place gives a null name, so the label falls back to the code alone.
        return place == null ? null : place.getName();
    }

    public void setAirline(SmartyResultAirline item) {
        airlineCode = item.getAirlineCode();
        airline.setText(nameAndCode(item.getAirlineName(), airlineCode));
    }

    public void setDepartureAirport(SmartyResultAirport item) {
        departureAirportCode = item.getAirportCode();
        departureAirport.setText(nameAndCode(item.getAirportName(), departureAirportCode));
    }

    public void setArrivalAirport(SmartyResultAirport item) {
        arrivalAirportCode = item.getAirportCode();
        arrivalAirport.setText(nameAndCode(item.getAirportName(), arrivalAirportCode));
    }

    @Override
    public void setStartDate(LocalDate localDate) {
        details.setStartDate(localDate);
    }

    @Override
    public void setEndDate(LocalDate localDate) {
        details.setEndDate(localDate);
    }

    @Override
    public void setBookingDate(LocalDate localDate) {
        bookingDetail.setBookingDate(localDate);
    }

    @Override
    public void setEvent(TripEventDetails tripEventDetails) {
        transitDetails = (TransitDetails) tripEventDetails.getEventDetails();
        legNumber = tripEventDetails.getLegNumber();
        segmentNumber = tripEventDetails.getSegmentNumber();
        // legNumber and segmentNumber index the leg and segment lists directly. An out-of-range
        // value throws, and the segment must be a TransitTravelSegment.
        TransitTravelSegment segment = (TransitTravelSegment) transitDetails.getLegs().get(legNumber).getSegments().get(segmentNumber);
        airlineCode = segment.getMarketingAirlineCode();
        departureAirportCode = segment.getDepartureAirportCode();
        arrivalAirportCode = segment.getArrivalAirportCode();
        airline.setText(nameAndCode(segment.getMarketingCarrierName(), airlineCode));
        departureAirport.setText(nameAndCode(placeName(segment.getDeparturePlace()), departureAirportCode));
        arrivalAirport.setText(nameAndCode(placeName(segment.getArrivalPlace()), arrivalAirportCode));
        details.setSegment(segment, tripEventDetails.getEventType());
        bookingDetail.setBookingDetails(transitDetails.getBookingDetail(), false);
        // Travelers are shown for the whole event, not just this segment, and the event type goes
        // along with them.
        travelers.setTravelers(transitDetails.getTravelers(), tripEventDetails.getEventType());
    }

    /**
     * A new flight of the trip, from the event the event type list sends: its one segment's dates fill the form, its
     * airline and airports are still to be picked.
     */
    @Override
    public void createEvent(TripEventDetails tripEventDetails) {
        // Filling the form is the same as for an edit. Only the trip id is added, and it stays
        // null when an existing flight is edited.
        setEvent(tripEventDetails);
        encodedTripId = tripEventDetails.getTripId();
    }

    @Override
    public TripEventEditRequest getEventSaveRequest() {
        // The base map holds the segment's fields as they are now, so fields the form lacks keep
        // their values. The puts that follow overwrite the fields the form owns.
        EventRequestMap request = ServiceLocator.get(TripEventEditService.class)
                .createEditEventRequestMap(transitDetails, legNumber, segmentNumber);
        request.put("tripEventId", transitDetails.getTripEventId());
        TripsTransitEventEditView.putNewEvent(request, encodedTripId, transitDetails);
        details.fillRequest(request);
        // The airline is written only when a code is known, so an empty code keeps the value from
        // the base map. Both airport codes are always written, even when null.
        if (!TextUtils.isEmpty(airlineCode)) {
            request.put("airlineCode", airlineCode);
        }
        request.put("departureAirportCode", departureAirportCode);
        request.put("arrivalAirportCode", arrivalAirportCode);
        return new TripEventEditRequest("flightSegment", request);
    }

    @Override
    public TripEventEditRequest getBookingDetailRequest() {
        return TripsTransitEventEditView.bookingDetailRequest(bookingDetail);
    }

    @Override
    public TravelersEditRequest getTravelersRequest() {
        // The event id is passed as a String because TravelersEditRequest.eventId is a String.
        return travelers.getTravelersRequest(String.valueOf(transitDetails.getTripEventId()));
    }

    @Override
    public void validate() throws TripsValidationException {
        // Validation goes to the details subview, which holds the dates and times.
        details.validate();
    }
}
