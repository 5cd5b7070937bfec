/*
 * Holds one segment of a merged leg with airline, airport and station details already resolved, so
 * it can be shown without the source response. It is built either from a poll segment plus the
 * poll response or from a generic flight result segment. The generic path has no cabin, miles,
 * wifi, conditional, operating airline or disclosure data, so those fields keep null, 0 or false
 * there. The Parcel constructor reads every field in writeToParcel's order, with booleans and
 * date-times going through ParcelUtils helpers. MergedFlightSearchResultLeg builds its list from
 * these segments and takes departure and origin from the first segment, arrival and destination
 * from the last.
 */
package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.flight.data.model.AirportInfo;
import com.pelratra.android.search.flight.data.model.GenericFlightResult;

import java.time.LocalDateTime;

import iris.flight.poll.StationType;

/**
 * One flight of a MergedFlightSearchResultLeg, with its airline and airport names resolved at
 * construction, so a parceled copy shows them without the poll response.
 */
public class MergedFlightSearchResultSegment implements Parcelable {

    /**
     * MergedFlightSearchResultLeg passes this CREATOR to createTypedArrayList to rebuild its
     * segment list.
     */
    public static final Creator<MergedFlightSearchResultSegment> CREATOR = new Creator<MergedFlightSearchResultSegment>() {
        @Override
        public MergedFlightSearchResultSegment createFromParcel(Parcel in) {
            return new MergedFlightSearchResultSegment(in);
        }

        @Override
        public MergedFlightSearchResultSegment[] newArray(int size) {
            return new MergedFlightSearchResultSegment[size];
        }
    };

    private final String airlineCode;
    /**
     * The airline name and logo are resolved once at construction. The leg's getAirlineNames and
     * getAirlineLogos remove duplicates among these values with equals.
     */
    private final String airlineName;
    private final String airlineLogoUrl;
    private final String flightNumber;
    private final String originAirportCode;
    private final String originAirportName;
    private final String originCityCode;
    private final String destinationAirportCode;
    private final String destinationAirportName;
    private final String destinationCityCode;
    /**
     * Only the generic-result constructor fills this field; the poll-response constructor always
     * leaves it null.
     */
    private final String destinationAirportCityName;
    /** The station type's api key ("airport", "train", "bus"); null when the response gives none. */
    private final String stationType;
    /**
     * Both date-times are already parsed. On the poll path each is null when the source string was
     * null.
     */
    private final LocalDateTime departureDateTime;
    private final LocalDateTime arrivalDateTime;
    private final String cabinClass;
    private final int miles;
    private final boolean wifi;
    private final String equipmentType;
    private final int durationMinutes;
    private final boolean conditional;
    /**
     * This field is null on the generic path and whenever the poll segment has no operating
     * airline code.
     */
    private final String operatingAirlineName;
    private final String conditionalAirlineDisclosure;

    /** From a legacy poll response: airline names and logos are looked up there by code. */
    public MergedFlightSearchResultSegment(FlightPollResponse pollResponse, FlightSearchResultLeg.Segment segment) {
        airlineCode = segment.getAirlineCode();
        // The name and logo are looked up in the poll response by the segment's marketing airline
        // code.
        airlineName = pollResponse.getAirlineName(airlineCode);
        airlineLogoUrl = pollResponse.getAirlineLogoUrl(airlineCode);
        flightNumber = segment.getFlightNumber();
        originAirportCode = segment.getOriginAirportCode();
        originAirportName = segment.getOriginAirportName();
        originCityCode = segment.getOriginCityCode();
        destinationAirportCode = segment.getDestinationAirportCode();
        destinationAirportName = segment.getDestinationAirportName();
        destinationCityCode = segment.getDestinationCityCode();
        // The legacy poll names no cities.
        destinationAirportCityName = null;
        stationType = segment.getStationType();
        // The source getter parses its string here, so a malformed time throws during construction
        // and fails the whole merged leg built from it.
        departureDateTime = segment.getDepartureDateTime();
        arrivalDateTime = segment.getArrivalDateTime();
        cabinClass = segment.getCabinClass();
        miles = segment.getMiles();
        wifi = segment.isWifi();
        equipmentType = segment.getEquipmentType();
        durationMinutes = segment.getDurationMinutes();
        conditional = segment.isConditional();
        // A segment without an operating carrier code is flown by its marketing airline.
        operatingAirlineName = segment.getOperatingAirlineCode() != null ? pollResponse.getAirlineName(segment.getOperatingAirlineCode()) : null;
        conditionalAirlineDisclosure = segment.getConditionalAirlineDisclosure();
    }

    /** From a generic flight result, whose segment carries its airline and airports itself. */
    public MergedFlightSearchResultSegment(GenericFlightResult.Segment segment) {
        // The generic segment must supply a non-null airline, origin and destination, because each
        // is dereferenced directly.
        airlineCode = segment.getAirline().getCode();
        airlineName = segment.getAirline().getName();
        airlineLogoUrl = segment.getAirline().getLogoUrl();
        flightNumber = segment.getFlightNumber();
        originAirportCode = segment.getOrigin().getCode();
        originAirportName = segment.getOrigin().getName();
        originCityCode = segment.getOrigin().getCityCode();
        destinationAirportCode = segment.getDestination().getCode();
        destinationAirportName = segment.getDestination().getName();
        destinationCityCode = segment.getDestination().getCityCode();
        destinationAirportCityName = segment.getDestination().getCity();
        // The origin's station type takes precedence over the destination's; see stationTypeOf.
        stationType = stationTypeOf(segment.getOrigin(), segment.getDestination());
        departureDateTime = segment.getDepartureTime();
        arrivalDateTime = segment.getArrivalTime();
        // The generic segment carries none of these values, so they stay at their empty defaults.
        cabinClass = null;
        miles = 0;
        wifi = false;
        equipmentType = segment.getEquipmentType();
        durationMinutes = segment.getDurationMinutes();
        conditional = false;
        operatingAirlineName = null;
        conditionalAirlineDisclosure = null;
    }

    /** The origin's station type, else the destination's. */
    @Nullable
    private static String stationTypeOf(AirportInfo origin, AirportInfo destination) {
        // If the origin has no station type but the destination does, the destination's type is
        // used. If neither has one, the method returns null, so a missing type on both ends yields
        // no station type.
        StationType type = origin.getStationType() != null ? origin.getStationType() : destination.getStationType();
        // The api key string is stored instead of the StationType object, so the value can be
        // written with writeString.
        return type != null ? type.getApiKey() : null;
    }

    /** Reads in exactly the order writeToParcel writes. */
    private MergedFlightSearchResultSegment(Parcel in) {
        // The 22 values are read in the same order writeToParcel writes them; a mismatch would
        // shift every following value.
        airlineCode = in.readString();
        airlineName = in.readString();
        airlineLogoUrl = in.readString();
        flightNumber = in.readString();
        originAirportCode = in.readString();
        originAirportName = in.readString();
        originCityCode = in.readString();
        destinationAirportCode = in.readString();
        destinationAirportName = in.readString();
        destinationCityCode = in.readString();
        destinationAirportCityName = in.readString();
        stationType = in.readString();
        // The date-times use ParcelUtils.readLocalDateTime, which must stay paired with
        // ParcelUtils.writeLocalDateTime in writeToParcel.
        departureDateTime = ParcelUtils.readLocalDateTime(in);
        arrivalDateTime = ParcelUtils.readLocalDateTime(in);
        cabinClass = in.readString();
        miles = in.readInt();
        wifi = ParcelUtils.readBoolean(in);
        equipmentType = in.readString();
        durationMinutes = in.readInt();
        conditional = ParcelUtils.readBoolean(in);
        operatingAirlineName = in.readString();
        conditionalAirlineDisclosure = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read in the Parcel constructor at the same
        // position.
        dest.writeString(airlineCode);
        dest.writeString(airlineName);
        dest.writeString(airlineLogoUrl);
        dest.writeString(flightNumber);
        dest.writeString(originAirportCode);
        dest.writeString(originAirportName);
        dest.writeString(originCityCode);
        dest.writeString(destinationAirportCode);
        dest.writeString(destinationAirportName);
        dest.writeString(destinationCityCode);
        dest.writeString(destinationAirportCityName);
        dest.writeString(stationType);
        ParcelUtils.writeLocalDateTime(dest, departureDateTime);
        ParcelUtils.writeLocalDateTime(dest, arrivalDateTime);
        dest.writeString(cabinClass);
        dest.writeInt(miles);
        ParcelUtils.writeBoolean(dest, wifi);
        dest.writeString(equipmentType);
        dest.writeInt(durationMinutes);
        ParcelUtils.writeBoolean(dest, conditional);
        dest.writeString(operatingAirlineName);
        dest.writeString(conditionalAirlineDisclosure);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getOriginCityCode() {
        return originCityCode;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public String getDestinationAirportName() {
        return destinationAirportName;
    }

    public String getDestinationCityCode() {
        return destinationCityCode;
    }

    @Nullable
    public String getDestinationAirportCityName() {
        return destinationAirportCityName;
    }

    @Nullable
    public String getStationType() {
        return stationType;
    }

    /** The segment's ground transport kind (EquipmentCategory's name): its station type, null for a flight. */
    @Nullable
    public String getEquipmentCategory() {
        return stationType;
    }

    public LocalDateTime getDepartureDateTime() {
        // The leg's getDepartureDateTime returns this value from its first segment.
        return departureDateTime;
    }

    public LocalDateTime getArrivalDateTime() {
        // The leg's getArrivalDateTime returns this value from its last segment.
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

    @Nullable
    public String getOperatingAirlineName() {
        return operatingAirlineName;
    }

    @Nullable
    public String getConditionalAirlineDisclosure() {
        return conditionalAirlineDisclosure;
    }
}
