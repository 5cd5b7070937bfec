package com.pelratra.android.trips.models.details;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.models.base.TripsResponse;

/** The trips service's answer with one trip's details. */
public class TripDetailsResponse extends TripsResponse {

    @SerializedName("trip")
    @Nullable
    private TripDetails trip;

    public TripDetailsResponse() {
    }

    /** A successful answer holding the given trip, as when it is read back from storage. */
    public TripDetailsResponse(@Nullable TripDetails trip) {
        this.trip = trip;
        this.success = true;
    }

    @Nullable
    public TripDetails getTrip() {
        return trip;
    }

    public void setTrip(@Nullable TripDetails trip) {
        this.trip = trip;
    }
}
