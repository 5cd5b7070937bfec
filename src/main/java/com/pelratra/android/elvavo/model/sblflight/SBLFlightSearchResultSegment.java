/*
 * Holds one flight segment: carrier and flight number, the two airports, cabin, distance,
 * equipment, departure and arrival times kept as API strings, and a map from short amenity codes
 * to display messages. The time getters parse the stored strings through DateTimeUtils.ofApiString
 * on every call. Each amenity check asks whether its code is a key in the map, and the matching
 * message getter reads that key's value. Parcel reads and writes follow the same field order.
 */
package com.pelratra.android.elvavo.model.sblflight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.datetime.DateTimeUtils;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.Map;

import org.b.a.g;

public class SBLFlightSearchResultSegment implements Parcelable {

    /**
     * Each constant is a key in amenityCodesToMessages. A segment has an amenity when its code is
     * present as a key.
     */
    private static final String CODE_WIFI = "w";
    private static final String CODE_ENTERTAINMENT = "ent";
    private static final String CODE_POWER = "pwr";
    private static final String CODE_REDEYE = "r";
    private static final String CODE_FRESH_FOOD = "food";
    private static final String CODE_LEGROOM = "seats";

    public static final Parcelable.Creator<SBLFlightSearchResultSegment> CREATOR = new Parcelable.Creator<SBLFlightSearchResultSegment>() {

        @Override
        public SBLFlightSearchResultSegment createFromParcel(Parcel source) {
            return new SBLFlightSearchResultSegment(source);
        }

        @Override
        public SBLFlightSearchResultSegment[] newArray(int size) {
            return new SBLFlightSearchResultSegment[size];
        }
    };

    @SerializedName("airlineCode")
    private final String airlineCode;

    @SerializedName("flightNumber")
    private final String flightNumber;

    @SerializedName("originCode")
    private final String originCode;

    @SerializedName("destinationCode")
    private final String destinationCode;

    @SerializedName("cabin")
    private final String cabin;

    @SerializedName("miles")
    private final int miles;

    @SerializedName("equipmentType")
    private final String equipmentType;

    @SerializedName("leaveTimeAirport")
    private final String departureDateTime;

    @SerializedName("arriveTimeAirport")
    private final String arrivalDateTime;

    @SerializedName("duration")
    private final int duration;

    @SerializedName("isConditional")
    private final boolean conditional;

    /**
     * May be null when the JSON has no amenities. hasAmenity treats null as having no amenities,
     * but the message getters read the map directly, so they need a map to be present.
     */
    @SerializedName("amenitiesCodeMap")
    private final Map<String, String> amenityCodesToMessages;

    @SerializedName("operatingAirline")
    private final String operatingAirlineCode;

    /**
     * Nothing in this code calls it. Gson can use it, so keys missing from the JSON keep these
     * defaults, with 0 for miles and duration.
     */
    @SuppressWarnings("unused")
    private SBLFlightSearchResultSegment() {
        airlineCode = null;
        flightNumber = null;
        originCode = null;
        destinationCode = null;
        cabin = null;
        miles = 0;
        equipmentType = null;
        departureDateTime = null;
        arrivalDateTime = null;
        duration = 0;
        conditional = false;
        amenityCodesToMessages = null;
        operatingAirlineCode = null;
    }

    /**
     * Must mirror writeToParcel one step at a time. The amenity map pairs
     * ParcelUtils.createStringHashMap with writeStringMap.
     */
    private SBLFlightSearchResultSegment(Parcel parcel) {
        airlineCode = parcel.readString();
        flightNumber = parcel.readString();
        originCode = parcel.readString();
        destinationCode = parcel.readString();
        cabin = parcel.readString();
        miles = parcel.readInt();
        equipmentType = parcel.readString();
        departureDateTime = parcel.readString();
        arrivalDateTime = parcel.readString();
        duration = parcel.readInt();
        conditional = ParcelUtils.readBoolean(parcel);
        amenityCodesToMessages = ParcelUtils.createStringHashMap(parcel);
        operatingAirlineCode = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(airlineCode);
        out.writeString(flightNumber);
        out.writeString(originCode);
        out.writeString(destinationCode);
        out.writeString(cabin);
        out.writeInt(miles);
        out.writeString(equipmentType);
        out.writeString(departureDateTime);
        out.writeString(arrivalDateTime);
        out.writeInt(duration);
        ParcelUtils.writeBoolean(out, conditional);
        ParcelUtils.writeStringMap(out, amenityCodesToMessages);
        out.writeString(operatingAirlineCode);
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getOriginAirportCode() {
        return originCode;
    }

    public String getDestinationAirportCode() {
        return destinationCode;
    }

    public String getCabinClass() {
        return cabin;
    }

    public int getMiles() {
        return miles;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public int getDurationMinutes() {
        return duration;
    }

    public boolean isConditional() {
        return conditional;
    }

    /**
     * Parses the stored string each time it is called, so repeated calls repeat the parse.
     */
    public g getDepartureDateTime() {
        return DateTimeUtils.ofApiString(departureDateTime);
    }

    public g getArrivalDateTime() {
        return DateTimeUtils.ofApiString(arrivalDateTime);
    }

    public boolean isWifi() {
        return hasAmenity(CODE_WIFI);
    }

    public String getWifiMessage() {
        return amenityCodesToMessages.get(CODE_WIFI);
    }

    public boolean isEntertainment() {
        return hasAmenity(CODE_ENTERTAINMENT);
    }

    public String getEntertainmentMessage() {
        return amenityCodesToMessages.get(CODE_ENTERTAINMENT);
    }

    public boolean isPower() {
        return hasAmenity(CODE_POWER);
    }

    public String getPowerMessage() {
        return amenityCodesToMessages.get(CODE_POWER);
    }

    /**
     * Red-eye is a flag only: no getter reads a message for this code.
     */
    public boolean isRedEye() {
        return hasAmenity(CODE_REDEYE);
    }

    public boolean hasFreshFood() {
        return hasAmenity(CODE_FRESH_FOOD);
    }

    public String getFreshFoodMessage() {
        return amenityCodesToMessages.get(CODE_FRESH_FOOD);
    }

    public boolean hasLegroom() {
        return hasAmenity(CODE_LEGROOM);
    }

    public String getLegroomMessage() {
        return amenityCodesToMessages.get(CODE_LEGROOM);
    }

    /**
     * True only when the map exists and holds the code as a key, even if that key's value is null.
     * For example, the map {"w": "Free Wi-Fi"} makes isWifi true and isPower false.
     */
    private boolean hasAmenity(String code) {
        return amenityCodesToMessages != null && amenityCodesToMessages.containsKey(code);
    }

    /**
     * Returns the stored map itself, which may be null.
     */
    public Map<String, String> getAmenityCodesToMessages() {
        return amenityCodesToMessages;
    }

    public String getOperatingAirlineCode() {
        return operatingAirlineCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
