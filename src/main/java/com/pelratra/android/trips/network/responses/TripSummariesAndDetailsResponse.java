/*
 * Holds the result of trip calls: upcoming and past trip summaries plus an optional single trip.
 * Gson fills it through the serialized names, and it moves between Android components as a
 * Parcelable. The parcel read order in the private constructor must match writeToParcel:
 * superclass state first, then upcoming, past and trip. getAllTripsSummaries merges both lists,
 * and getTripDetailsResponse repackages the trip with the inherited error message and success
 * flag.
 */
package com.pelratra.android.trips.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.trips.models.base.TripsResponse;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.util.TripParcelCreators;

import java.util.ArrayList;
import java.util.List;

public final class TripSummariesAndDetailsResponse extends TripsResponse implements Parcelable {

    /**
     * Android uses CREATOR to rebuild instances; createFromParcel defers to the private Parcel
     * constructor.
     */
    public static final Creator<TripSummariesAndDetailsResponse> CREATOR = new Creator<TripSummariesAndDetailsResponse>() {
        @Override
        public TripSummariesAndDetailsResponse createFromParcel(Parcel source) {
            return new TripSummariesAndDetailsResponse(source);
        }

        @Override
        public TripSummariesAndDetailsResponse[] newArray(int size) {
            return new TripSummariesAndDetailsResponse[size];
        }
    };

    @SerializedName("upcomingSummaries")
    private final List<TripSummary> upcomingSummaries;

    @SerializedName("pastSummaries")
    private final List<TripSummary> pastSummaries;

    @SerializedName("trip")
    private final TripDetails trip;

    /**
     * Default constructor for gson.
     */
    public TripSummariesAndDetailsResponse() {
        // Gson calls this constructor and then sets only the keys found in the JSON, so an absent
        // summaries key leaves an empty list rather than null.
        this.upcomingSummaries = new ArrayList<>();
        this.pastSummaries = new ArrayList<>();
        this.trip = null;
    }

    public TripSummariesAndDetailsResponse(List<TripSummary> upcomingSummaries, List<TripSummary> pastSummaries, TripDetails trip) {
        this.upcomingSummaries = upcomingSummaries;
        this.pastSummaries = pastSummaries;
        this.trip = trip;
        // Only this constructor marks the response as successful; the Gson path takes success from
        // the JSON or the inherited default.
        this.success = true;
    }

    private TripSummariesAndDetailsResponse(Parcel in) {
        // Reads the superclass fields first, because writeToParcel writes them first.
        super(in);
        // createTypedArrayList gives null when a null list was written, so the lists can be null
        // after unparceling.
        this.upcomingSummaries = in.createTypedArrayList(TripSummary.CREATOR);
        this.pastSummaries = in.createTypedArrayList(TripSummary.CREATOR);
        this.trip = ParcelUtils.readParcelable(in, TripParcelCreators.getTripDetailsCreator());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return A list of all trip summaries from past and upcoming, or an empty list if neither exist.
     */
    public List<TripSummary> getAllTripsSummaries() {
        // A fresh list on each call, with upcoming entries before past ones; for example, 2
        // upcoming and 3 past give 5 entries, upcoming first.
        List<TripSummary> allTrips = new ArrayList<>();

        if (!CollectionUtils.isEmpty(upcomingSummaries)) {
            allTrips.addAll(upcomingSummaries);
        }

        if (!CollectionUtils.isEmpty(pastSummaries)) {
            allTrips.addAll(pastSummaries);
        }

        return allTrips;
    }

    /**
     * @return A collection of past trip summaries.
     */
    public List<TripSummary> getPastSummaries() {
        // Returns the stored list itself, which may be null after unparceling or after an explicit
        // JSON null.
        return pastSummaries;
    }

    /**
     * @return The trip details contained in this response.
     */
    public TripDetails getTrip() {
        return trip;
    }

    /**
     * Build and return a TripDetailsResponse from this response if the trip is non null.
     *
     * @return A new TripDetailsResponse containing details from this response or null if trip is null.
     */
    public TripDetailsResponse getTripDetailsResponse() {
        // A null trip gives a null result, so callers must check before use.
        if (trip != null) {
            TripDetailsResponse response = new TripDetailsResponse();
            response.setTrip(trip);
            // errorMessage and success are fields inherited from TripsResponse and are carried
            // over as they are.
            response.setErrorMessage(errorMessage);
            response.setSuccess(success);
            return response;
        }
        return null;
    }

    /**
     * @return A collection of upcoming trip summaries.
     */
    public List<TripSummary> getUpcomingSummaries() {
        return upcomingSummaries;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Write order must match the Parcel constructor: upcoming, then past, then trip.
        dest.writeTypedList(upcomingSummaries);
        dest.writeTypedList(pastSummaries);
        ParcelUtils.writeParcelable(dest, trip, flags);
    }
}
