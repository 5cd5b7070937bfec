/*
 * Contract for an event-editing view. Setters push dates and event details into it, getters build
 * edit and traveler requests from the current input, and validate reports bad input by throwing
 * TripsValidationException.
 */
package com.pelratra.android.trips.events.editing.views;

import com.pelratra.android.trips.common.TripsValidationException;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

import java.time.LocalDate;

import trips.api.TripEventEditRequest;

public interface EventEditView {

    void setStartDate(LocalDate localDate);

    void setEndDate(LocalDate localDate);

    void setBookingDate(LocalDate localDate);

    void setEvent(TripEventDetails tripEventDetails);

    TripEventEditRequest getBookingDetailRequest();

    TravelersEditRequest getTravelersRequest();

    TripEventEditRequest getEventSaveRequest();

    void validate() throws TripsValidationException;

    void createEvent(TripEventDetails tripEventDetails);

}
