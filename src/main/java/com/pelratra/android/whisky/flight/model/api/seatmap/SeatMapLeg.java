/*
 * Holds one leg of a seat-map response as a list of per-segment seat maps. Gson fills the list
 * from the "segments" key, and the Parcelable methods copy it across Android parcels by writing
 * and reading that one typed list.
 */
package com.pelratra.android.whisky.flight.model.api.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeatMapLeg implements Parcelable {

    /**
     * Only Gson reaches this, by reflection. If the JSON has no "segments" key, the list stays
     * null.
     */
    @SuppressWarnings("unused")
    private SeatMapLeg() {
        this.segments = null;
    }

    private SeatMapLeg(Parcel in) {
        segments = in.createTypedArrayList(WhiskySeatMap.CREATOR);
    }

    @SerializedName("segments")
    public final List<WhiskySeatMap> segments;

    public List<WhiskySeatMap> getSegments() {
        return segments;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(segments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SeatMapLeg> CREATOR = new Creator<SeatMapLeg>() {
        @Override
        public SeatMapLeg createFromParcel(Parcel source) {
            return new SeatMapLeg(source);
        }

        @Override
        public SeatMapLeg[] newArray(int size) {
            return new SeatMapLeg[size];
        }
    };
}
