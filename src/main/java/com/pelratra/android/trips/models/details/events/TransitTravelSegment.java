/*
 * Models one ride of a transit leg, filled by Gson from the serialized names and parcelled after
 * the TransitSegment state, which the superclass reads and writes first. Places, airport and city
 * codes, both timestamps and the carrier data follow in one fixed order, shared by the parcel
 * constructor and writeToParcel. Dates come from reading the timestamps at UTC, which yields the
 * local dates because the times are wall-clock times written as UTC. getFlightTrackerKey joins the
 * marketing airline code, the carrier number and the departure airport code with a date the caller
 * supplies.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

/**
 * One flight, train, bus or ferry ride of a leg. Departure and arrival timestamps are
 * timezone-independent: the wall-clock time at each place, written as if it were UTC.
 */
public class TransitTravelSegment extends TransitSegment {

    @SerializedName("departurePlace")
    private Place departurePlace;

    @SerializedName("arrivalPlace")
    private Place arrivalPlace;

    @SerializedName("departureAirportCode")
    private String departureAirportCode;

    @SerializedName("arrivalAirportCode")
    private String arrivalAirportCode;

    @SerializedName("departureCityCode")
    private String departureCityCode;

    @SerializedName("arrivalCityCode")
    private String arrivalCityCode;

    /**
     * Epoch milliseconds of the local departure wall-clock time; the field is public as well as
     * having a getter.
     */
    @SerializedName("departureTimestamp")
    public long departureTimestamp;

    @SerializedName("arrivalTimestamp")
    public long arrivalTimestamp;

    @SerializedName("marketingAirlineCode")
    private String marketingAirlineCode;

    @SerializedName("marketingCarrierCode")
    private String marketingCarrierCode;

    @SerializedName("marketingCarrierName")
    private String marketingCarrierName;

    @SerializedName("marketingCarrierNumber")
    private String marketingCarrierNumber;

    @SerializedName("operatingCarrierName")
    private String operatingCarrierName;

    @SerializedName("logoURL")
    private String logoURL;

    @SerializedName("seatNumbers")
    private String seatNumbers;

    public TransitTravelSegment() {
        super();
    }

    /**
     * The layover flag goes to the superclass, which reads its part of the parcel first; every
     * read below must keep the position its write has in writeToParcel.
     */
    protected TransitTravelSegment(Parcel in, boolean layover) {
        super(in, layover);
        departurePlace = ParcelUtils.readParcelable(in, Place.CREATOR);
        arrivalPlace = ParcelUtils.readParcelable(in, Place.CREATOR);
        departureAirportCode = in.readString();
        arrivalAirportCode = in.readString();
        departureCityCode = in.readString();
        arrivalCityCode = in.readString();
        departureTimestamp = in.readLong();
        arrivalTimestamp = in.readLong();
        marketingAirlineCode = in.readString();
        marketingCarrierCode = in.readString();
        marketingCarrierName = in.readString();
        marketingCarrierNumber = in.readString();
        operatingCarrierName = in.readString();
        logoURL = in.readString();
        seatNumbers = in.readString();
    }

    /** A segment with empty places and no times, for an event that has none yet. */
    public static TransitTravelSegment EMPTY(TripEventDetails eventDetails) {
        // Only the places are set, to new Place objects, so getDeparturePlace and getArrivalPlace
        // return non-null values; the timestamps stay 0 and the codes stay null.
        TransitTravelSegment segment = new TransitTravelSegment();
        segment.departurePlace = new Place();
        segment.arrivalPlace = new Place();
        return segment;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Superclass state goes first because the parcel constructor hands the parcel to the
        // superclass before reading these fields.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, departurePlace, flags);
        ParcelUtils.writeParcelable(dest, arrivalPlace, flags);
        dest.writeString(departureAirportCode);
        dest.writeString(arrivalAirportCode);
        dest.writeString(departureCityCode);
        dest.writeString(arrivalCityCode);
        dest.writeLong(departureTimestamp);
        dest.writeLong(arrivalTimestamp);
        dest.writeString(marketingAirlineCode);
        dest.writeString(marketingCarrierCode);
        dest.writeString(marketingCarrierName);
        dest.writeString(marketingCarrierNumber);
        dest.writeString(operatingCarrierName);
        dest.writeString(logoURL);
        dest.writeString(seatNumbers);
    }

    public Place getDeparturePlace() {
        return departurePlace;
    }

    public Place getArrivalPlace() {
        return arrivalPlace;
    }

    /** A flight segment names its airports; a train, bus or ferry ride names places instead. */
    public boolean isFlight() {
        // Both codes must be non-null: a segment with "JFK" as its departure code and a null
        // arrival code is not a flight.
        return departureAirportCode != null && arrivalAirportCode != null;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getDepartureCityCode() {
        return departureCityCode;
    }

    public String getArrivalCityCode() {
        return arrivalCityCode;
    }

    public long getDepartureTimestamp() {
        return departureTimestamp;
    }

    public long getArrivalTimestamp() {
        return arrivalTimestamp;
    }

    /** The local departure date at the departure place. */
    public LocalDate getDepartureDate() {
        // Reading the millis at UTC returns the stored wall-clock date unshifted; for example,
        // 1503273600000 ms gives 2017-08-21.
        return Instant.ofEpochMilli(departureTimestamp).atZone(ZoneOffset.UTC).toLocalDate();
    }

    /** The local arrival date at the arrival place. */
    public LocalDate getArrivalDate() {
        // Uses the same UTC reading as getDepartureDate, applied to the arrival timestamp; a
        // timestamp of 0 gives 1970-01-01.
        return Instant.ofEpochMilli(arrivalTimestamp).atZone(ZoneOffset.UTC).toLocalDate();
    }

    public String getMarketingAirlineCode() {
        return marketingAirlineCode;
    }

    public String getMarketingCarrierCode() {
        return marketingCarrierCode;
    }

    public String getMarketingCarrierName() {
        return marketingCarrierName;
    }

    public String getMarketingCarrierNumber() {
        return marketingCarrierNumber;
    }

    /**
     * The key the flight tracker keeps this flight's status under: airline-flight number-departure
     * airport-local departure date, the date in the service's form (e.g. 20170821).
     */
    public String getFlightTrackerKey(String departureDate) {
        // String concatenation writes a null part as "null"; the date is inserted as given, so
        // airline "AA", number "100", airport "JFK" and "20170821" give "AA-100-JFK-20170821", the
        // same form that FlightTrackerResponse.generateEncodedString builds.
        return marketingAirlineCode + "-" + marketingCarrierNumber + "-" + getDepartureAirportCode() + "-" + departureDate;
    }

    public void setMarketingCarrierNumber(String marketingCarrierNumber) {
        this.marketingCarrierNumber = marketingCarrierNumber;
    }

    public String getOperatingCarrierName() {
        return operatingCarrierName;
    }

    public String getLogoURL() {
        return logoURL;
    }

    /** The seats as the service writes them, comma separated. */
    public String getSeatNumbers() {
        return seatNumbers;
    }
}
