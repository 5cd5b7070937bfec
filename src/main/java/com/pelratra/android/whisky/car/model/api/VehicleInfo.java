/*
 * Describes a rental vehicle through its SIPP code, a display text and two flags for air
 * conditioning and automatic transmission, read from JSON by Gson. It is parcelled as two strings
 * followed by two booleans, which are written and read through ParcelUtils. The order must match
 * between writeToParcel and the Parcel constructor.
 */
package com.pelratra.android.whisky.car.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public class VehicleInfo implements Parcelable {

    public static final Creator<VehicleInfo> CREATOR = new Creator<VehicleInfo>() {
        @Override
        public VehicleInfo createFromParcel(Parcel in) {
            return new VehicleInfo(in);
        }

        @Override
        public VehicleInfo[] newArray(int size) {
            return new VehicleInfo[size];
        }
    };
    @SerializedName("sippCode")
    private final String sippCode;
    @SerializedName("display")
    private final String display;
    /**
     * Filled from the JSON key "isAC". The field is false when that key is absent.
     */
    @SerializedName("isAC")
    private final boolean isAirConditioned;
    @SerializedName("isAutomatic")
    private final boolean isAutomatic;

    /**
     * Used by Gson through reflection. The booleans start as false, and keys missing from the JSON
     * leave them false.
     */
    @SuppressWarnings("unused")
    private VehicleInfo() {
        sippCode = null;
        display = null;
        isAirConditioned = false;
        isAutomatic = false;
    }

    protected VehicleInfo(Parcel in) {
        sippCode = in.readString();
        display = in.readString();
        // Must use the same ParcelUtils encoding that writeToParcel uses for the booleans, and the
        // same order: air conditioning first, then automatic.
        isAirConditioned = ParcelUtils.readBoolean(in);
        isAutomatic = ParcelUtils.readBoolean(in);
    }

    public String getSippCode() {
        return sippCode;
    }

    public String getDisplay() {
        return display;
    }

    public boolean isAirConditioned() {
        return isAirConditioned;
    }

    public boolean isAutomatic() {
        return isAutomatic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sippCode);
        dest.writeString(display);
        ParcelUtils.writeBoolean(dest, isAirConditioned);
        ParcelUtils.writeBoolean(dest, isAutomatic);
    }
}
