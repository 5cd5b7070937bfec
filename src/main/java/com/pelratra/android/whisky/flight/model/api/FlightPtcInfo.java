/*
 * Carries an age range in whole years, read from the JSON keys "max" and "min" and parceled as two
 * integers.
 */
package com.pelratra.android.whisky.flight.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public class FlightPtcInfo implements Parcelable {

    public static final int MAX_OLDEST_AGE = 128;

    public static final Creator<FlightPtcInfo> CREATOR = new Creator<FlightPtcInfo>() {
        @Override
        public FlightPtcInfo createFromParcel(Parcel parcel) {
            return new FlightPtcInfo(parcel);
        }

        @Override
        public FlightPtcInfo[] newArray(int size) {
            return new FlightPtcInfo[size];
        }
    };

    @SerializedName("max")
    private final int maxAgeYears;
    @SerializedName("min")
    private final int minAgeYears;

    /**
     * Reads max before min to match writeToParcel. Both are ints, so reversing one side silently
     * swaps them, turning max 11 and min 2 into max 2 and min 11.
     */
    private FlightPtcInfo(Parcel parcel) {
        maxAgeYears = ParcelUtils.readInteger(parcel);
        minAgeYears = ParcelUtils.readInteger(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Uses the ParcelUtils integer helpers, which must stay paired with readInteger at the
        // same positions in the parcel constructor.
        ParcelUtils.writeInteger(parcel, maxAgeYears);
        ParcelUtils.writeInteger(parcel, minAgeYears);
    }

    public int getMaxAgeYears() {
        return maxAgeYears;
    }

    public int getMinAgeYears() {
        return minAgeYears;
    }
}
