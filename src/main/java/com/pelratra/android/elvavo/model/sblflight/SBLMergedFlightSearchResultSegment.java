/*
 * Flattens one raw segment into a value that carries its own display data, looking up airline,
 * airport and city names plus the logo URL in the poll response at construction time, so the
 * object needs no poll response afterwards. Amenities live in a map from the CODE_ constants to
 * messages: the is/has methods test whether a key is present, and the message getters return the
 * mapped text. A null map reads as no amenities and null messages. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.pelratra.android.elvavo.model.sblflight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.Map;

import org.b.a.g;

public class SBLMergedFlightSearchResultSegment implements Parcelable {

    /**
     * Keys into amenityCodesToMessages. Red-eye has only a presence check and wifi only a message
     * getter, because the wifi flag is a separate field copied from the raw segment.
     */
    public static final String CODE_WIFI = "w";
    public static final String CODE_REDEYE = "r";
    public static final String CODE_POWER = "pwr";
    public static final String CODE_ENTERTAINMENT = "ent";
    public static final String CODE_FRESH_FOOD = "food";
    public static final String CODE_LEGROOM = "seats";

    private final String airlineCode;
    private final String airlineName;
    private final String airlineLogoUrl;
    private final String flightNumber;
    private final String originAirportCode;
    private final String originAirportName;
    private final String originCity;
    private final String destinationAirportCode;
    private final String destinationAirportName;
    private final String destinationCity;
    private final g departureDateTime;
    private final g arrivalDateTime;
    private final Map<String, String> amenityCodesToMessages;
    private final String cabinClass;
    private final int miles;
    private final boolean wifi;
    private final String equipmentType;
    private final int durationMinutes;
    private final boolean conditional;

    /**
     * Gson reads and writes this field under the JSON key operatingAirline when it serializes or
     * deserializes this class.
     */
    @SerializedName("operatingAirline")
    private final String operatingAirlineName;

    public SBLMergedFlightSearchResultSegment(SBLFlightPollResponse pollResponse, SBLFlightSearchResultSegment flightSearchResultSegment) {

        airlineCode = flightSearchResultSegment.getAirlineCode();
        // Name and logo are looked up by airlineCode, while operatingAirlineName below uses the
        // segment's operating airline code, so the two names can differ for the same segment.
        airlineName = pollResponse.getAirlineName(airlineCode);
        airlineLogoUrl = pollResponse.getAirlineLogoUrl(airlineCode);
        flightNumber = flightSearchResultSegment.getFlightNumber();

        originAirportCode = flightSearchResultSegment.getOriginAirportCode();
        // Origin and destination each resolve their code twice, once to an airport name and once
        // to a city name.
        originAirportName = pollResponse.getAirportName(originAirportCode);
        originCity = pollResponse.getCityName(originAirportCode);

        destinationAirportCode = flightSearchResultSegment.getDestinationAirportCode();
        destinationAirportName = pollResponse.getAirportName(destinationAirportCode);
        destinationCity = pollResponse.getCityName(destinationAirportCode);

        departureDateTime = flightSearchResultSegment.getDepartureDateTime();
        arrivalDateTime = flightSearchResultSegment.getArrivalDateTime();

        amenityCodesToMessages = flightSearchResultSegment.getAmenityCodesToMessages();
        cabinClass = flightSearchResultSegment.getCabinClass();
        miles = flightSearchResultSegment.getMiles();
        wifi = flightSearchResultSegment.isWifi();
        equipmentType =flightSearchResultSegment.getEquipmentType();
        durationMinutes = flightSearchResultSegment.getDurationMinutes();
        conditional = flightSearchResultSegment.isConditional();

        // If the raw segment has no operating airline code, the result is whatever getAirlineName
        // returns for that input.
        operatingAirlineName = pollResponse.getAirlineName(flightSearchResultSegment.getOperatingAirlineCode());
    }


    /**
     * Order is ten strings (airline, flight, origin, destination), two date-times, the amenity
     * map, cabin class, miles, wifi, equipment, duration, conditional and operating airline,
     * matching writeToParcel exactly. A new field has to be added at the same position in both
     * methods or every later field is read wrongly.
     */
    private SBLMergedFlightSearchResultSegment(Parcel in) {
        airlineCode = in.readString();
        airlineName = in.readString();
        airlineLogoUrl =in.readString();
        flightNumber = in.readString();

        originAirportCode = in.readString();
        originAirportName = in.readString();
        originCity = in.readString();
        destinationAirportCode = in.readString();
        destinationAirportName = in.readString();
        destinationCity = in.readString();

        // Date-times and booleans go through ParcelUtils helpers, so the reads here must pair with
        // the matching ParcelUtils write calls.
        departureDateTime = ParcelUtils.readLocalDateTime(in);
        arrivalDateTime = ParcelUtils.readLocalDateTime(in);

        amenityCodesToMessages = ParcelUtils.createStringHashMap(in);
        cabinClass = in.readString();
        miles = in.readInt();
        wifi = ParcelUtils.readBoolean(in);
        equipmentType = in.readString();
        durationMinutes = in.readInt();
        conditional = ParcelUtils.readBoolean(in);
        operatingAirlineName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(airlineCode);
        dest.writeString(airlineName);
        dest.writeString(airlineLogoUrl);
        dest.writeString(flightNumber);

        dest.writeString(originAirportCode);
        dest.writeString(originAirportName);
        dest.writeString(originCity);

        dest.writeString(destinationAirportCode);
        dest.writeString(destinationAirportName);
        dest.writeString(destinationCity);

        ParcelUtils.writeLocalDateTime(dest, departureDateTime);
        ParcelUtils.writeLocalDateTime(dest, arrivalDateTime);
        ParcelUtils.writeStringMap(dest, amenityCodesToMessages);
        dest.writeString(cabinClass);
        dest.writeInt(miles);
        ParcelUtils.writeBoolean(dest, wifi);
        dest.writeString(equipmentType);
        dest.writeInt(durationMinutes);
        ParcelUtils.writeBoolean(dest, conditional);
        dest.writeString(operatingAirlineName);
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

    public String getOriginCity() {
        return originCity;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public String getDestinationAirportName() {
        return destinationAirportName;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public g getDepartureDateTime() {
        return departureDateTime;
    }

    public g getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getCabinClass() {
        return cabinClass;
    }

    /**
     * Returns the miles value copied from the raw segment.
     */
    public int getDistance() {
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
     * Returns null both when there is no map and when the map has no wifi entry; the other message
     * getters work the same way.
     */
    public String getWifiMessage() {
        return amenityCodesToMessages != null ? amenityCodesToMessages.get(CODE_WIFI) : null;
    }

    public boolean isEntertainment() {
        return hasAmenity(CODE_ENTERTAINMENT);
    }

    public String getEntertainmentMessage() {
        return amenityCodesToMessages != null ? amenityCodesToMessages.get(CODE_ENTERTAINMENT) : null;
    }

    public boolean isPower() {
        return hasAmenity(CODE_POWER);
    }

    public String getPowerMessage() {
        return amenityCodesToMessages != null ? amenityCodesToMessages.get(CODE_POWER) : null;
    }

    public boolean isRedEye() {
        return hasAmenity(CODE_REDEYE);
    }

    public boolean hasFreshFood() {
        return hasAmenity(CODE_FRESH_FOOD);
    }

    public String getFreshFoodMessage() {
        return amenityCodesToMessages != null ? amenityCodesToMessages.get(CODE_FRESH_FOOD) : null;
    }

    public boolean hasLegroom() {
        return hasAmenity(CODE_LEGROOM);
    }

    public String getLegroomMessage() {
        return amenityCodesToMessages != null ? amenityCodesToMessages.get(CODE_LEGROOM) : null;
    }

    /**
     * Uses containsKey, so a code that is mapped to a null message counts as present: isPower
     * would be true while getPowerMessage returns null.
     */
    private boolean hasAmenity(String amenityCode) {
        return amenityCodesToMessages != null && amenityCodesToMessages.containsKey(amenityCode);
    }


    public String getOperatingAirlineName() {
        return operatingAirlineName;
    }

    public static final Creator<SBLMergedFlightSearchResultSegment> CREATOR = new Creator<SBLMergedFlightSearchResultSegment>() {
        public SBLMergedFlightSearchResultSegment createFromParcel(Parcel in) {
            return new SBLMergedFlightSearchResultSegment(in);
        }

        public SBLMergedFlightSearchResultSegment[] newArray(int size) {
            return new SBLMergedFlightSearchResultSegment[size];
        }
    };
}
