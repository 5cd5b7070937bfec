package com.pelratra.android.trips.models.share;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.models.base.TripsResponse;
import com.pelratra.android.trips.models.details.TripDetails;

/**
 * The trips service's answer to a change of a trip's sharing: the trip as it stands afterwards,
 * with its new list of shares.
 */
public class TripShareResponse extends TripsResponse {

    @SerializedName("updatedTrip")
    private TripDetails updatedTrip;

    public TripDetails getUpdatedTrip() {
        return updatedTrip;
    }
}
