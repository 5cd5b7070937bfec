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
     * A transit event is only edited here: one comes into a trip from a booking.
     */
    @Override
    public void createEvent(TripEventDetails tripEventDetails) {
        throw new UnsupportedOperationException("Cannot create a transit event");
    }

    @Override
    public TripEventEditRequest getEventSaveRequest() {
        EventRequestMap request = ServiceLocator.get(TripEventEditService.class)
                .createEditEventRequestMap(transitDetails, legNumber, segmentNumber);
        request.put("tripEventId", transitDetails.getTripEventId());
        binding.tripsEventEditDetails.fillRequest(request);
        return new TripEventEditRequest("flightSegment", request);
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
