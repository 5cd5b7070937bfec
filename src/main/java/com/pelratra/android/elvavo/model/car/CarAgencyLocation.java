/*
 * Models one car-rental agency location as read from JSON through Gson field names and passed
 * between Android components as a Parcel. The raw location type key is resolved lazily into the
 * nested LocationType enum. That enum supplies the label and icon resources that the display-line
 * and icon getters use to show either a street address or an airport-style description.
 * Coordinates are likewise built lazily from the stored latitude and longitude. equals and
 * hashCode use the same eight identity fields, and the Parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.pelratra.android.elvavo.model.car;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.AppResources;
import app.filters.ParcelableCreators;
import com.pelratra.android.common.car.search.model.business.CarAgencyOverallScore;
import com.pelratra.android.common.car.search.model.business.PickupLocation;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;

import java.util.HashMap;

public class CarAgencyLocation implements Parcelable {

    /**
     * Parcelable factory that rebuilds an instance through the private Parcel constructor, so it
     * depends on that constructor's read order matching writeToParcel.
     */
    public static final Creator<CarAgencyLocation> CREATOR = new Creator<CarAgencyLocation>() {
        @Override
        public CarAgencyLocation createFromParcel(Parcel parcel) {
            return new CarAgencyLocation(parcel);
        }

        @Override
        public CarAgencyLocation[] newArray(int size) {
            return new CarAgencyLocation[size];
        }
    };

    /**
     * Location kinds, each paired with the key string the server sends and the string resource for
     * its user-visible label.
     */
    public enum LocationType {

        IN_TERMINAL("IN_TERMINAL", AppResources.StringIds.CAR_LOCATION_TEXT_IN_TERMINAL),
        AT_AIRPORT("AT_AIRPORT", AppResources.StringIds.CAR_LOCATION_TEXT_AT_AIRPORT),
        NEAR_AIRPORT("NEAR_AIRPORT", AppResources.StringIds.CAR_LOCATION_TEXT_NEAR_AIRPORT),

        NON_AIRPORT("NON_AIRPORT", AppResources.StringIds.CAR_LOCATION_TEXT_NON_AIRPORT),

        SHUTTLE("SHUTTLE", AppResources.StringIds.CAR_LOCATION_TEXT_SHUTTLE),
        AIRPORT_SHUTTLE("AIRPORT_SHUTTLE", AppResources.StringIds.CAR_LOCATION_TEXT_AIRPORT_SHUTTLE),
        OFF_AIRPORT_SHUTTLE("OFF_AIRPORT_SHUTTLE", AppResources.StringIds.CAR_LOCATION_TEXT_OFF_AIRPORT_SHUTTLE),

        RENTAL_CENTER("RENTAL_CENTER", AppResources.StringIds.CAR_LOCATION_TEXT_RENTAL_CENTER),
        CALL_FOR_PICKUP("CALL_FOR_PICKUP", AppResources.StringIds.CAR_LOCATION_TEXT_CALL),

        /**
         * CHECK_FOR_DETAILS is also the fallback that fromApiKey returns for unknown keys, and
         * getDisplayLine1 renders it as an empty string.
         */
        CHECK_FOR_DETAILS("CHECK_FOR_DETAILS", AppResources.StringIds.CAR_LOCATION_TEXT_DETAILS);

        private final String apiKey;
        private final int labelResourceId;

        LocationType(String apiKey, int labelResourceId) {
            this.apiKey = apiKey;
            this.labelResourceId = labelResourceId;
        }

        /**
         * Scans all constants for an exact, case-sensitive key match. A null key throws
         * NullPointerException and an empty one throws IllegalArgumentException. An unknown
         * non-empty key such as "in_terminal" (lowercase, so it misses IN_TERMINAL) is reported to
         * crash logging and mapped to CHECK_FOR_DETAILS, so a new server value does not break
         * parsing.
         */
        public static LocationType fromApiKey(String apiKey) {
            if (apiKey == null) {
                throw new NullPointerException("param apiKey must not be null");
            }
            if (apiKey.isEmpty()) {
                throw new IllegalArgumentException("param apiKey must not be empty");
            }
            for (LocationType type : values()) {
                if (type.apiKey.equals(apiKey)) {
                    return type;
                }
            }
            Logger.crashlyticsNoContext(new IllegalArgumentException("no matching enum constant for apiKey: " + apiKey));
            return CHECK_FOR_DETAILS; // Gracefully handle missing enum constants
        }

        /**
         * Only NON_AIRPORT gets the map-marker icon; every other type, including the shuttle and
         * call-for-pickup ones, shows the flight icon.
         */
        public int getIconResourceId() {
            if (this == NON_AIRPORT) {
                return AppResources.DrawableIds.ic_location_marker;
            }
            return AppResources.DrawableIds.ic_flight;
        }

        public int getLabelResourceId() {
            return labelResourceId;
        }
    }

    /**
     * Raw type key kept exactly as received; getLocationType converts it on first use.
     */
    @SerializedName("locType")
    private final String locationTypeKey;
    @SerializedName("airportCode")
    private final String airportCode;
    @SerializedName("address")
    private final String address;
    @SerializedName("city")
    private final String city;
    /**
     * These three distances are stored and parceled as given; no unit conversion happens in this
     * class.
     */
    @SerializedName("originCenter")
    private final double milesOrKmToCityCenter;
    @SerializedName("originSearch")
    private final double milesOrKmToSearchLocation;
    @SerializedName("distanceFromUser")
    private final double milesOrKmToUser;
    @SerializedName("lat")
    private final double latitude;
    @SerializedName("lon")
    private final double longitude;
    @SerializedName("ctid")
    private final String cityId;
    @SerializedName("locCategory")
    private final PickupLocation locationCategory;
    @SerializedName("cc")
    private final String countryCode;
    @SerializedName("overallScore")
    private final CarAgencyOverallScore overallScore;
    @SerializedName("scoreBreakdown")
    private final HashMap<String, CarAgencyOverallScore> scoreBreakdown;
    @SerializedName("terminalName")
    private final String terminalName;

    /**
     * Derived caches are marked transient so Gson neither reads nor writes them. They are also
     * left out of the Parcel and rebuilt on demand after unparceling.
     */
    private transient LocationType locationType;
    private transient LatLng coordinates;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares the location key, airport code, address, city, coordinates, terminal name and city
     * id. Distances, country code, category and scores are not compared, so two results for the
     * same place with different distances are equal. This must stay in step with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (ObjectUtils.differentClasses(this, obj)) {
            return false;
        }
        CarAgencyLocation that = (CarAgencyLocation) obj;
        return ObjectUtils.eq(locationTypeKey, that.locationTypeKey) &&
                ObjectUtils.eq(airportCode, that.airportCode) &&
                ObjectUtils.eq(address, that.address) &&
                ObjectUtils.eq(city, that.city) &&
                ObjectUtils.eq(latitude, that.latitude) &&
                ObjectUtils.eq(longitude, that.longitude) &&
                ObjectUtils.eq(terminalName, that.terminalName) &&
                ObjectUtils.eq(cityId, that.cityId);
    }

    public String getAddress() {
        return address;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Created on the first call from latitude and longitude; later calls return that same LatLng
     * instance.
     */
    public LatLng getCoordinates() {
        if (coordinates == null) {
            coordinates = new LatLng(latitude, longitude);
        }
        return coordinates;
    }

    public PickupLocation getLocationCategory() {
        return locationCategory;
    }

    /**
     * NON_AIRPORT shows the street address, CHECK_FOR_DETAILS shows an empty string, and any other
     * type shows its localized label; for example, IN_TERMINAL yields the in-terminal label
     * string.
     */
    public String getDisplayLine1(Context context) {
        if (getLocationType() == LocationType.NON_AIRPORT) {
            return address;
        }

        if (getLocationType() == LocationType.CHECK_FOR_DETAILS) {
            return "";
        }

        return context.getString(getLocationType().getLabelResourceId());
    }

    /**
     * Mirrors the first line: for NON_AIRPORT the type label moves here beneath the address, while
     * airport-style types show the airport code beneath their label.
     */
    public String getDisplayLine2(Context context) {
        if (getLocationType() == LocationType.NON_AIRPORT) {
            return context.getString(getLocationType().getLabelResourceId());
        }
        return airportCode;
    }

    public int getIconResource() {
        return getLocationType().getIconResourceId();
    }

    public String getLocationTypeKey() {
        return locationTypeKey;
    }

    /**
     * Resolves and caches the type on the first call. It throws if locationTypeKey is null or
     * empty, because fromApiKey rejects both.
     */
    public LocationType getLocationType() {
        if (locationType == null) {
            locationType = LocationType.fromApiKey(locationTypeKey);
        }
        return locationType;
    }

    public double getMilesOrKmToCityCenter() {
        return milesOrKmToCityCenter;
    }

    public double getMilesOrKmToSearchLocation() {
        return milesOrKmToSearchLocation;
    }

    public double getMilesOrKmToUser() {
        return milesOrKmToUser;
    }

    public CarAgencyOverallScore getOverallScore() {
        return overallScore;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public HashMap<String, CarAgencyOverallScore> getScoreBreakdown() {
        return scoreBreakdown;
    }

    /**
     * Folds the same eight fields that equals compares, in a fixed order starting from 0, so equal
     * objects hash equally.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = HashUtils.updateHash(result, locationTypeKey);
        result = HashUtils.updateHash(result, airportCode);
        result = HashUtils.updateHash(result, address);
        result = HashUtils.updateHash(result, city);
        result = HashUtils.updateHash(result, latitude);
        result = HashUtils.updateHash(result, longitude);
        result = HashUtils.updateHash(result, terminalName);
        result = HashUtils.updateHash(result, cityId);
        return result;
    }

    /**
     * Reads the cached locationType field rather than calling getLocationType, so the type only
     * counts once it has been resolved elsewhere. Overall the result is true when the airport
     * code, the city or the address is non-empty. For example, a location with only a city returns
     * true, and one with none of the three returns false.
     */
    public boolean isAddressAvailable() {
        boolean airportCodeAvailable = !StringUtils.isEmpty(airportCode);
        boolean locationTypeAvailable = locationType != null && locationType != LocationType.CHECK_FOR_DETAILS;
        boolean hasAirportDetails =
                (isTerminalNameAvailable() && locationTypeAvailable && airportCodeAvailable) ||
                        (locationTypeAvailable && airportCodeAvailable);
        return hasAirportDetails
                || airportCodeAvailable
                || !(StringUtils.isEmpty(city) && StringUtils.isEmpty(address));
    }

    public boolean isTerminalNameAvailable() {
        return !StringUtils.isEmpty(terminalName);
    }

    /**
     * The write order is a contract with the Parcel constructor: milesOrKmToUser comes after
     * cityId, not with the other distances, and both sides must keep that order. The transient
     * caches are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(locationTypeKey);
        dest.writeString(airportCode);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeDouble(milesOrKmToCityCenter);
        dest.writeDouble(milesOrKmToSearchLocation);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(cityId);
        dest.writeDouble(milesOrKmToUser);
        ParcelUtils.writeEnum(dest, locationCategory);
        dest.writeString(countryCode);
        ParcelUtils.writeParcelable(dest, overallScore, flags);
        // Read back by createTypedStringHashMap using the same CarAgencyOverallScore creator.
        ParcelUtils.writeTypedStringMap(dest, scoreBreakdown, flags);
        dest.writeString(terminalName);
    }

    /**
     * No-argument constructor for Gson, which instantiates through it and then sets the final
     * fields reflectively. Every field starts as null or zero, so a key missing from the JSON
     * keeps that value.
     */
    @SuppressWarnings("unused")
    private CarAgencyLocation() {
        locationTypeKey = null;
        airportCode = null;
        address = null;
        city = null;
        milesOrKmToCityCenter = 0;
        milesOrKmToSearchLocation = 0;
        latitude = 0;
        longitude = 0;
        cityId = null;
        milesOrKmToUser = 0;
        locationCategory = null;
        countryCode = null;
        overallScore = null;
        scoreBreakdown = null;
        terminalName = null;
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them; changing either method alone
     * would shift every later value.
     */
    private CarAgencyLocation(Parcel parcel) {
        locationTypeKey = parcel.readString();
        airportCode = parcel.readString();
        address = parcel.readString();
        city = parcel.readString();
        milesOrKmToCityCenter = parcel.readDouble();
        milesOrKmToSearchLocation = parcel.readDouble();
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();
        cityId = parcel.readString();
        milesOrKmToUser = parcel.readDouble();
        locationCategory = ParcelUtils.readEnum(parcel, PickupLocation.class);
        countryCode = parcel.readString();
        overallScore = ParcelUtils.readParcelable(parcel, ParcelableCreators.getCarAgencyOverallScoreCreator());
        scoreBreakdown = ParcelUtils.createTypedStringHashMap(parcel, ParcelableCreators.getCarAgencyOverallScoreCreator());
        terminalName = parcel.readString();
    }
}
