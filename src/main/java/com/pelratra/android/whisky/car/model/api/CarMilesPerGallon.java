/*
 * Holds one vehicle's fuel-economy figures, read from JSON by Gson and passed between Android
 * components as a Parcelable. Every value stays a String, so no number is parsed or range-checked
 * here. The Parcel constructor must read the six strings in the same order that writeToParcel
 * writes them.
 */
package com.pelratra.android.whisky.car.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarMilesPerGallon implements Parcelable {

    /**
     * Parcel calls createFromParcel to rebuild an instance from data written by writeToParcel, and
     * newArray to allocate an empty array for typed-array reads.
     */
    public static final Creator<CarMilesPerGallon> CREATOR = new Creator<CarMilesPerGallon>() {
        @Override
        public CarMilesPerGallon createFromParcel(Parcel in) {
            return new CarMilesPerGallon(in);
        }

        @Override
        public CarMilesPerGallon[] newArray(int size) {
            return new CarMilesPerGallon[size];
        }
    };
    @SerializedName("mpgcity")
    private final String mpgCity;
    @SerializedName("mpghighway")
    private final String mpgHighway;
    @SerializedName("fuelType")
    private final String fuelType;
    @SerializedName("mpgcombined")
    private final String mpgCombined;
    @SerializedName("cid")
    private final String cId;
    @SerializedName("id")
    private final String id;

    /**
     * Gives Gson a no-argument constructor it can call through reflection before it sets the final
     * fields from JSON, so any JSON key that is absent leaves its field null.
     */
    @SuppressWarnings("unused")
    private CarMilesPerGallon() {
        mpgCity = null;
        mpgHighway = null;
        fuelType = null;
        mpgCombined = null;
        cId = null;
        id = null;
    }

    /**
     * Reads city, highway, fuel type, combined, cid, then id. All six are Strings, so a mismatch
     * with writeToParcel's order would swap values without raising an error.
     */
    protected CarMilesPerGallon(Parcel in) {
        mpgCity = in.readString();
        mpgHighway = in.readString();
        fuelType = in.readString();
        mpgCombined = in.readString();
        cId = in.readString();
        id = in.readString();
    }

    public String getMpgCity() {
        return mpgCity;
    }

    public String getMpgHighway() {
        return mpgHighway;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getMpgCombined() {
        return mpgCombined;
    }

    public String getcId() {
        return cId;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mpgCity);
        dest.writeString(mpgHighway);
        dest.writeString(fuelType);
        dest.writeString(mpgCombined);
        dest.writeString(cId);
        dest.writeString(id);
    }
}
