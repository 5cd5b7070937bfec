/*
 * Represents one leg of a flight trip: an ordered list of segments, a total duration in minutes
 * and code-share entries, filled by Gson or rebuilt from a Parcel. The leg's origin and departure
 * come from its first segment, and its destination and arrival from its last. This only holds if
 * the segment list is in travel order.
 */
package com.pelratra.android.whisky.flight.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.b.a.g;

public class FlightTripInfoLeg implements Parcelable {

    public static final Parcelable.Creator<FlightTripInfoLeg> CREATOR = new Parcelable.Creator<FlightTripInfoLeg>() {
        public FlightTripInfoLeg createFromParcel(Parcel source) {
            return new FlightTripInfoLeg(source);
        }

        public FlightTripInfoLeg[] newArray(int size) {
            return new FlightTripInfoLeg[size];
        }
    };

    @SerializedName("segments")
    private final List<FlightTripInfoSegment> segments;

    @SerializedName("duration")
    private final int durationMinutes;

    @SerializedName("codeShares")
    private final List<FlightTripInfoCodeShare> codeShares;

    public FlightTripInfoLeg() {
        segments = null;
        durationMinutes = 0;
        codeShares = null;
    }

    public List<FlightTripInfoSegment> getSegments() {
        return segments;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public List<FlightTripInfoCodeShare> getCodeShares() {
        return codeShares;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(segments);
        dest.writeInt(durationMinutes);
        dest.writeTypedList(codeShares);
    }

    /**
     * Reads in the same order writeToParcel writes: segments, then duration, then code shares.
     */
    private FlightTripInfoLeg(Parcel source) {
        segments = source.createTypedArrayList(FlightTripInfoSegment.CREATOR);
        durationMinutes = source.readInt();
        codeShares = source.createTypedArrayList(FlightTripInfoCodeShare.CREATOR);
    }

    /**
     * Throws IndexOutOfBoundsException when the segment list is empty. getLastSegment throws too,
     * because it asks for index -1.
     */
    public FlightTripInfoSegment getFirstSegment() {
        return segments.get(0);
    }

    public FlightTripInfoSegment getLastSegment() {
        return segments.get(segments.size() - 1);
    }

    public String getDestinationAirportCode() {
        return getLastSegment().getDestinationAirportCode();
    }

    public String getOriginAirportCode() {
        return getFirstSegment().getOriginAirportCode();
    }

    /**
     * Departure comes from the first segment and arrival (below) from the last. For a leg A-B-C,
     * both span the whole journey from A to C.
     */
    public g getDepartureDateTime() {
        return getFirstSegment().getDepartureDateTime();
    }

    public g getArrivalDateTime() {
        return getLastSegment().getArrivalDateTime();
    }
}
