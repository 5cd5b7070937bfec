/*
 * Carries a seat's status code and a map from string keys to SeatType price entries, read by Gson
 * from "status" and "seatPriceInfoMap". Parcelling writes the enum and then the map through
 * ParcelUtils. The Parcel constructor reads them back in that order and rebuilds map values with
 * SeatType.CREATOR.
 */
package com.pelratra.android.whisky.flight.model.api.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.Map;

public class SeatMapSeatStatus implements Parcelable {

    /**
     * Gson picks each constant by its annotated string. Any other status string becomes null.
     */
    public enum SeatStatusCode {
        @SerializedName("Available") AVAILABLE,
        @SerializedName("Restricted") RESTRICTED,
        @SerializedName("NotAvailable") NOT_AVAILABLE,
        @SerializedName("NotASeat") NOT_A_SEAT,
    }

    @SerializedName("status")
    private final SeatStatusCode seatStatus;

    @SerializedName("seatPriceInfoMap")
    private final Map<String, SeatType> seatPriceInfoMap;

    /**
     * This is Gson's reflective entry point. The nulls persist only for keys missing from the
     * JSON.
     */
    @SuppressWarnings("unused")
    private SeatMapSeatStatus() {
        this.seatStatus = null;
        this.seatPriceInfoMap = null;
    }

    public SeatStatusCode getStatus() {
        return seatStatus;
    }

    public Map<String, SeatType> getSeatPriceInfoMap() {
        return seatPriceInfoMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeEnum(dest, this.seatStatus);
        ParcelUtils.writeTypedStringMap(dest, this.seatPriceInfoMap, flags);
    }

    private SeatMapSeatStatus(Parcel in) {
        // The enum is read first because writeToParcel wrote it first, ahead of the map.
        this.seatStatus = ParcelUtils.readEnum(in, SeatStatusCode.class);
        this.seatPriceInfoMap = ParcelUtils.createTypedStringHashMap(in, SeatType.CREATOR);
    }

    public static final Creator<SeatMapSeatStatus> CREATOR = new Creator<SeatMapSeatStatus>() {
        @Override
        public SeatMapSeatStatus createFromParcel(Parcel source) {
            return new SeatMapSeatStatus(source);
        }

        @Override
        public SeatMapSeatStatus[] newArray(int size) {
            return new SeatMapSeatStatus[size];
        }
    };
}
