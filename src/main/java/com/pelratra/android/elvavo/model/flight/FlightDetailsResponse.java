package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.elvavo.model.StreamingDetailsResponse;

import java.util.List;

/**
 * The flight details answer: the bookable providers of one result, their display lists (inherited)
 * and the result's fare families.
 */
public class FlightDetailsResponse extends StreamingDetailsResponse<FlightProvider> {

    @SerializedName("providers")
    private final List<FlightProvider> providers;

    @SerializedName("fareFamilies")
    private final List<FareFamily> fareFamilies;

    @SuppressWarnings("unused")
    private FlightDetailsResponse() {
        // Only for GSON
        super();
        providers = null;
        fareFamilies = null;
    }

    /**
     * Parent fields come first, then these in the order writeToParcel writes them.
     */
    private FlightDetailsResponse(Parcel in) {
        super(in);
        providers = in.createTypedArrayList(FlightProvider.CREATOR);
        fareFamilies = in.createTypedArrayList(FareFamily.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(providers);
        dest.writeTypedList(fareFamilies);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlightDetailsResponse> CREATOR = new Creator<FlightDetailsResponse>() {
        @Override
        public FlightDetailsResponse createFromParcel(Parcel in) {
            return new FlightDetailsResponse(in);
        }

        @Override
        public FlightDetailsResponse[] newArray(int size) {
            return new FlightDetailsResponse[size];
        }
    };

    @Override
    public List<FlightProvider> getProviders() {
        return providers;
    }

    public List<FareFamily> getFareFamilies() {
        return fareFamilies;
    }
}
