/*
 * Holds the answer to a seat-map request: a success flag, an overall availability flag, an error
 * message and the legs, each leg holding per-segment seat maps. Gson builds it from JSON. The
 * Parcelable pair writes and reads success, availability, message and legs in that fixed sequence.
 */
package com.pelratra.android.whisky.flight.model.api.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.List;

public class WhiskySeatMapResponse implements Parcelable {

    /**
     * Reached only through Gson reflection. success stays false if the JSON omits it.
     */
    @SuppressWarnings("unused")
    private WhiskySeatMapResponse() {
        this.success = false;
        this.hasAvailableSeats = false;
        this.errorMessage = null;
        this.legs = null;
    }

    @SerializedName("success")
    private final boolean success;

    @SerializedName("hasAvailableSeats")
    private final boolean hasAvailableSeats;

    @SerializedName("errorMessage")
    private final String errorMessage;

    @SerializedName("legs")
    private final List<SeatMapLeg> legs;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<SeatMapLeg> getLegs() {
        return legs;
    }

    public boolean hasAvailableSeats() {
        return hasAvailableSeats;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(dest, this.success);
        ParcelUtils.writeBoolean(dest, this.hasAvailableSeats);
        dest.writeString(this.errorMessage);
        dest.writeTypedList(this.legs);
    }

    /**
     * Two booleans are read back to back. Swapping their order here or in writeToParcel would
     * exchange success and availability without any error.
     */
    private WhiskySeatMapResponse(Parcel in) {
        this.success = ParcelUtils.readBoolean(in);
        this.hasAvailableSeats = ParcelUtils.readBoolean(in);
        this.errorMessage = in.readString();
        // createTypedArrayList returns null when a null list was written, so legs keeps its
        // nullness across a parcel.
        this.legs = in.createTypedArrayList(SeatMapLeg.CREATOR);
    }

    public static final Creator<WhiskySeatMapResponse> CREATOR = new Creator<WhiskySeatMapResponse>() {
        @Override
        public WhiskySeatMapResponse createFromParcel(Parcel source) {
            return new WhiskySeatMapResponse(source);
        }

        @Override
        public WhiskySeatMapResponse[] newArray(int size) {
            return new WhiskySeatMapResponse[size];
        }
    };
}
