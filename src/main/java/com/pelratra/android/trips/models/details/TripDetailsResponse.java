package com.pelratra.android.trips.models.details;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.models.base.TripsResponse;

/** The trips service's answer with one trip's details. */
public class TripDetailsResponse extends TripsResponse {

    @SerializedName("trip")
    private TripDetails trip;

    public TripDetailsResponse() {
    }

    /** A successful answer holding the given trip, as when it is read back from storage. */
    public TripDetailsResponse(TripDetails trip) {
        this.trip = trip;
        this.success = true;
    }

    public TripDetails getTrip() {
        return trip;
    }

    public void setTrip(TripDetails trip) {
        this.trip = trip;
    }
}
