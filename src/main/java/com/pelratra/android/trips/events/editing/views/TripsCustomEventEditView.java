package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.view.LayoutInflater;

import com.pelratra.android.databinding.TripsCustomEventEditBinding;
import com.pelratra.android.trips.common.TripsValidationException;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.util.EventRequestMap;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

import trips.api.TripEventEditRequest;

/**
 * The edit form of a custom event (restaurant, tour, meeting, concert, sporting event or one of
 * the user's own): the booking details and the event's name, place, contacts, notes, confirmation
 * number, start and end and time zone. The dates come back from the picker through the screen,
 * the times and the zone from the form. Saving sends the event edit ("customEvent") under
 * CustomEventDetails' own field names, and the booking details.
 */
public class TripsCustomEventEditView extends VerticalLinearLayout implements EventEditView, BaseEventEditLayout.TimeChangeListener {

    private final TripsCustomEventEditBinding binding;

    private CustomEventDetails customEventDetails;
    private LocalDateTime start;
    private LocalDateTime end;
    private String timeZoneId;
    /** The trip a new event is added to; null when an event is edited. */
    private String encodedTripId;

    public TripsCustomEventEditView(Context context) {
        super(context);
        binding = TripsCustomEventEditBinding.inflate(LayoutInflater.from(context), this);
        binding.tripsEventEditDetails.setTimeChangeListener(this);
    }

    @Override
    public void setStartDate(LocalDate localDate) {
        start = start.with(localDate);
        binding.tripsEventEditDetails.setStartDate(localDate);
    }

    @Override
    public void setEndDate(LocalDate localDate) {
        end = end.with(localDate);
        binding.tripsEventEditDetails.setEndDate(localDate);
    }

    @Override
    public void setBookingDate(LocalDate localDate) {
        binding.tripsEventEditBookingDetail.setBookingDate(localDate);
    }

    @Override
    public void setStartTime(int hourOfDay, int minute) {
        start = start.withHour(hourOfDay).withMinute(minute);
    }

    @Override
    public void setEndTime(int hourOfDay, int minute) {
        end = end.withHour(hourOfDay).withMinute(minute);
    }

    @Override
    public void setStartTimeZone(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    /**
     * A custom event has one place, so one time zone.
     */
    @Override
    public void setEndTimeZone(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    @Override
    public void setEvent(TripEventDetails tripEventDetails) {
        customEventDetails = (CustomEventDetails) tripEventDetails.getEventDetails();
        start = customEventDetails.getStartTime();
        end = customEventDetails.getEndTime();
        timeZoneId = customEventDetails.getStartTimeZoneId();
        binding.tripsEventEditDetails.isRestaurant(customEventDetails);
        binding.tripsEventEditDetails.setEventDetails(customEventDetails);
        binding.tripsEventEditBookingDetail.setBookingDetails(customEventDetails.getBookingDetail(), false);
    }

    /**
     * A new custom event of the trip, from the empty event the event type list sends.
     */
    @Override
    public void createEvent(TripEventDetails tripEventDetails) {
        customEventDetails = (CustomEventDetails) tripEventDetails.getEventDetails();
        encodedTripId = tripEventDetails.getTripId();
        start = customEventDetails.getStartTime();
        end = customEventDetails.getEndTime();
        binding.tripsEventEditDetails.createEvent(customEventDetails);
    }

    @Override
    public TripEventEditRequest getEventSaveRequest() {
        binding.tripsEventEditDetails.fillMutable(customEventDetails);
        EventRequestMap request = new EventRequestMap();
        request.put("tripEventId", customEventDetails.getTripEventId());
        request.put("encodedTripId", encodedTripId);
        request.put("header", customEventDetails.getHeader());
        request.put("rawAddress", customEventDetails.getPlace().getRawAddress());
        request.put("phoneNumber", customEventDetails.getPlace().getPhoneNumber());
        request.put("website", customEventDetails.getPlace().getWebsite());
        request.put("notes", customEventDetails.getNotes());
        request.put("confirmationNumber", customEventDetails.getConfirmationNumber());
        request.put("startTimestamp", start.toInstant(ZoneOffset.UTC).toEpochMilli());
        request.put("endTimestamp", end.toInstant(ZoneOffset.UTC).toEpochMilli());
        request.put("timeZoneId", timeZoneId);
        return new TripEventEditRequest("customEvent", request);
    }

    @Override
    public TripEventEditRequest getBookingDetailRequest() {
        return TripsTransitEventEditView.bookingDetailRequest(binding.tripsEventEditBookingDetail);
    }

    /**
     * A custom event has no travelers to edit.
     */
    @Override
    public TravelersEditRequest getTravelersRequest() {
        return null;
    }

    @Override
    public void validate() throws TripsValidationException {
        binding.tripsEventEditDetails.validate();
    }
}
