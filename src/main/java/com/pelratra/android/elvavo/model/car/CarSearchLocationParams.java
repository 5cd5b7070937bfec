/*
 * Holds one car-search location (a city, airport, street address or current-location placeholder)
 * as an immutable value. Callers create it through the nested Builder, either directly or through
 * factories that convert autocomplete results, package destinations, flight airport params and
 * stays search locations. It can be sent through a Parcel or stored in a JobBundle under
 * caller-prefixed keys. Each transport writes and reads the same twelve fields in a fixed order.
 * Equality and hashing use only the identifying fields, not the display strings.
 */
package com.pelratra.android.elvavo.model.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.search.hotels.model.LocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.smarty.model.CityLocation;
import com.pelratra.android.smarty.model.NearbyCity;
import com.pelratra.android.smarty.model.SmartyResultAddress;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.TimeZoned;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams;


public class CarSearchLocationParams implements Parcelable {

    /**
     * Collects values for an instance. Every field starts out null or false. build() requires
     * displayName and searchFormPrimary, plus at least one of cityId, airportCode or address,
     * before it creates the instance.
     */
    public static class Builder {

        private String displayName = null;
        private String shortDisplayName = null;
        private String searchFormPrimary = null;
        private String searchFormSecondary = null;
        private String cityId = null;
        private String cityName;
        private String airportCode = null;
        private String airportApiCode = null;
        private LatLng targetLocation = null;
        private boolean isCurrentLocationPlaceholder = false;
        private String timeZoneId = null;
        private String address;

        /**
         * Empty strings fill the fields that build() checks for null, so the placeholder passes
         * validation with no real location. Because cityId is empty and airportCode is null,
         * isPriceAlertsAllowed() returns false for it.
         */
        public static CarSearchLocationParams buildCurrentLocationPlaceholder() {
            return new Builder()
                    .setIsCurrentLocationPlaceholder(true)
                    .setDisplayName("")
                    .setSearchFormPrimary("")
                    .setSearchFormSecondary("")
                    .setCityId("")
                    .build();
        }

        /**
         * The target location comes from the caller, not from the city. No airport or address is
         * set, so build() throws if city.getCityId() returns null.
         */
        public static CarSearchLocationParams buildFrom(NearbyCity city, LatLng targetLocation) {
            return new Builder()
                    .setDisplayName(city.getDisplayName())
                    .setSearchFormPrimary(city.getSearchFormPrimary())
                    .setSearchFormSecondary(city.getSearchFormSecondary())
                    .setCityId(city.getCityId())
                    .setCityName(city.getCity())
                    .setTargetLocation(targetLocation)
                    .build();
        }

        /**
         * Common fields are copied first. Each instanceof check then adds the extras that result
         * type carries, and one result may match several checks. If the result has no city ID and
         * is neither an address nor an airport, build() throws.
         */
        public static CarSearchLocationParams buildFrom(CityLocation cityLocation) {
            Builder builder = new Builder();

            String localizedCityName = cityLocation.getLocalizedCityName();
            // When no localized city name exists, the display name falls back to the primary
            // search-form text.
            builder.setDisplayName(localizedCityName != null ? localizedCityName : cityLocation.getSearchFormPrimary());
            builder.setSearchFormPrimary(cityLocation.getSearchFormPrimary());
            builder.setSearchFormSecondary(cityLocation.getSearchFormSecondary());
            builder.setCityId(cityLocation.getCityId());
            builder.setCityName(cityLocation.getLocalizedCityOnly());

            if (cityLocation instanceof SmartyResultBase) {
                builder.setShortDisplayName(((SmartyResultBase) cityLocation).getShortDisplayName());
            }

            // Address results reuse their primary search-form text as the address. That non-null
            // address alone is enough to satisfy build().
            if (cityLocation instanceof SmartyResultAddress) {
                builder.setAddress(((SmartyResultAddress) cityLocation).getSearchFormPrimary());
            }

            if (cityLocation instanceof SmartyResultAirport) {
                SmartyResultAirport smarty = (SmartyResultAirport) cityLocation;
                builder.setAirportCode(smarty.getAirportCode());
                builder.setAirportApiCode(smarty.getAirportApiCode());
            }

            if (cityLocation instanceof TimeZoned) {
                builder.setTimeZoneId(((TimeZoned) cityLocation).getTimeZoneId());
            }

            return builder.build();
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setShortDisplayName(String shortDisplayName) {
            this.shortDisplayName = shortDisplayName;
            return this;
        }

        public Builder setSearchFormPrimary(String searchFormPrimary) {
            this.searchFormPrimary = searchFormPrimary;
            return this;
        }

        public Builder setSearchFormSecondary(String searchFormSecondary) {
            this.searchFormSecondary = searchFormSecondary;
            return this;
        }

        public Builder setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder setCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public Builder setAirportCode(String airportCode) {
            this.airportCode = airportCode;
            return this;
        }

        public Builder setAirportApiCode(String airportApiCode) {
            this.airportApiCode = airportApiCode;
            return this;
        }

        public Builder setTargetLocation(LatLng targetLocation) {
            this.targetLocation = targetLocation;
            return this;
        }

        public Builder setIsCurrentLocationPlaceholder(boolean isCurrentLocationPlaceholder) {
            this.isCurrentLocationPlaceholder = isCurrentLocationPlaceholder;
            return this;
        }

        public Builder setTimeZoneId(String timeZoneId) {
            this.timeZoneId = timeZoneId;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        /**
         * The two missing-field cases throw different exception types: NullPointerException for
         * displayName and IllegalStateException for searchFormPrimary. Callers that catch one type
         * will not catch the other.
         */
        public CarSearchLocationParams build() {
            if (displayName == null) {
                throw new NullPointerException("displayName may not be null");
            }
            if (searchFormPrimary == null) {
                throw new IllegalStateException("searchFormPrimary may not be null");
            }
            // A location needs some key to search by. Only null counts as missing here, so an
            // empty cityId passes, as the placeholder relies on.
            if (cityId == null && airportCode == null && address == null) {
                throw new NullPointerException("cityId, airportCode, address can not be null at the same time");
            }
            return new CarSearchLocationParams(this);
        }

    }

    /**
     * Each key is joined to a caller-supplied prefix, so several instances can share one
     * JobBundle. Changing any key string means bundles written before the change read back with
     * missing values.
     */
    private static final String KEY_DISPLAY_NAME = "CarSearchLocationParams.KEY_DISPLAY_NAME";
    private static final String KEY_SHORT_DISPLAY_NAME = "CarSearchLocationParams.KEY_SHORT_DISPLAY_NAME";
    private static final String KEY_SEARCH_FORM_PRIMARY = "CarSearchLocationParams.KEY_SEARCH_FORM_PRIMARY";
    private static final String KEY_SEARCH_FORM_SECONDARY = "CarSearchLocationParams.KEY_SEARCH_FORM_SECONDARY";
    private static final String KEY_CITY_ID = "CarSearchLocationParams.KEY_CITY_ID";
    private static final String KEY_CITY_NAME = "CarSearchLocationParams.KEY_CITY_NAME";
    private static final String KEY_AIRPORT_CODE = "CarSearchLocationParams.KEY_AIRPORT_CODE";
    private static final String KEY_AIRPORT_API_CODE = "CarSearchLocationParams.KEY_AIRPORT_API_CODE";
    private static final String KEY_TARGET_LOCATION_AVAILABLE = "CarSearchLocationParams.KEY_TARGET_LOCATION";
    private static final String KEY_TARGET_LOCATION_LAT = "CarSearchLocationParams.KEY_TARGET_LOCATION_LAT";
    private static final String KEY_TARGET_LOCATION_LON = "CarSearchLocationParams.KEY_TARGET_LOCATION_LON";
    private static final String KEY_CURRENT_LOCATION_PLACEHOLDER = "CarSearchLocationParams.KEY_CURRENT_LOCATION_PLACEHOLDER";
    private static final String KEY_TIME_ZONE_ID = "CarSearchLocationParams.KEY_TIME_ZONE_ID";
    private static final String KEY_ADDRESS = "CarSearchLocationParams.KEY_ADDRESS";

    /**
     * Every shared field is copied first, then the switch adds the location-type key. For CITY,
     * the location ID overwrites the cityId set a few lines above. A null location type makes the
     * enum switch throw NullPointerException before build() runs.
     */
    public static CarSearchLocationParams from(PackageSearchDestinationParams destinationParams) {
        Builder builder = new Builder()
                .setDisplayName(destinationParams.getDisplayName())
                .setShortDisplayName(destinationParams.getShortDisplayName())
                .setSearchFormPrimary(destinationParams.getSearchFormPrimary())
                .setSearchFormSecondary(destinationParams.getSearchFormSecondary())
                .setCityId(destinationParams.getCityId())
                .setCityName(destinationParams.getCityName())
                .setTimeZoneId(destinationParams.getTimeZoneId());
        switch (destinationParams.getLocationType()) {
            case CITY:
                builder.setCityId(destinationParams.getLocationID());
                break;
            case ADDRESS:
                builder.setAddress(destinationParams.getLocationID());
                break;
            case AIRPORT:
                builder.setAirportCode(destinationParams.getLocationID())
                        .setAirportApiCode(destinationParams.getAirportApiCode());
                break;
        }
        return builder.build();
    }

    /**
     * An airport keeps both its city ID and its airport code. Either one alone is enough for
     * build(), but displayName and searchFormPrimary must still be non-null.
     */
    public static CarSearchLocationParams from(FlightSearchAirportParams airportParams) {
        return new Builder()
                .setDisplayName(airportParams.getDisplayName())
                .setShortDisplayName(airportParams.getShortDisplayName())
                .setSearchFormPrimary(airportParams.getSearchFormPrimary())
                .setSearchFormSecondary(airportParams.getSearchFormSecondary())
                .setCityId(airportParams.getCityId())
                .setCityName(airportParams.getCityName())
                .setAirportCode(airportParams.getAirportCode())
                .setAirportApiCode(airportParams.getAirportApiCode())
                .setTimeZoneId(airportParams.getTimeZoneId())
                .build();
    }

    /**
     * Unlike the other factories, this one returns null when the location yields no city ID,
     * airport code or address, instead of letting build() throw. Each cast assumes the location-ID
     * subclass matches the type: simple IDs for CITY and ADDRESS, airport IDs for AIRPORT. A
     * mismatch throws ClassCastException.
     */
    public static CarSearchLocationParams from(StaysSearchRequestLocation location) {

        String cityId = null;
        String airportCode = null;
        String address = null;
        String airportApiCode = null;

        // For ADDRESS locations, the raw address text is shown in place of the location's own
        // display name. The same substitution applies to searchFormPrimary just below.
        String displayName = location.getLocationType() == LocationType.ADDRESS
                ? ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId()
                : location.getDisplayName();

        String searchFormPrimary = location.getLocationType() == LocationType.ADDRESS
                ? ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId()
                : location.getSearchFormPrimary();

        switch (location.getLocationType()) {
            case CITY:
                cityId = ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId();
                break;
            case ADDRESS:
                address = ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId();
                break;
            case AIRPORT:
                airportCode = ((StaysSearchRequestLocationIDAirport) location.getLocationID()).getAirportCode();
                airportApiCode = ((StaysSearchRequestLocationIDAirport) location.getLocationID()).getAirportApiCode();
                break;
        }

        // Example: an AIRPORT location whose airport code is null leaves all three keys null. The
        // method returns null here, and the builder's exception is never reached.
        if (cityId == null && airportCode == null && address == null) {
            return null;
        }

        return new Builder()
                .setDisplayName(displayName)
                .setShortDisplayName(location.getShortDisplayName())
                .setSearchFormPrimary(searchFormPrimary)
                .setSearchFormSecondary(location.getSearchFormSecondary())
                .setCityId(cityId)
                .setCityName(location.getCityName())
                .setAirportCode(airportCode)
                .setAirportApiCode(airportApiCode)
                .setAddress(address)
                .setTimeZoneId(location.getTimeZoneId())
                .build();
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the private Parcel constructor.
     */
    public final static Creator<CarSearchLocationParams> CREATOR = new Creator<CarSearchLocationParams>() {
        @Override
        public CarSearchLocationParams createFromParcel(Parcel source) {
            return new CarSearchLocationParams(source);
        }

        @Override
        public CarSearchLocationParams[] newArray(int size) {
            return new CarSearchLocationParams[size];
        }
    };

    private final String displayName;
    private final String shortDisplayName;
    private final String searchFormPrimary;
    private final String searchFormSecondary;
    private final String cityId;
    private final String cityName;
    private final String airportCode;
    private final String airportApiCode;
    private final LatLng targetLocation;
    private final boolean isCurrentLocationPlaceholder;
    private final String timeZoneId;
    private final String address;

    /**
     * Copies the builder's values exactly as they stand. The null checks run only in build(), so
     * calling this constructor directly skips them.
     */
    public CarSearchLocationParams(Builder builder) {
        displayName = builder.displayName;
        shortDisplayName = builder.shortDisplayName;
        searchFormPrimary = builder.searchFormPrimary;
        searchFormSecondary = builder.searchFormSecondary;
        cityId = builder.cityId;
        cityName = builder.cityName;
        airportCode = builder.airportCode;
        airportApiCode = builder.airportApiCode;
        targetLocation = builder.targetLocation;
        isCurrentLocationPlaceholder = builder.isCurrentLocationPlaceholder;
        timeZoneId = builder.timeZoneId;
        address = builder.address;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field here without doing the same there shifts every later value.
     */
    private CarSearchLocationParams(Parcel in) {
        displayName = in.readString();
        shortDisplayName = in.readString();
        searchFormPrimary = in.readString();
        searchFormSecondary = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        airportCode = in.readString();
        airportApiCode = in.readString();
        // Pairs with ParcelUtils.writeParcelable in writeToParcel. The same helper pair must be
        // used on both sides so the target location and the boolean after it line up.
        targetLocation = ParcelUtils.readParcelable(in, LatLng.CREATOR);
        isCurrentLocationPlaceholder = ParcelUtils.readBoolean(in);
        timeZoneId = in.readString();
        address = in.readString();
    }

    /**
     * Rebuilds an instance written by writeToPersistableBundle, using the same prefix. No build()
     * validation runs here. The target location is created only when the stored availability flag
     * is true, because the two doubles alone cannot record that no location was set.
     */
    public CarSearchLocationParams(JobBundle jobBundle, String prefix) {
        displayName = jobBundle.getString(prefix + KEY_DISPLAY_NAME);
        shortDisplayName = jobBundle.getString(prefix + KEY_SHORT_DISPLAY_NAME);
        searchFormPrimary = jobBundle.getString(prefix + KEY_SEARCH_FORM_PRIMARY);
        searchFormSecondary = jobBundle.getString(prefix + KEY_SEARCH_FORM_SECONDARY);
        cityId = jobBundle.getString(prefix + KEY_CITY_ID);
        cityName = jobBundle.getString(prefix + KEY_CITY_NAME);
        airportCode = jobBundle.getString(prefix + KEY_AIRPORT_CODE);
        airportApiCode = jobBundle.getString(prefix + KEY_AIRPORT_API_CODE);
        if (jobBundle.getBoolean(prefix + KEY_TARGET_LOCATION_AVAILABLE)) {
            double lat = jobBundle.getDouble(prefix + KEY_TARGET_LOCATION_LAT);
            double lon = jobBundle.getDouble(prefix + KEY_TARGET_LOCATION_LON);
            targetLocation = new LatLng(lat, lon);
        } else {
            targetLocation = null;
        }
        isCurrentLocationPlaceholder = jobBundle.getBoolean(prefix + KEY_CURRENT_LOCATION_PLACEHOLDER);
        timeZoneId = jobBundle.getString(prefix + KEY_TIME_ZONE_ID);
        address = jobBundle.getString(prefix + KEY_ADDRESS);
    }

    /**
     * Writes every field under the given prefix. For the target location, it stores an explicit
     * flag plus latitude and longitude, so the JobBundle constructor can tell an absent location
     * from coordinates 0,0.
     */
    public void writeToPersistableBundle(JobBundle jobBundle, String prefix) {
        jobBundle.putString(prefix + KEY_DISPLAY_NAME, displayName);
        jobBundle.putString(prefix + KEY_SHORT_DISPLAY_NAME, shortDisplayName);
        jobBundle.putString(prefix + KEY_SEARCH_FORM_PRIMARY, searchFormPrimary);
        jobBundle.putString(prefix + KEY_SEARCH_FORM_SECONDARY, searchFormSecondary);
        jobBundle.putString(prefix + KEY_CITY_ID, cityId);
        jobBundle.putString(prefix + KEY_CITY_NAME, cityName);
        jobBundle.putString(prefix + KEY_AIRPORT_CODE, airportCode);
        jobBundle.putString(prefix + KEY_AIRPORT_API_CODE, airportApiCode);
        if (targetLocation != null) {
            jobBundle.putBoolean(prefix + KEY_TARGET_LOCATION_AVAILABLE, true);
            jobBundle.putDouble(prefix + KEY_TARGET_LOCATION_LAT, targetLocation.getLatitude());
            jobBundle.putDouble(prefix + KEY_TARGET_LOCATION_LON, targetLocation.getLongitude());
        } else {
            jobBundle.putBoolean(prefix + KEY_TARGET_LOCATION_AVAILABLE, false);
        }
        jobBundle.putBoolean(prefix + KEY_CURRENT_LOCATION_PLACEHOLDER, isCurrentLocationPlaceholder);
        jobBundle.putString(prefix + KEY_TIME_ZONE_ID, timeZoneId);
        jobBundle.putString(prefix + KEY_ADDRESS, address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor's read order field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(shortDisplayName);
        dest.writeString(searchFormPrimary);
        dest.writeString(searchFormSecondary);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(airportCode);
        dest.writeString(airportApiCode);
        ParcelUtils.writeParcelable(dest, targetLocation, flags);
        ParcelUtils.writeBoolean(dest, isCurrentLocationPlaceholder);
        dest.writeString(timeZoneId);
        dest.writeString(address);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getShortDisplayName() {
        return shortDisplayName;
    }

    public String getSearchFormPrimary() {
        return searchFormPrimary;
    }

    public String getSearchFormSecondary() {
        return searchFormSecondary;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportApiCode() {
        return airportApiCode;
    }

    /**
     * The airport code wins whenever it is non-null. Otherwise this returns the short display
     * name, which may itself be null.
     */
    public String getAirportCodeOrShortDisplayName() {
        return airportCode != null ? airportCode : shortDisplayName;
    }

    /**
     * Same preference as above, but the fallback is displayName, which build() guarantees is
     * non-null.
     */
    public String getAirportCodeOrDisplayName() {
        return airportCode != null ? airportCode : displayName;
    }

    public LatLng getTargetLocation() {
        return targetLocation;
    }

    public boolean isCurrentLocationPlaceholder() {
        return isCurrentLocationPlaceholder;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Picks the first non-empty value of shortDisplayName, then address, then displayName.
     * Example: if shortDisplayName is empty and address is set, the address is returned.
     * StringUtils.isEmpty treats null and empty the same way.
     */
    public String getCheddarSearchFormName() {
        return !StringUtils.isEmpty(shortDisplayName) ? shortDisplayName : !StringUtils.isEmpty(address) ? address : displayName;
    }

    /**
     * Uses emptiness, not null, so the empty-address case counts as having no address.
     */
    public boolean hasAddress() {
        return !StringUtils.isEmpty(address);
    }

    /**
     * True only for a location with no address that has a non-empty city ID or airport code.
     * Example: a city result with cityId set and no address gives true. An address result gives
     * false even if it also has a city ID.
     */
    public boolean isPriceAlertsAllowed() {
        return StringUtils.isEmpty(address) && (!StringUtils.isEmpty(cityId) || !StringUtils.isEmpty(airportCode));
    }

    /**
     * Copies all twelve fields, including the placeholder flag and target location, so a caller
     * can change a few values and call build() again. That call re-runs the build() checks on the
     * combined values.
     */
    public Builder toBuilder() {
        return new CarSearchLocationParams.Builder()
                .setDisplayName(displayName)
                .setShortDisplayName(shortDisplayName)
                .setSearchFormPrimary(searchFormPrimary)
                .setSearchFormSecondary(searchFormSecondary)
                .setCityId(cityId)
                .setCityName(cityName)
                .setAirportCode(airportCode)
                .setAirportApiCode(airportApiCode)
                .setTargetLocation(targetLocation)
                .setIsCurrentLocationPlaceholder(isCurrentLocationPlaceholder)
                .setTimeZoneId(timeZoneId)
                .setAddress(address);
    }

    /**
     * Compares only the identifying fields. Display strings, cityName and the placeholder flag are
     * ignored, so two instances that differ only in display name are equal. Any field added here
     * must also be added to hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CarSearchLocationParams that = (CarSearchLocationParams) o;

        return ObjectUtils.eq(cityId, that.cityId) && ObjectUtils.eq(airportCode, that.airportCode) &&
                ObjectUtils.eq(airportApiCode, that.airportApiCode) && ObjectUtils.eq(targetLocation, that.targetLocation) &&
                ObjectUtils.eq(timeZoneId, that.timeZoneId) && ObjectUtils.eq(address, that.address);
    }

    /**
     * Hashes the same six fields that equals compares, so equal instances always produce the same
     * hash.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = HashUtils.updateHash(result, cityId);
        result = HashUtils.updateHash(result, airportCode);
        result = HashUtils.updateHash(result, airportApiCode);
        result = HashUtils.updateHash(result, targetLocation);
        result = HashUtils.updateHash(result, timeZoneId);
        result = HashUtils.updateHash(result, address);
        return result;
    }

    /**
     * Unlike equals, the text includes every field, including the display strings and the
     * placeholder flag.
     */
    @Override
    public String toString() {
        return "CarSearchLocationParams{" +
                "displayName='" + displayName + '\'' +
                ", shortDisplayName='" + shortDisplayName + '\'' +
                ", searchFormPrimary='" + searchFormPrimary + '\'' +
                ", searchFormSecondary='" + searchFormSecondary + '\'' +
                ", cityId='" + cityId + '\'' +
                ", cityName='" + cityName + '\'' +
                ", airportCode='" + airportCode + '\'' +
                ", airportApiCode='" + airportApiCode + '\'' +
                ", targetLocation=" + targetLocation +
                ", isCurrentLocationPlaceholder=" + isCurrentLocationPlaceholder +
                ", timeZoneId='" + timeZoneId + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
