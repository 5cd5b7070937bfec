/*
 * Carries one list of fare-rule strings, filled by Gson from JSON and passed on as a Parcelable.
 */
package com.pelratra.android.whisky.flight.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FareGroup implements Parcelable {

    public static final Creator<FareGroup> CREATOR = new Creator<FareGroup>() {
        @Override
        public FareGroup createFromParcel(Parcel parcel) {
            return new FareGroup(parcel);
        }

        @Override
        public FareGroup[] newArray(int size) {
            return new FareGroup[size];
        }
    };

    @SerializedName("fareRules")
    private final List<String> fareRules;

    /**
     * Gson builds through this constructor and then sets the final field reflectively, so
     * fareRules stays null when the JSON has no "fareRules" key.
     */
    private FareGroup() {
        fareRules = null;
    }

    /**
     * createStringArrayList returns null when writeStringList was given null, so a missing list
     * comes back as null rather than empty.
     */
    protected FareGroup(Parcel parcel) {
        fareRules = parcel.createStringArrayList();
    }

    public List<String> getFareRules() {
        return fareRules;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(fareRules);
    }
}
