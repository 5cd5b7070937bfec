/*
 * Holds one flight segment as an immutable, parcelable value copied from either of two merged
 * search-result segment types. The static from overloads pick the matching private constructor,
 * which reads each getter once into a final field. The parcel constructor and writeToParcel then
 * carry the same sixteen fields across process or bundle boundaries. The two sources are mapped
 * the same way except for the distance figure, which comes from getMiles on one type and
 * getDistance on the other. No state is shared and nothing is recomputed after construction.
 */
package com.pelratra.android.whisky.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultSegment;
import com.pelratra.android.elvavo.model.sblflight.SBLMergedFlightSearchResultSegment;

import org.threeten.bp.LocalDateTime;

public class WhiskyFlightSearchResultSegment implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size arrays of this
     * type when unmarshalling. Both depend on the private parcel constructor reading fields in
     * exactly the order writeToParcel writes them.
     */
    public static final Creator<WhiskyFlightSearchResultSegment> CREATOR = new Creator<WhiskyFlightSearchResultSegment>() {
        @Override
        public WhiskyFlightSearchResultSegment createFromParcel(Parcel parcel) {
            return new WhiskyFlightSearchResultSegment(parcel);
        }

        @Override
        public WhiskyFlightSearchResultSegment[] newArray(int size) {
            return new WhiskyFlightSearchResultSegment[size];
        }
    };

    private final String airlineCode;
    private final String airlineName;
    private final String airlineLogoUrl;
    private final String flightNumber;
    private final String originAirportCode;
    private final String originAirportName;
    private final String destinationAirportCode;
    private final String destinationAirportName;
    private final LocalDateTime departureDateTime;
    private final LocalDateTime arrivalDateTime;
    private final String cabinClass;
    /**
     * Filled from getMiles for one source type and from getDistance for the other, with no
     * conversion applied in either case.
     */
    private final int miles;
    private final boolean wifi;
    private final String equipmentType;
    private final int durationMinutes;
    private final boolean conditional;

    /**
     * Copies each field from the source once, so later reassignments on the source are not seen
     * here. A null segmentResult throws NullPointerException on the first getter call.
     */
    private WhiskyFlightSearchResultSegment(MergedFlightSearchResultSegment segmentResult) {
        airlineCode = segmentResult.getAirlineCode();
        airlineName = segmentResult.getAirlineName();
        airlineLogoUrl = segmentResult.getAirlineLogoUrl();
        flightNumber = segmentResult.getFlightNumber();
        originAirportCode = segmentResult.getOriginAirportCode();
        originAirportName = segmentResult.getOriginAirportName();
        destinationAirportCode = segmentResult.getDestinationAirportCode();
        destinationAirportName = segmentResult.getDestinationAirportName();
        departureDateTime = segmentResult.getDepartureDateTime();
        arrivalDateTime = segmentResult.getArrivalDateTime();
        cabinClass = segmentResult.getCabinClass();
        miles = segmentResult.getMiles();
        wifi = segmentResult.isWifi();
        equipmentType = segmentResult.getEquipmentType();
        durationMinutes = segmentResult.getDurationMinutes();
        conditional = segmentResult.isConditional();
    }

    /**
     * Mirrors the constructor above field for field, except that miles is taken from getDistance.
     */
    private WhiskyFlightSearchResultSegment(SBLMergedFlightSearchResultSegment segmentResult) {
        airlineCode = segmentResult.getAirlineCode();
        airlineName = segmentResult.getAirlineName();
        airlineLogoUrl = segmentResult.getAirlineLogoUrl();
        flightNumber = segmentResult.getFlightNumber();
        originAirportCode = segmentResult.getOriginAirportCode();
        originAirportName = segmentResult.getOriginAirportName();
        destinationAirportCode = segmentResult.getDestinationAirportCode();
        destinationAirportName = segmentResult.getDestinationAirportName();
        departureDateTime = segmentResult.getDepartureDateTime();
        arrivalDateTime = segmentResult.getArrivalDateTime();
        cabinClass = segmentResult.getCabinClass();
        miles = segmentResult.getDistance();
        wifi = segmentResult.isWifi();
        equipmentType = segmentResult.getEquipmentType();
        durationMinutes = segmentResult.getDurationMinutes();
        conditional = segmentResult.isConditional();
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them. The parcel holds no field tags,
     * so any reordering on one side only shifts values. For example, swapping the two
     * LocalDateTime reads would silently exchange departure and arrival.
     */
    private WhiskyFlightSearchResultSegment(Parcel parcel) {
        airlineCode = parcel.readString();
        airlineName = parcel.readString();
        airlineLogoUrl = parcel.readString();
        flightNumber = parcel.readString();
        originAirportCode = parcel.readString();
        originAirportName = parcel.readString();
        destinationAirportCode = parcel.readString();
        destinationAirportName = parcel.readString();
        departureDateTime = ParcelUtils.readLocalDateTime(parcel);
        arrivalDateTime = ParcelUtils.readLocalDateTime(parcel);
        cabinClass = parcel.readString();
        miles = parcel.readInt();
        // Booleans go through the ParcelUtils helpers, so each readBoolean here must stay matched
        // with a writeBoolean at the same position in writeToParcel.
        wifi = ParcelUtils.readBoolean(parcel);
        equipmentType = parcel.readString();
        durationMinutes = parcel.readInt();
        conditional = ParcelUtils.readBoolean(parcel);
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(airlineCode);
        parcel.writeString(airlineName);
        parcel.writeString(airlineLogoUrl);
        parcel.writeString(flightNumber);
        parcel.writeString(originAirportCode);
        parcel.writeString(originAirportName);
        parcel.writeString(destinationAirportCode);
        parcel.writeString(destinationAirportName);
        ParcelUtils.writeLocalDateTime(parcel, departureDateTime);
        ParcelUtils.writeLocalDateTime(parcel, arrivalDateTime);
        parcel.writeString(cabinClass);
        parcel.writeInt(miles);
        ParcelUtils.writeBoolean(parcel, wifi);
        parcel.writeString(equipmentType);
        parcel.writeInt(durationMinutes);
        ParcelUtils.writeBoolean(parcel, conditional);
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getAirlineLogoUrl() {
        return airlineLogoUrl;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getOriginAirportName() {
        return originAirportName;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public String getDestinationAirportName() {
        return destinationAirportName;
    }

    public LocalDateTime getDepartureDateTime() {
        return departureDateTime;
    }

    public LocalDateTime getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getCabinClass() {
        return cabinClass;
    }

    public int getMiles() {
        return miles;
    }

    public boolean isWifi() {
        return wifi;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public boolean isConditional() {
        return conditional;
    }

    /**
     * Factory for the first merged segment type. The constructors are private, so outside this
     * class the from overloads and CREATOR are the only ways to get an instance.
     */
    public static WhiskyFlightSearchResultSegment from(MergedFlightSearchResultSegment segmentResult) {
        return new WhiskyFlightSearchResultSegment(segmentResult);
    }

    /**
     * Same as above for the second type, whose getDistance value lands in miles.
     */
    public static WhiskyFlightSearchResultSegment from(SBLMergedFlightSearchResultSegment segmentResult) {
        return new WhiskyFlightSearchResultSegment(segmentResult);
    }
}
