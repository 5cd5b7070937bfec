/*
 * Holds a package flight as an id, taken from the JSON "code" key, and an ordered list of legs,
 * each made of segments. Both values are parceled in a fixed order.
 */
package com.pelratra.android.elvavo.model.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.StringUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PackageFlight implements Parcelable {

    public static final Creator<PackageFlight> CREATOR = new Creator<PackageFlight>() {
        @Override
        public PackageFlight createFromParcel(Parcel parcel) {
            return new PackageFlight(parcel);
        }

        @Override
        public PackageFlight[] newArray(int size) {
            return new PackageFlight[size];
        }
    };

    @SerializedName("legs")
    private final List<FlightLeg> legs;

    @SerializedName("code")
    private final String id;

    public PackageFlight() {
        legs = null;
        id = null;
    }

    public PackageFlight(Parcel parcel) {
        legs = parcel.createTypedArrayList(FlightLeg.CREATOR);
        id = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(legs);
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Walks every segment of every leg and joins the distinct airline names with " / " in
     * first-seen order, so segments flown by airlines X, Y, Y, Z give "X / Y / Z". The legs list
     * must not be null here.
     */
    public String getAirlines() {
        Set<String> airlines = new LinkedHashSet<>();

        for (FlightLeg leg : legs) {
            for (FlightSegment segment : leg.getSegments()) {
                airlines.add(segment.getAirline());
            }
        }

        return StringUtils.join(" / ", airlines);
    }

    public List<FlightLeg> getLegs() {
        return legs;
    }

    public String getId() {
        return id;
    }
}
