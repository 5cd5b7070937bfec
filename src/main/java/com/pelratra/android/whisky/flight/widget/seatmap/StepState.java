/*
 * Holds the seat-selection state of one flight segment for a seat map: the route codes, a flight
 * code, and one StepSeatInfo per traveler. The public constructor builds it from a segment and a
 * traveler list and fills every slot with a formatted name and no seat. addSeatInfo later replaces
 * slots with seat details, and selectSeat marks a single traveler. The whole object, array
 * included, is parceled in one fixed field order.
 */
package com.pelratra.android.whisky.flight.widget.seatmap;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cf.flightsearch.R;
import com.pelratra.android.whisky.common.model.api.WhiskyTraveler;
import com.pelratra.android.whisky.flight.model.api.FlightTripInfoSegment;

import java.util.List;

class StepState implements Parcelable {

    final StepSeatInfo[] seatInfos;
    final String originCode;
    final String destinationCode;
    final String flightCode;
    private final int legIndex;
    private final int segmentIndex;
    boolean seatSelectionEnabled;

    StepState(Context context, FlightTripInfoSegment flightSegment, List<WhiskyTraveler> travelerList, int legIndex, int segmentIndex) {
        originCode = flightSegment.getOriginAirportCode();
        destinationCode = flightSegment.getDestinationAirportCode();
        // The airline code and flight number are joined with no separator, so "XY" and "123" give
        // "XY123".
        flightCode = flightSegment.getOperatingAirlineCode() + flightSegment.getFlightNumber();

        this.legIndex = legIndex;
        this.segmentIndex = segmentIndex;

        // The array length equals the traveler count, so any travelerIndex passed to addSeatInfo
        // or selectSeat must lie in 0..size-1.
        seatInfos = new StepSeatInfo[travelerList.size()];

        for (int i = 0; i < travelerList.size(); i++) {
            WhiskyTraveler traveler = travelerList.get(i);
            // The seat number and description start as null until addSeatInfo is called again with
            // real values for this traveler.
            addSeatInfo(i, context.getString(R.string.FLIGHT_WHISKY_SEAT_TRAVELER_NAME, traveler.getFirstName(), traveler.getLastName()), null, null);
        }
    }

    private StepState(Parcel source) {
        originCode = source.readString();
        destinationCode = source.readString();
        flightCode = source.readString();
        legIndex = source.readInt();
        segmentIndex = source.readInt();
        // This boolean is stored as a single byte, with 1 for true, matching the write in
        // writeToParcel rather than using ParcelUtils.
        seatSelectionEnabled = source.readByte() != 0;
        // The array is read last because writeToParcel writes it last, and the StepSeatInfo
        // CREATOR rebuilds each element.
        seatInfos = source.createTypedArray(StepSeatInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originCode);
        dest.writeString(destinationCode);
        dest.writeString(flightCode);
        dest.writeInt(legIndex);
        dest.writeInt(segmentIndex);
        dest.writeByte((byte) (seatSelectionEnabled ? 1 : 0));
        dest.writeTypedArray(seatInfos, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The slot is replaced outright, so the new entry's selected flag is false even if the old
     * entry was selected.
     */
    void addSeatInfo(int travelerIndex, String travelerName, String seatNumber, String seatDescription) {
        seatInfos[travelerIndex] = new StepSeatInfo(travelerName, seatNumber, seatDescription);
    }

    /**
     * Marks the traveler at travelerIndex and clears all others, so an out-of-range index clears
     * every traveler. Every slot must be non-null, which the constructor ensures.
     */
    void selectSeat(int travelerIndex) {
        for (int i = 0; i < seatInfos.length; i++) {
            seatInfos[i].selected = travelerIndex == i;
        }
    }

    public static final Creator<StepState> CREATOR = new Creator<StepState>() {
        @Override
        public StepState createFromParcel(Parcel source) {
            return new StepState(source);
        }

        @Override
        public StepState[] newArray(int size) {
            return new StepState[size];
        }
    };
}
