/*
 * Holds a flight-details response made of providers, legs, a save-for-later flag, a result id and
 * a layover flag, layered on StreamingDetailsResponse. The parent's parcel data is written first
 * and read first. seatsRemaining walks every segment of every leg and keeps the smallest count
 * from 1 to MAXIMUM_SEATS_REMAINING, so only low counts surface. isHackerFaresOnly checks for a
 * single split provider. Both give their empty result unless isSuccessful() is true.
 */
package com.pelratra.android.elvavo.model.sblflight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.StreamingDetailsResponse;
import com.pelratra.android.elvavo.model.flight.FlightProvider;

import java.util.List;

public class SBLFlightDetailsResponse extends StreamingDetailsResponse<FlightProvider>
        implements FlightDetailsSummary<FlightProvider> {

    /**
     * Counts above this, and counts of zero or below, are rejected by isValid and never reported.
     */
    private static final int MAXIMUM_SEATS_REMAINING = 3;

    @SerializedName("providers")
    private final List<FlightProvider> providers;

    @SerializedName("legs")
    private final List<SBLFlightDetailLeg> legs;

    @SerializedName("enableSaveForLater")
    private final boolean enableSaveForLater;

    @SerializedName("tripid")
    private final String resultId;

    @SerializedName("isCubaLayover")
    private final boolean cubaLayover;

    @SuppressWarnings("unused")
    private SBLFlightDetailsResponse() {
        // Only for GSON
        super();
        providers = null;
        legs = null;
        enableSaveForLater = false;
        resultId = null;
        cubaLayover = false;
    }

    private SBLFlightDetailsResponse(Parcel in) {
        // Must come first because writeToParcel writes the parent's data before this class's
        // fields.
        super(in);
        providers = in.createTypedArrayList(FlightProvider.CREATOR);
        legs = in.createTypedArrayList(SBLFlightDetailLeg.CREATOR);
        // The booleans go through ParcelUtils on both sides, in the same order as the writes
        // below.
        enableSaveForLater = ParcelUtils.readBoolean(in);
        resultId = in.readString();
        cubaLayover = ParcelUtils.readBoolean(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(providers);
        dest.writeTypedList(legs);
        ParcelUtils.writeBoolean(dest, enableSaveForLater);
        dest.writeString(resultId);
        ParcelUtils.writeBoolean(dest, cubaLayover);
    }

    public static final Creator<SBLFlightDetailsResponse> CREATOR = new Creator<SBLFlightDetailsResponse>() {
        @Override
        public SBLFlightDetailsResponse createFromParcel(Parcel in) {
            return new SBLFlightDetailsResponse(in);
        }

        @Override
        public SBLFlightDetailsResponse[] newArray(int size) {
            return new SBLFlightDetailsResponse[size];
        }
    };

    @Override
    public List<FlightProvider> getProviders() {
        return providers;
    }

    public List<SBLFlightDetailLeg> getLegs() {
        return legs;
    }

    @Override
    public boolean isSaveForLaterEnabled() {
        return enableSaveForLater;
    }

    public boolean isCubaLayover() {
        return cubaLayover;
    }

    @Override
    public Integer seatsRemaining() {
        // Starts at null, so no valid count anywhere gives null. Example: counts 5, 2, null, 3
        // give null (5 is rejected), then 2, then 2, then min(2, 3) = 2.
        Integer seatsRemaining = null;
        if (isSuccessful() && getLegs() != null) {
            for (SBLFlightDetailLeg leg : getLegs()) {
                // getSegments() is iterated without a null check, so every leg must carry a
                // non-null segment list.
                for (SBLFlightDetailSegment segment : leg.getSegments()) {
                    seatsRemaining = minimumOf(seatsRemaining, segment.getSeatsRemainingCount());
                }
            }
        }
        return seatsRemaining;
    }

    /**
     * Treats invalid counts as absent and returns the smaller of two valid counts, the single
     * valid one, or null when neither is valid.
     */
    private static Integer minimumOf(Integer seats1, Integer seats2) {
        if (isValid(seats1)) {
            if (isValid(seats2)) {
                return Math.min(seats1, seats2);
            }
            else {
                return seats1;
            }
        }
        else if (isValid(seats2)) {
            return seats2;
        }
        return null;
    }

    private static boolean isValid(Integer seats) {
        return seats != null && seats > 0 && seats <= MAXIMUM_SEATS_REMAINING;
    }

    public String getResultId() {
        return resultId;
    }

    @Override
    public boolean isHackerFaresOnly() {
        // True only for a successful response with exactly one provider, which is non-null and
        // whose isSplit() is true.
        return isSuccessful() && getProviders() != null && getProviders().size() == 1
                && getProviders().get(0) != null && getProviders().get(0).isSplit();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
