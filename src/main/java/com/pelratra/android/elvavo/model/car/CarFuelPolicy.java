/*
 * Holds a provider's fuel policy name and description. Gson fills them through the private
 * no-argument constructor, and they cross a Parcel as two strings.
 */
package com.pelratra.android.elvavo.model.car;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * A provider's fuel policy as the search gives it: its name and description.
 */
public class CarFuelPolicy implements Parcelable {

    public static final Parcelable.Creator<CarFuelPolicy> CREATOR = new Parcelable.Creator<CarFuelPolicy>() {
        @Override
        public CarFuelPolicy createFromParcel(Parcel source) {
            return new CarFuelPolicy(source);
        }

        @Override
        public CarFuelPolicy[] newArray(int size) {
            return new CarFuelPolicy[size];
        }
    };

    @SerializedName("name")
    @Nullable
    private final String name;
    @SerializedName("description")
    @Nullable
    private final String description;

    /**
     * Gson sets both fields from the JSON after this, so a key absent from the JSON stays null.
     */
    private CarFuelPolicy() {
        name = null;
        description = null;
    }

    /**
     * Reads name and then description, the order writeToParcel writes them. Either may be null.
     */
    private CarFuelPolicy(Parcel source) {
        name = source.readString();
        description = source.readString();
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
    }
}
