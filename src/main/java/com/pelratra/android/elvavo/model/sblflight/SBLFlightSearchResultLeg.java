/*
 * Holds one leg of a flight result as Gson parses it and passes it through Parcels. Segments and
 * trips are referenced by integer ids. It also carries the duration, stop count, operating
 * airlines, airport-local time strings and codeshare segments. The Parcel constructor reads fields
 * in the order that writeToParcel writes them.
 */
package com.pelratra.android.elvavo.model.sblflight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.flight.FlightCodeshareSegment;

import java.util.Collections;
import java.util.List;

public class SBLFlightSearchResultLeg implements Parcelable {

    public static final Creator<SBLFlightSearchResultLeg> CREATOR = new Creator<SBLFlightSearchResultLeg>() {

        @Override
        public SBLFlightSearchResultLeg createFromParcel(Parcel source) {
            return new SBLFlightSearchResultLeg(source);
        }

        @Override
        public SBLFlightSearchResultLeg[] newArray(int size) {
            return new SBLFlightSearchResultLeg[size];
        }
    };

    @SerializedName("id")
    private final String id;

    @SerializedName("segIds")
    private final List<Integer> segments;

    @SerializedName("tripIds")
    private final List<Integer> trips;

    @SerializedName("duration")
    private final int duration;

    @SerializedName("stops")
    private final int stops;

    @SerializedName("isSplit")
    private final boolean isSplit;

    @SerializedName("operatingAirlines")
    private final List<String> operatingAirlines;

    @SerializedName("leaveTimeAirport")
    private final String departureDateTime;

    @SerializedName("arriveTimeAirport")
    private final String arrivalDateTime;

    @SerializedName("codeShares")
    private final List<FlightCodeshareSegment> codeShares;

    @SerializedName("fareFamilyLabel")
    private final String fareFamilyBadge;

    /**
     * Nothing in this code calls it. Gson can build instances through it, and in that case any key
     * missing from the JSON keeps the default set here.
     */
    @SuppressWarnings("unused")
    private SBLFlightSearchResultLeg() {
        id = null;
        segments = null;
        trips = null;
        duration = 0;
        stops = 0;
        isSplit = false;
        operatingAirlines = null;
        departureDateTime = null;
        arrivalDateTime = null;
        codeShares = null;
        fareFamilyBadge = null;
    }

    /**
     * Must match writeToParcel field for field and in the same order. The integer lists use
     * ParcelUtils' own format, and codeShares needs FlightCodeshareSegment.CREATOR to rebuild the
     * typed list.
     */
    private SBLFlightSearchResultLeg(Parcel parcel) {
        id = parcel.readString();
        segments = ParcelUtils.createIntegerArrayList(parcel);
        trips = ParcelUtils.createIntegerArrayList(parcel);
        duration = parcel.readInt();
        stops = parcel.readInt();
        isSplit = ParcelUtils.readBoolean(parcel);
        operatingAirlines = parcel.createStringArrayList();
        departureDateTime = parcel.readString();
        arrivalDateTime = parcel.readString();
        codeShares = parcel.createTypedArrayList(FlightCodeshareSegment.CREATOR);
        fareFamilyBadge = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        ParcelUtils.writeIntegerList(dest, segments);
        ParcelUtils.writeIntegerList(dest, trips);
        // duration and stops are plain ints, so a missing value arrives as 0, not null.
        dest.writeInt(duration);
        dest.writeInt(stops);
        // The split flag still round-trips through the Parcel, even though isSplit() does not read
        // it.
        ParcelUtils.writeBoolean(dest, isSplit);
        dest.writeStringList(operatingAirlines);
        dest.writeString(departureDateTime);
        dest.writeString(arrivalDateTime);
        dest.writeTypedList(codeShares);
        dest.writeString(fareFamilyBadge);
    }

    public String getId() {
        return id;
    }

    public List<Integer> getSegmentIds() {
        return segments;
    }

    /**
     * Returns a read-only view, so a caller that tries to change it gets
     * UnsupportedOperationException. Wrapping a null trips list throws NullPointerException.
     */
    public List<Integer> getTripIds() {
        return Collections.unmodifiableList(trips);
    }

    /**
     * SBLFlightSearchResult.getDurationMinutes adds this value up across all of a result's legs.
     */
    public int getDurationMinutes() {
        return duration;
    }

    /**
     * Always false; the serialized split flag is ignored.
     */
    public boolean isSplit() {
        return false;
    }

    public List<String> getOperatingAirlines() {
        return operatingAirlines;
    }

    public List<FlightCodeshareSegment> getCodeShares() {
        return codeShares;
    }

    public String getFareFamilyBadge() {
        return fareFamilyBadge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
