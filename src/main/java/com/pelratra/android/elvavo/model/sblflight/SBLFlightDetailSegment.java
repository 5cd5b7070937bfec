/*
 * Models one flight segment from the details JSON, including an amenity map from short codes to
 * display messages and a nullable seat-urgency count. The is/has amenity checks all go through
 * hasAmenity, which tests whether the map holds a code as a key. The message getters read the map
 * directly. Parceling is symmetric: the Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, with ParcelUtils handling the map and the nullable Integer.
 */
package com.pelratra.android.elvavo.model.sblflight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.Map;

public class SBLFlightDetailSegment implements Parcelable {

    /**
     * Keys looked up in amenityCodesToMessages; a segment has an amenity when its code is a key in
     * the map, whatever the message value.
     */
    public static final String CODE_WIFI = "w";
    public static final String CODE_REDEYE = "r";
    public static final String CODE_ENTERTAINMENT = "ent";
    public static final String CODE_POWER = "pwr";
    public static final String CODE_FRESH_FOOD = "food";
    public static final String CODE_LEGROOM = "seats";

    @SerializedName("destinationCode")
    private final String destinationAirportCode;

    /**
     * A primitive, so a missing "laydur" key leaves 0, which getLayoverMinutes reports as null.
     */
    @SerializedName("laydur")
    private final int layoverMinutes;

    @SerializedName("cabin")
    private final String cabinDisplay;

    @SerializedName("equipmentType")
    private final String aircraft;

    @SerializedName("miles")
    private final String distanceWithNull;

    @SerializedName("amenitiesCodeMap")
    private final Map<String, String> amenityCodesToMessages;

    /**
     * Boxed so a missing "seatUrgency" key stays null rather than 0; SBLFlightDetailsResponse
     * skips null counts when finding the minimum.
     */
    @SerializedName("seatUrgency")
    private final Integer seatsRemainingCount;
    private boolean redEye;

    private SBLFlightDetailSegment() {
        // Only for GSON
        destinationAirportCode = null;
        layoverMinutes = 0;
        cabinDisplay = null;
        aircraft = null;
        distanceWithNull = null;
        amenityCodesToMessages = null;
        seatsRemainingCount = null;
    }

    private SBLFlightDetailSegment(Parcel in) {
        destinationAirportCode = in.readString();
        layoverMinutes = in.readInt();
        cabinDisplay = in.readString();
        aircraft = in.readString();
        distanceWithNull = in.readString();
        // These ParcelUtils reads must pair one for one with the ParcelUtils writes in
        // writeToParcel, since a mismatch shifts every later read.
        amenityCodesToMessages = ParcelUtils.createStringHashMap(in);
        seatsRemainingCount = ParcelUtils.readInteger(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(destinationAirportCode);
        dest.writeInt(layoverMinutes);
        dest.writeString(cabinDisplay);
        dest.writeString(aircraft);
        dest.writeString(distanceWithNull);
        ParcelUtils.writeStringMap(dest, amenityCodesToMessages);
        ParcelUtils.writeInteger(dest, seatsRemainingCount);
    }

    public static final Creator<SBLFlightDetailSegment> CREATOR = new Creator<SBLFlightDetailSegment>() {
        @Override
        public SBLFlightDetailSegment createFromParcel(Parcel in) {
            return new SBLFlightDetailSegment(in);
        }

        @Override
        public SBLFlightDetailSegment[] newArray(int size) {
            return new SBLFlightDetailSegment[size];
        }
    };

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    /**
     * Non-positive minutes become null, e.g. 0 gives null and 45 gives 45, so callers can treat
     * null as no layover.
     */
    public Integer getLayoverMinutes() {
        return layoverMinutes > 0 ? layoverMinutes : null;
    }

    public String getCabinClass() {
        return cabinDisplay;
    }

    public String getDistance() {
        return distanceWithNull;
    }

    public String getAircraft() {
        return aircraft;
    }

    public boolean isWifi() {
        return hasAmenity(CODE_WIFI);
    }

    /**
     * The message getters call get without a null check and throw a NullPointerException when the
     * map is null, so call them after the matching check returns true.
     */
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
     * Red-eye status comes only from the amenity map, and this code has no message getter.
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
     * Returns false when the map is null, so a segment without amenity data reports no amenities.
     */
    private boolean hasAmenity(String code) {
        return amenityCodesToMessages != null && amenityCodesToMessages.containsKey(code);
    }

    public Integer getSeatsRemainingCount() {
        return seatsRemainingCount;
    }

    public Map<String, String> getAmenityCodesToMessages() {
        return amenityCodesToMessages;
    }

}
