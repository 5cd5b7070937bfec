/*
 * Holds one flight-search endpoint as a value object: an airport, region, free region or
 * sub-region, plus its display texts. Static from() factories and the builder's buildFrom()
 * methods map stay, car, package, autocomplete and airport models onto the builder. The builder's
 * build() rejects any result that lacks a display name, a primary form text, or all four location
 * ids. Instances travel through a Parcel and through a JobBundle under a caller-chosen key suffix,
 * and each round trip needs its writer and reader to agree on fields, order and keys.
 * getDestinationCode turns whichever id is set into the code used by the search, reading
 * application settings to choose between the airport and API codes.
 */
package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.hotels.model.LocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.smarty.model.Airport;
import com.pelratra.android.smarty.model.CityLocation;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultFreeRegion;
import com.pelratra.android.smarty.model.SmartyResultOffice;
import com.pelratra.android.smarty.model.SmartyResultRail;
import com.pelratra.android.smarty.model.SmartyResultRegion;
import com.pelratra.android.smarty.model.SmartyResultSubRegion;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams;

import locator.ServiceLocator;
import app.settings.ApplicationSettings;

/**
 * No field is reassigned after construction because none has a setter; withIncludeNearbyAirports
 * returns a new instance instead of changing this one.
 */
public class FlightSearchAirportParams implements Parcelable {

    /**
     * Persisted-key prefixes for writeToPersistableBundle and the JobBundle constructor; each is
     * combined with a suffix so several instances can share one bundle without their keys
     * colliding.
     */
    private static final String KEY_DISPLAY_NAME = "FlightSearchAirportParams.KEY_DISPLAY_NAME";
    private static final String KEY_SHORT_DISPLAY_NAME = "FlightSearchAirportParams.KEY_SHORT_DISPLAY_NAME";
    private static final String KEY_CITY_NAME = "FlightSearchAirportParams.KEY_CITY_NAME";
    private static final String KEY_SEARCH_FORM_PRIMARY = "FlightSearchAirportParams.KEY_SEARCH_FORM_PRIMARY";
    private static final String KEY_SEARCH_FORM_SECONDARY = "FlightSearchAirportParams.KEY_SEARCH_FORM_SECONDARY";
    private static final String KEY_AIRPORT_CODE = "FlightSearchAirportParams.KEY_AIRPORT_CODE";
    private static final String KEY_AIRPORT_API_CODE = "FlightSearchAirportParams.KEY_AIRPORT_API_CODE";
    private static final String KEY_CITY_ID = "FlightSearchAirportParams.KEY_CITY_ID";
    private static final String KEY_INCLUDE_NEARBY_AIRPORTS = "FlightSearchAirportParams.KEY_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_TARGET_LOCATION_LAT = "FlightSearchAirportParams.KEY_TARGET_LOCATION_LAT";
    private static final String KEY_TARGET_LOCATION_LON = "FlightSearchAirportParams.KEY_TARGET_LOCATION_LON";
    private static final String KEY_REGION_ID = "FlightSearchAirportParams.KEY_REGION_ID";
    private static final String KEY_FREE_REGION_ID = "FlightSearchAirportParams.KEY_FREE_REGION_ID";
    private static final String KEY_SUB_REGION_ID = "FlightSearchAirportParams.KEY_SUB_REGION_ID";
    private static final String KEY_TIMEZONE_ID = "FlightSearchAirportParams.KEY_TIMEZONE_ID";
    private static final String KEY_LOCATION_TYPE = "FlightSearchAirportParams.KEY_LOCATION_TYPE";
    private static final String KEY_AIRPORT_COUNT = "FlightSearchAirportParams.KEY_AIRPORT_COUNT";

    /**
     * Full name shown for the location; getCheddarSearchFormName falls back to it when
     * shortDisplayName is empty.
     */
    private final String displayName;

    private final String shortDisplayName;

    private final String cityName;

    /**
     * Primary and secondary texts for the search form; build() requires the primary one to be
     * non-null.
     */
    private final String searchFormPrimary;
    private final String searchFormSecondary;

    /**
     * Readable airport code; getDestinationTitle and getCityNameOrAirportCode return it, and
     * getDestinationCode uses it unless the API-code feature is on and airportApiCode is set.
     */
    private final String airportCode;

    private final String airportApiCode;

    private final String cityId;

    /**
     * Carried through every copy and serialisation but only set by the builder setter or
     * withIncludeNearbyAirports; none of the from() factories sets it, so it starts as false.
     */
    private final boolean includeNearbyAirports;

    /**
     * Optional coordinate; null when absent, and in that case neither bundle key is written.
     */
    private final LatLng targetLocation;

    /**
     * Region, free-region and sub-region ids are mutually exclusive in every factory shown, and
     * getDestinationCode checks them in this order.
     */
    private final String regionId;

    private final String freeRegionId;

    private final String subRegionId;

    private final String timeZoneId;

    /**
     * Raw location-type string; only the value "rail" is interpreted here, by isLocationTypeRail.
     */
    private String locationType;

    /**
     * Boxed so that "unknown" (null) differs from zero; only buildFrom sets it, for region and
     * free-region results.
     */
    private Integer airportCount;


    /**
     * Picks the one location id that matches the stay location's type and copies the shared
     * display fields. Exactly one of the four selections below can be non-null. If the type is
     * none of the four, every id stays null and build() throws IllegalStateException.
     */
    public static FlightSearchAirportParams from(StaysSearchRequestLocation location) {
        // The cast depends on the type check; for an AIRPORT location the ID object is assumed to
        // be the airport variant, otherwise a ClassCastException is thrown.
        final StaysSearchRequestLocationIDAirport airportIdSelection = location.getLocationType() == LocationType.AIRPORT ?
                (StaysSearchRequestLocationIDAirport) location.getLocationID() :
                null;

        final StaysSearchRequestLocationIDSimple regionIdSelection = location.getLocationType() == LocationType.REGION ?
                (StaysSearchRequestLocationIDSimple) location.getLocationID() :
                null;

        final StaysSearchRequestLocationIDSimple freeRegionIdSelection = location.getLocationType() == LocationType.FREE_REGION ?
                (StaysSearchRequestLocationIDSimple) location.getLocationID() :
                null;

        final StaysSearchRequestLocationIDSimple subRegionIdSelection = location.getLocationType() == LocationType.SUB_REGION ?
                (StaysSearchRequestLocationIDSimple) location.getLocationID() :
                null;

        // Each id setter receives null unless its own type was matched, so the other ids stay
        // unset.
        return new FlightSearchAirportParamsBuilder()
                .setDisplayName(location.getDisplayName())
                .setShortDisplayName(location.getShortDisplayName())
                .setSearchFormPrimary(location.getSearchFormPrimary())
                .setSearchFormSecondary(location.getSearchFormSecondary())
                .setAirportCode(airportIdSelection == null ? null : airportIdSelection.getAirportCode())
                .setAirportApiCode(airportIdSelection == null ? null : airportIdSelection.getAirportApiCode())
                .setCityId(location.getCityIdForBuzz())
                .setCityName(location.getCityName())
                .setRegionId(regionIdSelection == null ? null : regionIdSelection.getId())
                .setSubRegionId(subRegionIdSelection == null ? null : subRegionIdSelection.getId())
                .setFreeRegionId(freeRegionIdSelection == null ? null : freeRegionIdSelection.getId())
                .setTimeZoneId(location.getTimeZoneId())
                .build();
    }

    /**
     * Restores an instance saved by writeToPersistableBundle with the same suffix; a different
     * suffix reads unrelated keys and yields null strings.
     */
    public FlightSearchAirportParams(JobBundle bundle, String settingsKeySuffix) {
        this.displayName = bundle.getString(KEY_DISPLAY_NAME + settingsKeySuffix);
        this.shortDisplayName = bundle.getString(KEY_SHORT_DISPLAY_NAME + settingsKeySuffix);
        this.cityName = bundle.getString(KEY_CITY_NAME + settingsKeySuffix);
        this.searchFormPrimary = bundle.getString(KEY_SEARCH_FORM_PRIMARY + settingsKeySuffix);
        this.searchFormSecondary = bundle.getString(KEY_SEARCH_FORM_SECONDARY + settingsKeySuffix);
        this.airportCode = bundle.getString(KEY_AIRPORT_CODE + settingsKeySuffix);
        this.airportApiCode = bundle.getString(KEY_AIRPORT_API_CODE + settingsKeySuffix);
        this.cityId = bundle.getString(KEY_CITY_ID + settingsKeySuffix);
        this.includeNearbyAirports = bundle.getBoolean(KEY_INCLUDE_NEARBY_AIRPORTS + settingsKeySuffix);
        // Both coordinates must be present. A bundle written with a null targetLocation holds
        // neither key, so targetLocation reads back as null instead of a coordinate of zero.
        if (bundle.containsKey(KEY_TARGET_LOCATION_LAT + settingsKeySuffix) && bundle.containsKey(KEY_TARGET_LOCATION_LON + settingsKeySuffix)) {
            this.targetLocation = new LatLng(bundle.getDouble(KEY_TARGET_LOCATION_LAT + settingsKeySuffix),
                    bundle.getDouble(KEY_TARGET_LOCATION_LON + settingsKeySuffix));
        } else {
            this.targetLocation = null;
        }
        this.regionId = bundle.getString(KEY_REGION_ID + settingsKeySuffix);
        this.freeRegionId = bundle.getString(KEY_FREE_REGION_ID + settingsKeySuffix);
        this.subRegionId = bundle.getString(KEY_SUB_REGION_ID + settingsKeySuffix);
        this.timeZoneId = bundle.getString(KEY_TIMEZONE_ID + settingsKeySuffix);
        this.locationType = bundle.getString(KEY_LOCATION_TYPE + settingsKeySuffix);
        // writeToPersistableBundle leaves the key out when airportCount is null, so it reads back as null.
        this.airportCount = bundle.getNullableInt(KEY_AIRPORT_COUNT + settingsKeySuffix);
    }

    /**
     * Copies builder fields unchanged; the validity checks happen in build() before this runs.
     */
    private FlightSearchAirportParams(FlightSearchAirportParamsBuilder builder) {
        this.displayName = builder.displayName;
        this.shortDisplayName = builder.shortDisplayName;
        this.cityName = builder.cityName;
        this.searchFormPrimary = builder.searchFormPrimary;
        this.searchFormSecondary = builder.searchFormSecondary;
        this.airportCode = builder.airportCode;
        this.airportApiCode = builder.airportApiCode;
        this.cityId = builder.cityId;
        this.includeNearbyAirports = builder.includeNearbyAirports;
        this.targetLocation = builder.targetLocation;
        this.regionId = builder.regionId;
        this.freeRegionId = builder.freeRegionId;
        this.subRegionId = builder.subRegionId;
        this.timeZoneId = builder.timeZoneId;
        this.locationType = builder.locationType;
        this.airportCount = builder.airportCount;
    }

    /**
     * Copy constructor used by withIncludeNearbyAirports. Every field is copied except the nearby
     * flag, which takes the given value.
     */
    private FlightSearchAirportParams(FlightSearchAirportParams flightSearchAirportParams, boolean includeNearbyAirports) {
        this.displayName = flightSearchAirportParams.displayName;
        this.shortDisplayName = flightSearchAirportParams.shortDisplayName;
        this.cityName = flightSearchAirportParams.cityName;
        this.searchFormPrimary = flightSearchAirportParams.searchFormPrimary;
        this.searchFormSecondary = flightSearchAirportParams.searchFormSecondary;
        this.airportCode = flightSearchAirportParams.airportCode;
        this.airportApiCode = flightSearchAirportParams.airportApiCode;
        this.cityId = flightSearchAirportParams.cityId;
        this.includeNearbyAirports = includeNearbyAirports;
        this.targetLocation = flightSearchAirportParams.targetLocation;
        this.regionId = flightSearchAirportParams.regionId;
        this.freeRegionId = flightSearchAirportParams.freeRegionId;
        this.subRegionId = flightSearchAirportParams.subRegionId;
        this.timeZoneId = flightSearchAirportParams.timeZoneId;
        this.locationType = flightSearchAirportParams.locationType;
        this.airportCount = flightSearchAirportParams.airportCount;
    }

    /**
     * Car locations carry no region ids, so build() succeeds only when the car params supply an
     * airport code.
     */
    public static FlightSearchAirportParams from(CarSearchLocationParams carSearchParams) {
        return new FlightSearchAirportParamsBuilder()
                .setDisplayName(carSearchParams.getDisplayName())
                .setShortDisplayName(carSearchParams.getShortDisplayName())
                .setSearchFormPrimary(carSearchParams.getSearchFormPrimary())
                .setSearchFormSecondary(carSearchParams.getSearchFormSecondary())
                .setAirportCode(carSearchParams.getAirportCode())
                .setAirportApiCode(carSearchParams.getAirportApiCode())
                .setCityId(carSearchParams.getCityId())
                .setCityName(carSearchParams.getCityName())
                .setTimeZoneId(carSearchParams.getTimeZoneId())
                .build();
    }

    /**
     * Package origins give no short display name or city name, so getCheddarSearchFormName falls
     * back to displayName and getCityNameOrAirportCode returns the airport code.
     */
    public static FlightSearchAirportParams from(PackageSearchOriginParams packageSearchParams) {
        return new FlightSearchAirportParamsBuilder()
                .setDisplayName(packageSearchParams.getDisplayName())
                .setSearchFormPrimary(packageSearchParams.getSearchFormPrimary())
                .setSearchFormSecondary(packageSearchParams.getSearchFormSecondary())
                .setAirportCode(packageSearchParams.getAirportCode())
                .setAirportApiCode(packageSearchParams.getAirportApiCode())
                .setCityId(packageSearchParams.getCityId())
                .setTimeZoneId(packageSearchParams.getTimeZoneId())
                .build();
    }

    /**
     * Shared display fields are set first, then the location ID goes into the field that matches
     * the package destination's type.
     */
    public static FlightSearchAirportParams from(PackageSearchDestinationParams packageSearchParams) {
        final FlightSearchAirportParamsBuilder builder = new FlightSearchAirportParamsBuilder()
                .setDisplayName(packageSearchParams.getDisplayName())
                .setShortDisplayName(packageSearchParams.getShortDisplayName())
                .setSearchFormPrimary(packageSearchParams.getSearchFormPrimary())
                .setSearchFormSecondary(packageSearchParams.getSearchFormSecondary())
                .setCityId(packageSearchParams.getCityId())
                .setTimeZoneId(packageSearchParams.getTimeZoneId());
        // The same getLocationID value becomes the airport code, region id or free-region id
        // depending on the type.
        switch (packageSearchParams.getLocationType()) {
            case AIRPORT:
                builder.setAirportCode(packageSearchParams.getLocationID())
                        .setAirportApiCode(packageSearchParams.getAirportApiCode());
                break;
            case REGION:
                builder.setRegionId(packageSearchParams.getLocationID());
                break;
            case FREE_REGION:
                builder.setFreeRegionId(packageSearchParams.getLocationID());
                break;
            // Any other type, sub-region included, sets no id, so build() throws
            // IllegalStateException.
            default:
                break;
        }
        return builder.build();
    }

    /**
     * Writes every field under its key plus the suffix, for reading back with the JobBundle
     * constructor. Optional values are written only when present, so missing keys mean null on the
     * way back.
     */
    public void writeToPersistableBundle(JobBundle bundle, String settingsKeySuffix) {
        bundle.putString(KEY_DISPLAY_NAME + settingsKeySuffix, displayName);
        bundle.putString(KEY_SHORT_DISPLAY_NAME + settingsKeySuffix, shortDisplayName);
        bundle.putString(KEY_CITY_NAME + settingsKeySuffix, cityName);
        bundle.putString(KEY_SEARCH_FORM_PRIMARY + settingsKeySuffix, searchFormPrimary);
        bundle.putString(KEY_SEARCH_FORM_SECONDARY + settingsKeySuffix, searchFormSecondary);
        bundle.putString(KEY_AIRPORT_CODE + settingsKeySuffix, airportCode);
        bundle.putString(KEY_AIRPORT_API_CODE + settingsKeySuffix, airportApiCode);
        bundle.putString(KEY_CITY_ID + settingsKeySuffix, cityId);
        bundle.putBoolean(KEY_INCLUDE_NEARBY_AIRPORTS + settingsKeySuffix, includeNearbyAirports);
        // The latitude and longitude keys are written together because the reader restores the
        // coordinate only when both exist.
        if (targetLocation != null) {
            bundle.putDouble(KEY_TARGET_LOCATION_LAT + settingsKeySuffix, targetLocation.latitude);
            bundle.putDouble(KEY_TARGET_LOCATION_LON + settingsKeySuffix, targetLocation.longitude);
        }
        bundle.putString(KEY_REGION_ID + settingsKeySuffix, regionId);
        bundle.putString(KEY_FREE_REGION_ID + settingsKeySuffix, freeRegionId);
        bundle.putString(KEY_SUB_REGION_ID + settingsKeySuffix, subRegionId);
        bundle.putString(KEY_TIMEZONE_ID + settingsKeySuffix, timeZoneId);
        bundle.putString(KEY_LOCATION_TYPE + settingsKeySuffix, locationType);
        // Unboxing a null Integer here would throw a NullPointerException, so the key is simply
        // left out.
        if (airportCount != null) {
            bundle.putInt(KEY_AIRPORT_COUNT + settingsKeySuffix, airportCount);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one place without the other corrupts every field after it.
     */
    private FlightSearchAirportParams(Parcel in) {
        displayName = in.readString();
        shortDisplayName = in.readString();
        cityName = in.readString();
        searchFormPrimary = in.readString();
        searchFormSecondary = in.readString();
        airportCode = in.readString();
        airportApiCode = in.readString();
        cityId = in.readString();
        includeNearbyAirports = ParcelUtils.readBoolean(in);
        targetLocation = ParcelUtils.readParcelable(in, LatLng.CREATOR);
        regionId = in.readString();
        freeRegionId = in.readString();
        subRegionId = in.readString();
        timeZoneId = in.readString();
        locationType = in.readString();
        airportCount = ParcelUtils.readInteger(in);
    }

    /**
     * No file descriptors or other special objects are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here defines the Parcel layout read back by the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(shortDisplayName);
        dest.writeString(cityName);
        dest.writeString(searchFormPrimary);
        dest.writeString(searchFormSecondary);
        dest.writeString(airportCode);
        dest.writeString(airportApiCode);
        dest.writeString(cityId);
        ParcelUtils.writeBoolean(dest, includeNearbyAirports);
        ParcelUtils.writeParcelable(dest, targetLocation, flags);
        dest.writeString(regionId);
        dest.writeString(freeRegionId);
        dest.writeString(subRegionId);
        dest.writeString(timeZoneId);
        dest.writeString(locationType);
        ParcelUtils.writeInteger(dest, airportCount);
    }

    /**
     * Required by Parcelable so that Android can rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<FlightSearchAirportParams> CREATOR = new Creator<FlightSearchAirportParams>() {
        @Override
        public FlightSearchAirportParams createFromParcel(Parcel in) {
            return new FlightSearchAirportParams(in);
        }

        @Override
        public FlightSearchAirportParams[] newArray(int size) {
            return new FlightSearchAirportParams[size];
        }
    };

    /**
     * Equality covers the location ids, city data, nearby flag, target location, type and airport
     * count. It ignores displayName, shortDisplayName and both search form texts, so two params
     * that differ only in display text are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FlightSearchAirportParams that = (FlightSearchAirportParams) o;
        return ObjectUtils.eq(airportCode, that.airportCode) &&
                ObjectUtils.eq(airportApiCode, that.airportApiCode) &&
                ObjectUtils.eq(cityId, that.cityId) &&
                ObjectUtils.eq(cityName, that.cityName) &&
                ObjectUtils.eq(includeNearbyAirports, that.includeNearbyAirports) &&
                ObjectUtils.eq(targetLocation, that.targetLocation) &&
                ObjectUtils.eq(regionId, that.regionId) &&
                ObjectUtils.eq(freeRegionId, that.freeRegionId) &&
                ObjectUtils.eq(subRegionId, that.subRegionId) &&
                ObjectUtils.eq(timeZoneId, that.timeZoneId) &&
                ObjectUtils.eq(locationType, that.locationType) &&
                ObjectUtils.eq(airportCount, that.airportCount);
    }

    /**
     * Hashes the same fields equals compares, in the same order, so that equal instances hash
     * alike; a field added to one method needs adding to the other.
     */
    @Override
    public int hashCode() {
        int result = HashUtils.updateHash(1, airportCode);
        result = HashUtils.updateHash(result, airportApiCode);
        result = HashUtils.updateHash(result, cityId);
        result = HashUtils.updateHash(result, cityName);
        result = HashUtils.updateHash(result, includeNearbyAirports);
        result = HashUtils.updateHash(result, targetLocation);
        result = HashUtils.updateHash(result, regionId);
        result = HashUtils.updateHash(result, freeRegionId);
        result = HashUtils.updateHash(result, subRegionId);
        result = HashUtils.updateHash(result, timeZoneId);
        result = HashUtils.updateHash(result, locationType);
        result = HashUtils.updateHash(result, airportCount);
        return result;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getSearchFormPrimary() {
        return searchFormPrimary;
    }

    public String getSearchFormSecondary() {
        return searchFormSecondary;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportApiCode() {
        return airportApiCode;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isIncludeNearbyAirports() {
        return includeNearbyAirports;
    }

    public LatLng getTargetLocation() {
        return targetLocation;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getFreeRegionId() {
        return freeRegionId;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public String getShortDisplayName() {
        return shortDisplayName;
    }

    public String getLocationType() {
        return locationType;
    }

    public Integer getAirportCount() {
        return airportCount;
    }

    /**
     * @return The city name for rail locations, otherwise the search form name.
     */
    public String getAirportNameSelection() {
        // Rail locations show the city name, which buildFrom sets from the rail result's localized
        // city name.
        return isLocationTypeRail() ? getCityName() :
                getCheddarSearchFormName();
    }

    public boolean isLocationTypeRail() {
        // Checking for null first avoids a NullPointerException when no type was set, as happens
        // with every from() factory.
        return locationType != null && locationType.equals("rail");
    }

    public String getCheddarSearchFormName() {
        // TextUtils.isEmpty treats null and "" alike. For example, a shortDisplayName of ""
        // returns displayName.
        return !TextUtils.isEmpty(shortDisplayName) ? shortDisplayName : displayName;
    }

    /**
     * @return Returns the city name if available, otherwise it returns the airport code.
     */
    public String getCityNameOrAirportCode() {
        // An empty city name counts as missing, so a cityName of "" returns the airport code,
        // which may itself be null for region locations.
        if (TextUtils.isEmpty(cityName)) {
            return airportCode;
        } else {
            return cityName;
        }
    }

    /**
     * @return The airport/region/freeRegion/subRegion code used as the flight search destination.
     */
    public String getDestinationCode() {
        // Precedence is region, then free region, then sub-region, then airport. Each region kind
        // gets its own suffix; for example, regionId "123" yields "123r" and freeRegionId "45"
        // yields "45fr". These checks test only for null, so an empty id still wins and yields
        // just the suffix.
        if (regionId != null) {
            return regionId + "r";
        }

        if (freeRegionId != null) {
            return freeRegionId + "fr";
        }

        if (subRegionId != null) {
            return subRegionId + "sr";
        }

        // The setting is looked up on every call, so a change to the feature flag affects the next
        // code produced.
        final ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
        // Falls back to the readable airport code when the feature is off or no API code exists.
        // For example, with the flag on, airportCode "ABC" and airportApiCode null, the result is
        // "ABC".
        if (!applicationSettings.isFeatureFlightSearchByApiCode() || airportApiCode == null) {
            return airportCode;
        }

        return airportApiCode;
    }

    public String getDestinationTitle() {
        // Airport locations show their code as the title; regions, which have no airport code,
        // show displayName.
        if (airportCode != null) {
            return airportCode;
        }
        return displayName;
    }

    public boolean isRegionOrFreeRegion() {
        // Unlike getDestinationCode, this treats empty ids as absent, and sub-regions do not
        // count.
        return ((regionId != null &&
                !regionId.isEmpty()) || (
                freeRegionId != null &&
                        !freeRegionId.isEmpty()
        ));
    }


    /**
     * Returns a copy so that the receiver and any holder of it stay unchanged.
     */
    public FlightSearchAirportParams withIncludeNearbyAirports(boolean includeNearbyAirports) {
        return new FlightSearchAirportParams(this, includeNearbyAirports);
    }

    /**
     * Mutable builder; every field starts null or false, and the setters return the builder so
     * calls can be chained.
     */
    public static class FlightSearchAirportParamsBuilder {
        private String displayName = null;
        private String searchFormPrimary = null;
        private String searchFormSecondary = null;
        private String airportCode = null;
        private String cityId = null;
        private String cityName = null;
        private boolean includeNearbyAirports = false;
        private LatLng targetLocation = null;
        private String regionId = null;
        private String freeRegionId = null;
        /**
         * Has no explicit initializer, but as an object field it still starts as null like the
         * others.
         */
        private String subRegionId;
        private String timeZoneId = null;
        private String locationType = null;
        private Integer airportCount = null;
        private String shortDisplayName = null;
        private String airportApiCode = null;

        public FlightSearchAirportParamsBuilder() {
        }

        public FlightSearchAirportParamsBuilder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public FlightSearchAirportParamsBuilder setShortDisplayName(String shortDisplayName) {
            this.shortDisplayName = shortDisplayName;
            return this;
        }

        public FlightSearchAirportParamsBuilder setSearchFormPrimary(String searchFormPrimary) {
            this.searchFormPrimary = searchFormPrimary;
            return this;
        }

        public FlightSearchAirportParamsBuilder setSearchFormSecondary(String searchFormSecondary) {
            this.searchFormSecondary = searchFormSecondary;
            return this;
        }

        public FlightSearchAirportParamsBuilder setAirportCode(String airportCode) {
            this.airportCode = airportCode;
            return this;
        }

        public FlightSearchAirportParamsBuilder setAirportApiCode(String airportApiCode) {
            this.airportApiCode = airportApiCode;
            return this;
        }

        public FlightSearchAirportParamsBuilder setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public FlightSearchAirportParamsBuilder setCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public FlightSearchAirportParamsBuilder setIncludeNearbyAirports(boolean includeNearbyAirports) {
            this.includeNearbyAirports = includeNearbyAirports;
            return this;
        }

        public FlightSearchAirportParamsBuilder setTargetLocation(LatLng targetLocation) {
            this.targetLocation = targetLocation;
            return this;
        }

        public FlightSearchAirportParamsBuilder setRegionId(String regionId) {
            this.regionId = regionId;
            return this;
        }

        public FlightSearchAirportParamsBuilder setFreeRegionId(String freeRegionId) {
            this.freeRegionId = freeRegionId;
            return this;
        }

        public FlightSearchAirportParamsBuilder setSubRegionId(String subRegionId) {
            this.subRegionId = subRegionId;
            return this;
        }

        public FlightSearchAirportParamsBuilder setTimeZoneId(String timeZoneId) {
            this.timeZoneId = timeZoneId;
            return this;
        }

        public FlightSearchAirportParamsBuilder setLocationType(String locationType) {
            this.locationType = locationType;
            return this;
        }

        public FlightSearchAirportParamsBuilder setAirportCount(Integer airportCount) {
            this.airportCount = airportCount;
            return this;
        }

        /**
         * Checks run in this order, so the exception reports the first rule broken. At least one
         * of the four location ids must be non-null.
         */
        public FlightSearchAirportParams build() {
            if (displayName == null) {
                // The builder is serialised with Gson into the message so that the failing input
                // shows every field.
                throw new IllegalStateException("displayName may not be null: " + new Gson().toJson(this));
            }
            if (searchFormPrimary == null) {
                throw new IllegalStateException("searchFormPrimary may not be null: " + new Gson().toJson(this));
            }
            if (airportCode == null && regionId == null && freeRegionId == null && subRegionId == null) {
                throw new IllegalStateException("airportCode and regionId and freeRegionId and subRegionId may not be null at the same time: " + new Gson().toJson(this));
            }
            return new FlightSearchAirportParams(this);
        }

        /**
         * Maps an autocomplete result onto the builder. Common fields are set first, then subtype
         * branches overwrite or add values. Only the first matching branch of the else-if chain
         * applies, while the CityLocation check runs independently of it. A result matching none
         * of the id branches reaches build() with no id and throws.
         */
        public static FlightSearchAirportParams buildFrom(SmartyResultBase smartyResult) {
            final FlightSearchAirportParamsBuilder searchParamsBuilder = new FlightSearchAirportParamsBuilder();
            searchParamsBuilder.setDisplayName(smartyResult.getLocalizedDisplayName());
            searchParamsBuilder.setShortDisplayName(smartyResult.getShortDisplayName());
            // cityName first takes the localized display name; the rail branch later replaces it
            // with the localized city name.
            searchParamsBuilder.setCityName(smartyResult.getLocalizedDisplayName());
            searchParamsBuilder.setSearchFormPrimary(smartyResult.getSearchFormPrimary());
            searchParamsBuilder.setSearchFormSecondary(smartyResult.getSearchFormSecondary());
            searchParamsBuilder.setTimeZoneId(smartyResult.getTimeZoneId());
            searchParamsBuilder.setLocationType(smartyResult.getLocationType());

            // The city id is copied for any result that also implements CityLocation, whichever id
            // branch follows.
            if (smartyResult instanceof CityLocation) {
                final CityLocation cityLocation = (CityLocation) smartyResult;
                searchParamsBuilder.setCityId(cityLocation.getCityId());
            }

            // For airports, the display name is replaced by the localized city name set before it.
            if (smartyResult instanceof SmartyResultAirport) {
                final SmartyResultAirport smartyResultAirport = (SmartyResultAirport) smartyResult;
                searchParamsBuilder.setDisplayName(smartyResultAirport.getLocalizedCityName());
                searchParamsBuilder.setAirportCode(smartyResultAirport.getAirportCode());
                searchParamsBuilder.setAirportApiCode(smartyResultAirport.getAirportApiCode());
            } else if (smartyResult instanceof SmartyResultRegion) {
                final SmartyResultRegion smartyResultRegion = (SmartyResultRegion) smartyResult;
                searchParamsBuilder.setRegionId(smartyResultRegion.getRegionId());
                searchParamsBuilder.setAirportCount(smartyResultRegion.getAirportCount());
            } else if (smartyResult instanceof SmartyResultSubRegion) {
                final SmartyResultSubRegion smartyResultSubRegion = (SmartyResultSubRegion) smartyResult;
                searchParamsBuilder.setSubRegionId(smartyResultSubRegion.getSubRegionId());
            } else if (smartyResult instanceof SmartyResultFreeRegion) {
                final SmartyResultFreeRegion smartyResultFreeRegion = (SmartyResultFreeRegion) smartyResult;
                searchParamsBuilder.setFreeRegionId(smartyResultFreeRegion.getFreeRegionId());
                searchParamsBuilder.setAirportCount(smartyResultFreeRegion.getAirportCount());
            } else if (smartyResult instanceof SmartyResultOffice) {
                SmartyResultOffice smartyResultOffice = (SmartyResultOffice) smartyResult;
                searchParamsBuilder.setAirportCode(smartyResultOffice.getAirportCode());
                searchParamsBuilder.setAirportApiCode(smartyResultOffice.getAirportApiCode());
            } else if (smartyResult instanceof SmartyResultRail) {
                final SmartyResultRail smartyResultRail = (SmartyResultRail) smartyResult;
                searchParamsBuilder.setCityName(smartyResultRail.getLocalizedCityName());
                searchParamsBuilder.setAirportCode(smartyResultRail.getAirportCode());
                searchParamsBuilder.setAirportApiCode(smartyResultRail.getAirportApiCode());
            }
            // Any IllegalStateException from build() propagates to the caller.
            return searchParamsBuilder.build();
        }

        /**
         * Takes the airport code and city details only; with no API code set, getDestinationCode
         * always returns the airport code for the result.
         */
        public static FlightSearchAirportParams buildFrom(Airport airport) {
            return new FlightSearchAirportParamsBuilder()
                    .setAirportCode(airport.getAirportCode())
                    .setDisplayName(airport.getCityDisplay())
                    .setCityId(airport.getCityId())
                    .setCityName(airport.getCityName())
                    .setSearchFormPrimary(airport.getSearchFormPrimary())
                    .setSearchFormSecondary(airport.getSearchFormSecondary())
                    .build();
        }
    }
}
