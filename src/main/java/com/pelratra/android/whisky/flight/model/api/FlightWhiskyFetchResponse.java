/*
 * Carries the flight response for a fetch call, adding flight info, trip info and passenger-type
 * maps to the parent response. Order ID, card brands, payment fees and traveler count are not
 * stored here. They are read through tripInfo or through flightInfo's price info, so those objects
 * must be non-null when the getters run. withUserData builds a new response instead of changing
 * this one. The Parcel constructor reads fields in the order writeToParcel writes them.
 */
package com.pelratra.android.whisky.flight.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.parcel.ParcelUtils;
import com.pelratra.android.whisky.common.model.api.WhiskyFetchResponse;
import com.pelratra.android.whisky.common.model.api.WhiskyPrice;
import com.pelratra.android.whisky.common.model.api.WhiskyUserDataResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlightWhiskyFetchResponse extends WhiskyFetchResponse implements Parcelable {

    public static final Parcelable.Creator<FlightWhiskyFetchResponse> CREATOR = new Parcelable.Creator<FlightWhiskyFetchResponse>() {
        public FlightWhiskyFetchResponse createFromParcel(Parcel source) {
            return new FlightWhiskyFetchResponse(source);
        }

        public FlightWhiskyFetchResponse[] newArray(int size) {
            return new FlightWhiskyFetchResponse[size];
        }
    };

    @SerializedName("flightInfo")
    private final FlightInfo flightInfo;

    @SerializedName("flightTripInfo")
    private final FlightTripInfo tripInfo;

    @SerializedName("ptcRangeMap")
    private final HashMap<String, FlightPtcInfo> ptcInfo;

    @SerializedName("ptcBreakdown")
    private final HashMap<String, Integer> ptcBreakdown;

    /**
     * Shares flightInfo, tripInfo and ptcInfo with other, but gives the copy its own ptcBreakdown
     * map. Later changes to one breakdown map therefore do not show in the other.
     * other.ptcBreakdown must be non-null, or the HashMap copy throws.
     */
    private FlightWhiskyFetchResponse(FlightWhiskyFetchResponse other, WhiskyUserDataResponse userData) {
        super(other, userData);
        this.flightInfo = other.flightInfo;
        this.tripInfo = other.tripInfo;
        this.ptcInfo = other.ptcInfo;
        this.ptcBreakdown = new HashMap<>(other.ptcBreakdown);
    }

    /**
     * Reads the parent's state first, then flightInfo, tripInfo, ptcInfo and ptcBreakdown,
     * matching writeToParcel. The integer map uses its own ParcelUtils read/write pair.
     */
    private FlightWhiskyFetchResponse(Parcel source) {
        super(source);
        flightInfo = source.readParcelable(FlightInfo.class.getClassLoader());
        tripInfo = source.readParcelable(FlightTripInfo.class.getClassLoader());
        ptcInfo = ParcelUtils.createTypedStringHashMap(source, FlightPtcInfo.CREATOR);
        ptcBreakdown = ParcelUtils.createStringIntegerHashMap(source);
    }

    @Override
    public FlightTripInfo getTripInfo() {
        return tripInfo;
    }

    @Override
    public String getOrderId() {
        return tripInfo.getOrderId();
    }

    @Override
    public List<String> getValidCreditCardBrands() {
        return flightInfo.getPriceInfo().getSupportedCreditCards();
    }

    @Override
    public Map<String, WhiskyPrice> getPaymentFees() {
        return flightInfo.getPriceInfo().getPaymentFees();
    }

    public Map<String, Integer> getPtcBreakdown() {
        return ptcBreakdown;
    }

    public Map<String, FlightPtcInfo> getPtcInfo() {
        return ptcInfo;
    }

    /**
     * Returns a new instance built by the copy constructor and leaves this response unchanged.
     */
    @Override
    public WhiskyFetchResponse withUserData(WhiskyUserDataResponse userData) {
        return new FlightWhiskyFetchResponse(this, userData);
    }

    public FlightInfo getFlightInfo() {
        return flightInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(flightInfo, flags);
        dest.writeParcelable(tripInfo, flags);
        ParcelUtils.writeTypedStringMap(dest, ptcInfo, flags);
        ParcelUtils.writeStringIntegerMap(dest, ptcBreakdown);
    }

    public int getNumberOfTravelers() {
        return flightInfo.getPriceInfo().getNumberOfTravelers();
    }
}
