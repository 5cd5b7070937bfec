package com.pelratra.android.trips.model.responses;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.models.base.TripsResponse;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.List;

/**
 * The trips service's answer to a flight lookup by airline, flight number and departure date: the
 * flights found, in the flight tracker's form.
 */
public class OagLookupResponse extends TripsResponse {

    @SerializedName("results")
    private List<FlightTrackerResponse> results;

    public List<FlightTrackerResponse> getResults() {
        return results;
    }
}
