/*
 * Wraps the list of fare groups for one leg, filled by Gson from the fareGroups key or rebuilt
 * from a Parcel.
 */
package com.pelratra.android.whisky.flight.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LegFare implements Parcelable {

    public static final Creator<LegFare> CREATOR = new Creator<LegFare>() {
        public LegFare createFromParcel(Parcel source) {
            return new LegFare(source);
        }

        public LegFare[] newArray(int size) {
            return new LegFare[size];
        }
    };

    @SerializedName("fareGroups")
    private final List<FareGroup> fareGroups;

    private LegFare() {
        fareGroups = null;
    }

    /**
     * Reads back the typed list written by writeToParcel. It is the only field, so there is no
     * field order to keep in step.
     */
    protected LegFare(Parcel source) {
        fareGroups = source.createTypedArrayList(FareGroup.CREATOR);
    }

    public List<FareGroup> getFareGroups() {
        return fareGroups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(fareGroups);
    }
}
