/*
 * Carries the result of moving a trip event: upcoming and past trip summaries plus one or two trip
 * details, which the accessors wrap into single-trip responses carrying this response's timestamp,
 * success flag and error message. The trips list is read by position: its last entry is the new
 * trip, and when it holds two entries the first is the old trip, while a single entry means the
 * old trip was deleted.
 */
package com.pelratra.android.trips.model.responses;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.models.base.TripsResponse;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.summaries.TripSummary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data container for the response of a trip event move request.
 */

public class TripEventMoveResponse extends TripsResponse {

    @SerializedName("upcomingSummaries")
    private final List<TripSummary> upcomingSummaries;

    @SerializedName("pastSummaries")
    private final List<TripSummary> pastSummaries;

    @SerializedName("trips")
    private final List<TripDetails> trips;


    public TripEventMoveResponse() {
        this.upcomingSummaries = null;
        this.pastSummaries = null;
        this.trips = null;
    }

    /**
     * Marks the response successful and keeps the details in argument order, so by the positional
     * reading the old trip, when present, must come before the new one.
     */
    public TripEventMoveResponse(List<TripSummary> upcomingSummaries, List<TripSummary> pastSummaries, TripDetails... trips) {
        this.success = true;
        this.upcomingSummaries = upcomingSummaries;
        this.pastSummaries = pastSummaries;
        this.trips = Arrays.asList(trips);
    }

    private TripDetailsResponse createTripDetailsResponse(TripDetails trip) {
        TripDetailsResponse response = new TripDetailsResponse();
        // Only the timestamp, success flag and error message are copied into the wrapper.
        response.setResponseTimestamp(getResponseTimestamp());
        response.setSuccess(isSuccess());
        response.setErrorMessage(getErrorMessage());
        response.setTrip(trip);
        return response;
    }

    public List<TripSummary> getAllSummaries() {
        // Upcoming summaries come before past ones, and a null list is skipped, so the result is
        // never null and is empty when both are null.
        ArrayList<TripSummary> summaries = new ArrayList<>();
        if (upcomingSummaries != null) {
            summaries.addAll(upcomingSummaries);
        }
        if (pastSummaries != null) {
            summaries.addAll(pastSummaries);
        }
        return summaries;
    }

    public TripDetailsResponse getNewTrip() {
        return createTripDetailsResponse(trips.get(trips.size() - 1));
    }

    public TripDetailsResponse getOldTrip() {
        if (trips.size() == 2) {
            return createTripDetailsResponse(trips.get(0));
        }
        return null;
    }

    public List<TripSummary> getPastSummaries() {
        return pastSummaries;
    }

    public TripDetailsResponse getTrip(int index) {
        // Returns null instead of throwing when the list is absent or the index is not below its
        // size, e.g. index 2 on a two-trip list.
        if (trips == null || trips.isEmpty() || trips.size() <= index) {
            return null;
        }
        return createTripDetailsResponse(trips.get(index));
    }

    public List<TripDetails> getTrips() {
        return trips;
    }

    public List<TripSummary> getUpcomingSummaries() {
        return upcomingSummaries;
    }

    public boolean isOldTripDeleted() {
        return trips.size() == 1;
    }
}
