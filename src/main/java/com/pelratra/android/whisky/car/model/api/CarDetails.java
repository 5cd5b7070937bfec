/*
 * Describes the vehicle behind a car offer: its model, names, airbags, hybrid text, default
 * miles-per-gallon, aliases and images. Gson fills it from JSON keys. It travels as a Parcelable
 * whose constructor mirrors writeToParcel field by field. getCarImages differs from the plain
 * getters by never returning null.
 */
package com.pelratra.android.whisky.car.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CarDetails implements Parcelable {

    public static final Creator<CarDetails> CREATOR = new Creator<CarDetails>() {
        @Override
        public CarDetails createFromParcel(Parcel in) {
            return new CarDetails(in);
        }

        @Override
        public CarDetails[] newArray(int size) {
            return new CarDetails[size];
        }
    };

    @SerializedName("model")
    private final String model;
    /**
     * Filled from the JSON key defaultMPG.
     */
    @SerializedName("defaultMPG")
    private final CarMilesPerGallon defaultMilesPerGallon;
    @SerializedName("airbags")
    private final String airbags;
    @SerializedName("fullName")
    private final String fullName;
    @SerializedName("hybrid")
    private final String hybrid;
    @SerializedName("aliases")
    private final List<String> aliases;
    @SerializedName("carImages")
    private final List<CarImage> carImages;

    /**
     * Gson starts from these null defaults, so any key absent from the JSON stays null.
     */
    private CarDetails() {
        model = null;
        defaultMilesPerGallon = null;
        airbags = null;
        fullName = null;
        hybrid = null;
        aliases = null;
        carImages = null;
    }

    /**
     * Reads in the same order writeToParcel writes; both methods must change together.
     */
    protected CarDetails(Parcel in) {
        this.model = in.readString();
        this.defaultMilesPerGallon = in.readParcelable(CarMilesPerGallon.class.getClassLoader());
        this.airbags = in.readString();
        this.fullName = in.readString();
        this.hybrid = in.readString();
        this.aliases = in.createStringArrayList();
        // Pairs with writeTypedList and rebuilds each element through CarImage.CREATOR. A null
        // list round-trips as null.
        this.carImages = in.createTypedArrayList(CarImage.CREATOR);
    }

    public String getModel() {
        return model;
    }

    public CarMilesPerGallon getDefaultMilesPerGallon() {
        return defaultMilesPerGallon;
    }

    public String getAirbags() {
        return airbags;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHybrid() {
        return hybrid;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public List<CarImage> getCarImages() {
        // Returns a new empty list on each call when the JSON had no carImages, so callers can
        // loop without a null check. Items added to that list are not kept on this object.
        return carImages == null ? new ArrayList<CarImage>() : carImages;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.model);
        dest.writeParcelable(this.defaultMilesPerGallon, flags);
        dest.writeString(this.airbags);
        dest.writeString(this.fullName);
        dest.writeString(this.hybrid);
        dest.writeStringList(this.aliases);
        dest.writeTypedList(this.carImages);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
