/*
 * Models a car rental agency location. Gson fills it from the JSON keys named in @SerializedName,
 * and it travels between Android components as a Parcelable. LocationType and LatLng are derived
 * on first use and cached in transient fields, which neither Gson nor the parcel code writes.
 * Display helpers turn the location type into label, icon and two text lines. equals and hashCode
 * compare the same eight fields, leaving out distances, country code, category and scores.
 */
package com.pelratra.android.common.car.search.model.business;

import kotlin.Unit;

import app.filters.ParcelableCreators;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.search.common.CommonResourceIds;

import java.util.HashMap;

public class CarAgencyLocation implements Parcelable {

    /**
     * Maps each API location type key to a label string resource; the icon depends only on whether
     * the type is NON_AIRPORT.
     */
    public enum LocationType {
        IN_TERMINAL("IN_TERMINAL", CommonResourceIds.CarLocationStrings.CAR_LOCATION_TEXT_IN_TERMINAL),
        AT_AIRPORT("AT_AIRPORT", CommonResourceIds.CarLocationStrings.CAR_LOCATION_TEXT_AT_AIRPORT),
        NEAR_AIRPORT("NEAR_AIRPORT", CommonResourceIds.CarLocationStrings.CAR_LOCATION_TEXT_NEAR_AIRPORT),
        NON_AIRPORT("NON_AIRPORT", CommonResourceIds.CarLocationStrings.CAR_LOCATION_TEXT_NON_AIRPORT),
        SHUTTLE("SHUTTLE", CommonResourceIds.CarLocationStrings.CAR_LOCATION_TEXT_SHUTTLE),
        AIRPORT_SHUTTLE("AIRPORT_SHUTTLE", CommonResourceIds.CarLocationStrings.CAR_LOCATION_TEXT_AIRPORT_SHUTTLE),
        OFF_AIRPORT_SHUTTLE("OFF_AIRPORT_SHUTTLE", CommonResourceIds.CarLocationStrings.CAR_LOCATION_TEXT_OFF_AIRPORT_SHUTTLE),
        RENTAL_CENTER("RENTAL_CENTER", CommonResourceIds.CarLocationStrings.CAR_LOCATION_TEXT_RENTAL_CENTER),
        CALL_FOR_PICKUP("CALL_FOR_PICKUP", CommonResourceIds.CarLocationStrings.CAR_LOCATION_TEXT_CALL),
        CHECK_FOR_DETAILS("CHECK_FOR_DETAILS", CommonResourceIds.CarLocationStrings.CAR_LOCATION_TEXT_DETAILS);

        private final String apiKey;
        private final int labelResourceId;

        LocationType(String apiKey, int labelResourceId) {
            this.apiKey = apiKey;
            this.labelResourceId = labelResourceId;
        }

        /**
         * Exact, case-sensitive match over all constants. A null key throws NullPointerException
         * and an empty key throws IllegalArgumentException. An unmatched key is logged with the
         * key as an extra and falls back to CHECK_FOR_DETAILS, so this never returns null.
         */
        public static LocationType fromApiKey(String apiKey) {
            if (apiKey == null) {
                throw new NullPointerException("param apiKey must not be null");
            }
            if (apiKey.isEmpty()) {
                throw new IllegalArgumentException("param apiKey must not be empty");
            }

            for (LocationType value : values()) {
                if (value.apiKey.equals(apiKey)) {
                    return value;
                }
            }

            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "no matching enum constant for API Key", null, errorExtrasBuilder -> {
                errorExtrasBuilder.addExtra("apiKey", apiKey);
                return Unit.INSTANCE;
            });

            return CHECK_FOR_DETAILS;
        }

        public int getIconResourceId() {
            // NON_AIRPORT gets the location marker icon; the other nine types get the flight icon.
            return this == NON_AIRPORT ?
                    CommonResourceIds.IconResources.ic_brivelio_location_marker :
                    CommonResourceIds.IconResources.ic_brivelio_flight;
        }

        public int getLabelResourceId() {
            return labelResourceId;
        }

    }

    /**
     * Android builds instances from a parcel through this public static field, using the parcel
     * constructor.
     */
    public static final Creator<CarAgencyLocation> CREATOR = new Creator<CarAgencyLocation>() {
        @Override
        public CarAgencyLocation createFromParcel(Parcel source) {
            return new CarAgencyLocation(source);
        }

        @Override
        public CarAgencyLocation[] newArray(int size) {
            return new CarAgencyLocation[size];
        }
    };

    @SerializedName("locType")
    private final String locationTypeKey;
    @SerializedName("locCategory")
    private final PickupLocation locationCategory;
    @SerializedName("airportCode")
    private final String airportCode;
    @SerializedName("address")
    private final String address;
    @SerializedName("city")
    private final String city;
    @SerializedName("cc")
    private final String countryCode;
    @SerializedName("ctid")
    private final String cityId;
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
    @SerializedName("terminalName")
    private final String terminalName;
    @SerializedName("overallScore")
    private final CarAgencyOverallScore overallScore;
    @SerializedName("scoreBreakdown")
    private final HashMap<String, CarAgencyOverallScore> scoreBreakdown;
    /**
     * Transient, so Gson skips this field and the parcel code omits it; it is rebuilt from
     * latitude and longitude on first access.
     */
    private transient LatLng coordinates;
    /**
     * Cache for getLocationType, derived from locationTypeKey and likewise never serialized.
     */
    private transient LocationType locationType;

    /**
     * When Gson uses this no-argument constructor, any key missing from the JSON keeps the null or
     * 0 set here.
     */
    private CarAgencyLocation() {
        this.locationTypeKey = null;
        this.locationCategory = null;
        this.airportCode = null;
        this.address = null;
        this.city = null;
        this.countryCode = null;
        this.cityId = null;
        this.milesOrKmToCityCenter = 0;
        this.milesOrKmToSearchLocation = 0;
        this.milesOrKmToUser = 0;
        this.latitude = 0;
        this.longitude = 0;
        this.terminalName = null;
        this.overallScore = null;
        this.scoreBreakdown = null;
    }

    /**
     * Reads must match writeToParcel's order exactly, because a Parcel holds values by position;
     * reordering either side shifts every later field.
     */
    private CarAgencyLocation(Parcel in) {
        this.locationTypeKey = in.readString();
        this.airportCode = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.milesOrKmToCityCenter = in.readDouble();
        this.milesOrKmToSearchLocation = in.readDouble();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.cityId = in.readString();
        this.milesOrKmToUser = in.readDouble();
        this.locationCategory = ParcelUtils.readEnum(in, PickupLocation.class);
        this.countryCode = in.readString();
        this.overallScore = ParcelUtils.readParcelable(in, ParcelableCreators.getCarAgencyOverallScoreCreator());
        this.scoreBreakdown = ParcelUtils.createTypedStringHashMap(in, ParcelableCreators.getCarAgencyOverallScoreCreator());
        this.terminalName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A subclass instance never equals a base instance, since the classes must match.
        if (o == null || ObjectUtils.differentClasses(this, o)) {
            return false;
        }

        final CarAgencyLocation that = (CarAgencyLocation) o;

        // Two locations that differ only in distances, country code, category or scores compare
        // equal.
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

    public LatLng getCoordinates() {
        // Created once and reused, so each call returns the same LatLng object.
        if (coordinates == null) {
            coordinates = new LatLng(latitude, longitude);
        }
        return coordinates;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * NON_AIRPORT shows the street address and CHECK_FOR_DETAILS shows an empty line. Any other
     * type shows its localized label, so IN_TERMINAL gives its label here and the airport code on
     * line two.
     */
    public String getDisplayLine1(Context context) {
        if (getLocationType() == LocationType.NON_AIRPORT) {
            return address;
        } else if (getLocationType() == LocationType.CHECK_FOR_DETAILS) {
            return "";
        } else {
            return context.getString(getLocationType().getLabelResourceId());
        }
    }

    public String getDisplayLine2(Context context) {
        // For NON_AIRPORT the label moves to line two, under the address shown on line one.
        if (getLocationType() == LocationType.NON_AIRPORT) {
            return context.getString(getLocationType().getLabelResourceId());
        } else {
            return airportCode;
        }
    }

    public int getIconResource() {
        return getLocationType().getIconResourceId();
    }

    public PickupLocation getLocationCategory() {
        return locationCategory;
    }

    public LocationType getLocationType() {
        // A null or empty locationTypeKey makes fromApiKey throw here, and so do every display and
        // icon helper that calls this.
        if (locationType == null) {
            locationType = LocationType.fromApiKey(locationTypeKey);
        }

        return locationType;
    }

    public String getLocationTypeKey() {
        return locationTypeKey;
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

    public HashMap<String, CarAgencyOverallScore> getScoreBreakdown() {
        return scoreBreakdown;
    }

    public String getTerminalName() {
        return terminalName;
    }

    @Override
    public int hashCode() {
        // Folds the same eight fields as equals, in the same order, so equal objects hash alike.
        return HashUtils.updateHash(HashUtils.updateHash(HashUtils.updateHash(HashUtils.updateHash(HashUtils.updateHash(HashUtils.updateHash(HashUtils.updateHash(HashUtils.updateHash(0, locationTypeKey),
                airportCode), address), city), latitude), longitude), terminalName), cityId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.locationTypeKey);
        dest.writeString(this.airportCode);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeDouble(this.milesOrKmToCityCenter);
        dest.writeDouble(this.milesOrKmToSearchLocation);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.cityId);
        dest.writeDouble(this.milesOrKmToUser);
        ParcelUtils.writeEnum(dest, this.locationCategory);
        dest.writeString(this.countryCode);
        ParcelUtils.writeParcelable(dest, this.overallScore, flags);
        ParcelUtils.writeTypedStringMap(dest, this.scoreBreakdown, flags);
        dest.writeString(this.terminalName);
    }
}
