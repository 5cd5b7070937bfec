/*
 * Holds a fixed set of location identifiers and display strings for a hotel search. It moves
 * between Android components as a Parcel and is saved into a JobBundle under class-prefixed string
 * keys. The only constructor is private and reads fields through CREATOR in the same order
 * writeToParcel writes them, so the two lists must change together. Equality and hashing use only
 * the identifier-like fields and leave out the four display strings and cityName. isAddressSearch
 * and isTargetLocation sort a location into one of two kinds by which fields are set.
 */
package com.pelratra.android.search.hotels.model;

import static com.pelratra.android.core.util.HashUtils.updateHash;
import static com.pelratra.android.core.util.ObjectUtils.eq;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.ParcelUtils;

import latlng.LatLngCreators;

public class HotelSearchLocationParams implements Parcelable {

    /**
     * Keys used only by writeToPersistableBundle, each prefixed with the class name. The target
     * location gets two keys because it is stored as separate latitude and longitude doubles.
     */
    private static final String KEY_DISPLAY_NAME = "HotelSearchLocationParams.displayName";
    private static final String KEY_SHORT_DISPLAY_NAME = "HotelSearchLocationParams.shortDisplayName";
    private static final String KEY_SEARCH_FORM_PRIMARY = "HotelSearchLocationParams.searchFormPrimary";
    private static final String KEY_SEARCH_FORM_SECONDARY = "HotelSearchLocationParams.searchFormSecondary";
    private static final String KEY_CITY_ID = "HotelSearchLocationParams.cityId";
    private static final String KEY_AIRPORT_CODE = "HotelSearchLocationParams.airportCode";
    private static final String KEY_AIRPORT_API_CODE = "HotelSearchLocationParams.airportApiCode";
    private static final String KEY_HOTEL_ID = "HotelSearchLocationParams.hotelId";
    private static final String KEY_LANDMARK_ID = "HotelSearchLocationParams.landmarkId";
    private static final String KEY_TARGET_LOCATION_LATITUDE = "HotelSearchLocationParams.targetLocation.latitude";
    private static final String KEY_TARGET_LOCATION_LONGITUDE = "HotelSearchLocationParams.targetLocation.longitude";
    private static final String KEY_REGION_ID = "HotelSearchLocationParams.regionId";
    private static final String KEY_FREE_REGION_ID = "HotelSearchLocationParams.freeRegionId";
    private static final String KEY_NEIGHBORHOOD_ID = "HotelSearchLocationParams.neighborhoodId";
    private static final String KEY_COUNTRY_ID = "HotelSearchLocationParams.countryId";
    private static final String KEY_BASE_ADDRESS = "HotelSearchLocationParams.baseAddress";
    private static final String KEY_CITY_NAME = "HotelSearchLocationParams.cityName";
    private static final String KEY_TIME_ZONE_ID = "HotelSearchLocationParams.timeZoneId";
    private static final String KEY_ENTITY_KEY = "HotelSearchLocationParams.entityKey";
    private static final String KEY_OBJECT_ID = "HotelSearchLocationParams.objectID";

    /**
     * Rebuilds instances by handing the Parcel to the private constructor; newArray only allocates
     * an array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<HotelSearchLocationParams> CREATOR = new Parcelable.Creator<HotelSearchLocationParams>() {

        public HotelSearchLocationParams createFromParcel(Parcel source) {
            return new HotelSearchLocationParams(source);
        }

        public HotelSearchLocationParams[] newArray(int size) {
            return new HotelSearchLocationParams[size];
        }
    };

    private final String displayName;
    private final String shortDisplayName;
    private final String searchFormPrimary;
    private final String searchFormSecondary;
    private final String cityId;
    /**
     * getAirportCodeOrDisplayName relies on null here to fall back to displayName.
     */
    @Nullable
    private final String airportCode;
    private final String airportApiCode;
    private final String hotelId;
    private final String landmarkId;
    private final LatLng targetLocation;
    private final String regionId;
    private final String freeRegionId;
    private final String neighborhoodId;
    private final String countryId;
    private final String baseAddress;
    @Nullable
    private final String cityName;
    private final String timeZoneId;
    private final String entityKey;
    private final String objectID;

    /**
     * Reads nineteen values in exactly the order writeToParcel writes them: eighteen strings plus
     * targetLocation, which sits tenth and goes through ParcelUtils with the LatLng creator.
     * Reordering either side shifts every later field into the wrong slot.
     */
    private HotelSearchLocationParams(Parcel parcel) {
        displayName = parcel.readString();
        shortDisplayName = parcel.readString();
        searchFormPrimary = parcel.readString();
        searchFormSecondary = parcel.readString();
        cityId = parcel.readString();
        airportCode = parcel.readString();
        airportApiCode = parcel.readString();
        hotelId = parcel.readString();
        landmarkId = parcel.readString();
        targetLocation = ParcelUtils.readParcelable(parcel, LatLngCreators.getLatLngCreator());
        regionId = parcel.readString();
        freeRegionId = parcel.readString();
        neighborhoodId = parcel.readString();
        countryId = parcel.readString();
        baseAddress = parcel.readString();
        cityName = parcel.readString();
        timeZoneId = parcel.readString();
        entityKey = parcel.readString();
        objectID = parcel.readString();
    }

    /**
     * Returns 0, declaring that the flattened form holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HotelSearchLocationParams that = (HotelSearchLocationParams) o;

        return eq(cityId, that.cityId)
                && eq(airportCode, that.airportCode)
                && eq(airportApiCode, that.airportApiCode)
                && eq(hotelId, that.hotelId)
                && eq(landmarkId, that.landmarkId)
                && eq(targetLocation, that.targetLocation)
                && eq(regionId, that.regionId)
                && eq(freeRegionId, that.freeRegionId)
                && eq(neighborhoodId, that.neighborhoodId)
                && eq(countryId, that.countryId)
                && eq(baseAddress, that.baseAddress)
                && eq(timeZoneId, that.timeZoneId)
                && eq(entityKey, that.entityKey)
                && eq(objectID, that.objectID);
    }

    public String getAirportApiCode() {
        return airportApiCode;
    }

    @Nullable
    public String getAirportCode() {
        return airportCode;
    }

    /**
     * Falls back to displayName only when airportCode is null; an empty airportCode string is
     * still returned as is.
     */
    public String getAirportCodeOrDisplayName() {
        return airportCode != null ? airportCode : displayName;
    }

    public String getBaseAddress() {
        return baseAddress;
    }

    public String getCityId() {
        return cityId;
    }

    @Nullable
    public String getCityName() {
        return cityName;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEntityKey() {
        return entityKey;
    }

    public String getFreeRegionId() {
        return freeRegionId;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getLandmarkId() {
        return landmarkId;
    }

    public String getNeighborhoodId() {
        return neighborhoodId;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getSearchFormPrimary() {
        return searchFormPrimary;
    }

    public String getSearchFormSecondary() {
        return searchFormSecondary;
    }

    public String getShortDisplayName() {
        return shortDisplayName;
    }

    public LatLng getTargetLocation() {
        return targetLocation;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    @Override
    public int hashCode() {
        int result = updateHash(1, cityId);
        result = updateHash(result, airportCode);
        result = updateHash(result, airportApiCode);
        result = updateHash(result, hotelId);
        result = updateHash(result, landmarkId);
        result = updateHash(result, targetLocation);
        result = updateHash(result, regionId);
        result = updateHash(result, freeRegionId);
        result = updateHash(result, neighborhoodId);
        result = updateHash(result, countryId);
        result = updateHash(result, baseAddress);
        result = updateHash(result, timeZoneId);
        result = updateHash(result, entityKey);
        result = updateHash(result, objectID);
        return result;
    }

    /**
     * True only for a free-text address: every ID and code plus targetLocation must be null, and
     * baseAddress must hold non-whitespace text, so a baseAddress of "  " gives false. timeZoneId,
     * entityKey, objectID and the display strings are not checked.
     */
    public boolean isAddressSearch() {
        return cityId == null
                && airportCode == null
                && airportApiCode == null
                && hotelId == null
                && neighborhoodId == null
                && landmarkId == null
                && regionId == null
                && freeRegionId == null
                && countryId == null
                && targetLocation == null
                && baseAddress != null
                && baseAddress.trim().length() > 0;
    }

    /**
     * True when targetLocation is set and every ID, code and baseAddress is null. isAddressSearch
     * needs targetLocation null, so at most one of the two can be true. Unlike there, an empty
     * baseAddress string still blocks this.
     */
    public boolean isTargetLocation() {
        return cityId == null
                && airportCode == null
                && airportApiCode == null
                && hotelId == null
                && neighborhoodId == null
                && landmarkId == null
                && regionId == null
                && freeRegionId == null
                && countryId == null
                && baseAddress == null
                && targetLocation != null;
    }

    /**
     * Writes the same nineteen values in the same order the Parcel constructor reads them; flags
     * pass through to the nested LatLng.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(shortDisplayName);
        dest.writeString(searchFormPrimary);
        dest.writeString(searchFormSecondary);
        dest.writeString(cityId);
        dest.writeString(airportCode);
        dest.writeString(airportApiCode);
        dest.writeString(hotelId);
        dest.writeString(landmarkId);
        ParcelUtils.writeParcelable(dest, targetLocation, flags);
        dest.writeString(regionId);
        dest.writeString(freeRegionId);
        dest.writeString(neighborhoodId);
        dest.writeString(countryId);
        dest.writeString(baseAddress);
        dest.writeString(cityName);
        dest.writeString(timeZoneId);
        dest.writeString(entityKey);
        dest.writeString(objectID);
    }

    /**
     * Copies every field under its KEY_ constant, including cityName and the display strings that
     * equals ignores.
     */
    public void writeToPersistableBundle(JobBundle bundle) {
        bundle.putString(KEY_DISPLAY_NAME, displayName);
        bundle.putString(KEY_SHORT_DISPLAY_NAME, shortDisplayName);
        bundle.putString(KEY_SEARCH_FORM_PRIMARY, searchFormPrimary);
        bundle.putString(KEY_SEARCH_FORM_SECONDARY, searchFormSecondary);
        bundle.putString(KEY_CITY_ID, cityId);
        bundle.putString(KEY_AIRPORT_CODE, airportCode);
        bundle.putString(KEY_AIRPORT_API_CODE, airportApiCode);
        bundle.putString(KEY_HOTEL_ID, hotelId);
        bundle.putString(KEY_LANDMARK_ID, landmarkId);
        // A null targetLocation writes neither coordinate key instead of a null entry, since
        // putDouble takes a primitive double.
        if (targetLocation != null) {
            bundle.putDouble(KEY_TARGET_LOCATION_LATITUDE, targetLocation.getLatitude());
            bundle.putDouble(KEY_TARGET_LOCATION_LONGITUDE, targetLocation.getLongitude());
        }
        bundle.putString(KEY_REGION_ID, regionId);
        bundle.putString(KEY_FREE_REGION_ID, freeRegionId);
        bundle.putString(KEY_NEIGHBORHOOD_ID, neighborhoodId);
        bundle.putString(KEY_COUNTRY_ID, countryId);
        bundle.putString(KEY_BASE_ADDRESS, baseAddress);
        bundle.putString(KEY_CITY_NAME, cityName);
        bundle.putString(KEY_TIME_ZONE_ID, timeZoneId);
        bundle.putString(KEY_ENTITY_KEY, entityKey);
        bundle.putString(KEY_OBJECT_ID, objectID);
    }
}
