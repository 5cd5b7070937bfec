/*
 * Holds the result of a seat-selection call: a success flag, an error message, a FlightPriceInfo
 * and the list of travelers. Gson fills the fields from JSON. The Parcelable pair writes and reads
 * success, message, price info and travelers in that order.
 */
package com.pelratra.android.whisky.flight.model.api.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.whisky.common.model.api.WhiskyTraveler;
import com.pelratra.android.whisky.flight.model.api.FlightPriceInfo;

import java.util.List;

public class WhiskySeatSelectionResponse implements Parcelable {

    /**
     * Reached only through Gson reflection. success defaults to false when the key is missing.
     */
    @SuppressWarnings("unused")
    private WhiskySeatSelectionResponse() {
        this.success = false;
        this.errorMessage = null;
        this.priceInfo = null;
        this.travelers = null;
    }

    @SerializedName("success")
    private final boolean success;

    @SerializedName("errorMessage")
    private final String errorMessage;

    @SerializedName("priceInfo")
    private final FlightPriceInfo priceInfo;

    @SerializedName("travelers")
    private final List<WhiskyTraveler> travelers;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public FlightPriceInfo getPriceInfo() {
        return priceInfo;
    }

    public List<WhiskyTraveler> getTravelers() {
        return travelers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(dest, this.success);
        dest.writeString(this.errorMessage);
        // The price info goes through a ParcelUtils write helper that pairs with readParcelable
        // using FlightPriceInfo.CREATOR, so the two calls must stay symmetric.
        ParcelUtils.writeParcelable(dest, this.priceInfo, flags);
        dest.writeTypedList(this.travelers);
    }

    /**
     * Reads in writeToParcel's order. Travelers are rebuilt with WhiskyTraveler.CREATOR and stay
     * null if a null list was written.
     */
    private WhiskySeatSelectionResponse(Parcel in) {
        this.success = ParcelUtils.readBoolean(in);
        this.errorMessage = in.readString();
        this.priceInfo = ParcelUtils.readParcelable(in, FlightPriceInfo.CREATOR);
        this.travelers = in.createTypedArrayList(WhiskyTraveler.CREATOR);
    }

    public static final Creator<WhiskySeatSelectionResponse> CREATOR = new Creator<WhiskySeatSelectionResponse>() {
        @Override
        public WhiskySeatSelectionResponse createFromParcel(Parcel source) {
            return new WhiskySeatSelectionResponse(source);
        }

        @Override
        public WhiskySeatSelectionResponse[] newArray(int size) {
            return new WhiskySeatSelectionResponse[size];
        }
    };
}
