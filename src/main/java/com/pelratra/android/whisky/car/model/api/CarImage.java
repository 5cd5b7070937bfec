/*
 * Holds one image entry for a car as four strings from JSON, with a Parcelable form that writes
 * and reads them in the same order.
 */
package com.pelratra.android.whisky.car.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarImage implements Parcelable {

    public static final Creator<CarImage> CREATOR = new Creator<CarImage>() {
        @Override
        public CarImage createFromParcel(Parcel in) {
            return new CarImage(in);
        }

        @Override
        public CarImage[] newArray(int size) {
            return new CarImage[size];
        }
    };

    @SerializedName("ccurl")
    private final String ccUrl;
    @SerializedName("color")
    private final String color;
    @SerializedName("cimid")
    private final String cimId;
    @SerializedName("cid")
    private final String cId;

    private CarImage() {
        ccUrl = null;
        color = null;
        cimId = null;
        cId = null;
    }

    /**
     * Reads the four strings in the order writeToParcel writes them.
     */
    protected CarImage(Parcel in) {
        this.ccUrl = in.readString();
        this.color = in.readString();
        this.cimId = in.readString();
        this.cId = in.readString();
    }

    public String getCcUrl() {
        return ccUrl;
    }

    public String getColor() {
        return color;
    }

    public String getCimId() {
        return cimId;
    }

    public String getCId() {
        return cId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ccUrl);
        dest.writeString(this.color);
        dest.writeString(this.cimId);
        dest.writeString(this.cId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
