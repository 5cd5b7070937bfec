/*
 * Holds one leg of a flight's details as an id plus an ordered list of segments. It is filled by
 * Gson from the JSON keys "id" and "segments", or rebuilt from a Parcel. The Parcel constructor
 * reads fields in the same order writeToParcel writes them, and the segments go through
 * SBLFlightDetailSegment's own parceling.
 */
package com.pelratra.android.elvavo.model.sblflight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SBLFlightDetailLeg implements Parcelable {

    @SerializedName("id")
    private final String id;

    @SerializedName("segments")
    private final List<SBLFlightDetailSegment> segments;

    /**
     * Gson sets the final fields by reflection after this runs, so a key absent from the JSON
     * leaves its field null.
     */
    private SBLFlightDetailLeg() {
        // Only for GSON
        id = null;
        segments = null;
    }

    private SBLFlightDetailLeg(Parcel in) {
        id = in.readString();
        // Parcel reads are positional, so this must follow writeToParcel's order; a null list
        // written by writeTypedList comes back as null.
        segments = in.createTypedArrayList(SBLFlightDetailSegment.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeTypedList(segments);
    }

    public static final Creator<SBLFlightDetailLeg> CREATOR = new Creator<SBLFlightDetailLeg>() {
        @Override
        public SBLFlightDetailLeg createFromParcel(Parcel in) {
            return new SBLFlightDetailLeg(in);
        }

        @Override
        public SBLFlightDetailLeg[] newArray(int size) {
            return new SBLFlightDetailLeg[size];
        }
    };

    public String getId() {
        return id;
    }

    public List<SBLFlightDetailSegment> getSegments() {
        return segments;
    }

}
