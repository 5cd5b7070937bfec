package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.view.LayoutInflater;

import com.pelratra.android.databinding.TripsTransitEventEditBinding;
import com.pelratra.android.trips.common.TripsValidationException;
import com.pelratra.android.trips.events.editing.TripEventEditService;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.util.EventRequestMap;

import java.time.LocalDate;

import locator.ServiceLocator;
import trips.api.TripEventEditRequest;

/**
 * The edit form of a train, bus or ferry segment: the booking details, the segment's number,
 * dates and times, and the event's travelers. Saving sends the segment edit (the form fields of
 * the event as it is, with the form's values over them), the booking details and the travelers.
 */
public class TripsTransitEventEditView extends VerticalLinearLayout implements EventEditView {

    private final TripsTransitEventEditBinding binding;

    private TransitDetails transitDetails;
    private int legNumber;
    private int segmentNumber;
    /** The trip a new event is added to; null when an event is edited. */
    private String encodedTripId;

    public TripsTransitEventEditView(Context context) {
        super(context);
        binding = TripsTransitEventEditBinding.inflate(LayoutInflater.from(context), this);
    }

    @Override
    public void setStartDate(LocalDate localDate) {
        binding.tripsEventEditDetails.setStartDate(localDate);
    }

    @Override
    public void setEndDate(LocalDate localDate) {
        binding.tripsEventEditDetails.setEndDate(localDate);
    }

    @Override
    public void setBookingDate(LocalDate localDate) {
        binding.tripsEventEditBookingDetail.setBookingDate(localDate);
    }

    @Override
    public void setEvent(TripEventDetails tripEventDetails) {
        transitDetails = (TransitDetails) tripEventDetails.getEventDetails();
        legNumber = tripEventDetails.getLegNumber();
        segmentNumber = tripEventDetails.getSegmentNumber();
        TransitTravelSegment segment = (TransitTravelSegment) transitDetails.getLegs().get(legNumber).getSegments().get(segmentNumber);
        binding.tripsEventEditDetails.setSegment(segment, tripEventDetails.getEventType());
        binding.tripsEventEditBookingDetail.setBookingDetails(transitDetails.getBookingDetail(), false);
        binding.tripsEventEditTravelers.setTravelers(transitDetails.getTravelers(), tripEventDetails.getEventType());
    }

    /**
     * A new train of the trip, from the event the event type list sends: its one segment's dates fill the form.
     */
    @Override
    public void createEvent(TripEventDetails tripEventDetails) {
        setEvent(tripEventDetails);
        encodedTripId = tripEventDetails.getTripId();
    }

    @Override
    public TripEventEditRequest getEventSaveRequest() {
        EventRequestMap request = ServiceLocator.get(TripEventEditService.class)
                .createEditEventRequestMap(transitDetails, legNumber, segmentNumber);
        request.put("tripEventId", transitDetails.getTripEventId());
        putNewEvent(request, encodedTripId, transitDetails);
        binding.tripsEventEditDetails.fillRequest(request);
        return new TripEventEditRequest("flightSegment", request);
    }

    /**
     * A new event's segment edit names the trip it is added to and the event's kind (a flight, a train); an edited
     * event's names neither.
     */
    static void putNewEvent(EventRequestMap request, String encodedTripId, TransitDetails transitDetails) {
        if (encodedTripId != null) {
            request.put("encodedTripId", encodedTripId);
            request.put("eventType", transitDetails.getType().name());
        }
    }

    @Override
    public TripEventEditRequest getBookingDetailRequest() {
        return bookingDetailRequest(binding.tripsEventEditBookingDetail);
    }

    /**
     * The booking details edit ("bookingDetail") from the booking form, under BookingDetail's own
     * field names; the booking date only when one is set.
     */
    static TripEventEditRequest bookingDetailRequest(TripsBookingDetailEditView bookingDetailView) {
        BookingDetail bookingDetail = new BookingDetail();
        bookingDetailView.fillMutable(bookingDetail);
        EventRequestMap request = new EventRequestMap();
        request.put("merchantName", bookingDetail.getMerchantName());
        request.put("merchantSite", bookingDetail.getMerchantSite());
        request.put("phoneNumber", bookingDetail.getPhoneNumber());
        request.put("referenceNumber", bookingDetail.getReferenceNumber());
        request.put("totalCost", bookingDetail.getTotalCost());
        if (bookingDetail.getBookingTimestamp() > 0) {
            request.put("bookingTimestamp", bookingDetail.getBookingTimestamp());
        }
        return new TripEventEditRequest("bookingDetail", request);
    }

    @Override
    public TravelersEditRequest getTravelersRequest() {
        return binding.tripsEventEditTravelers.getTravelersRequest(String.valueOf(transitDetails.getTripEventId()));
    }

    @Override
    public void validate() throws TripsValidationException {
        binding.tripsEventEditDetails.validate();
    }
}
