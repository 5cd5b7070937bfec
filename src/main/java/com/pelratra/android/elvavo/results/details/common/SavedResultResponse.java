package com.pelratra.android.elvavo.results.details.common;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.models.base.TripsResponse;

/**
 * The trips service's answer to whether a search result is saved to a trip.
 */
public class SavedResultResponse extends TripsResponse {

    @SerializedName("saved")
    private boolean saved;

    public SavedResultResponse() {
    }

    public boolean isSaved() {
        return saved;
    }

    /** The call failed because the session is no longer signed in. */
    public boolean isLoggedOutFailure() {
        return !success && isSessionError();
    }
}
