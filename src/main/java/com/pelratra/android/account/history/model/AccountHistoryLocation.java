/*
 * Holds a saved search location as flat, nullable strings from JSON or a Parcel, and converts it
 * into the shapes that stays and car searches need. buildStaysLocation picks one stays location
 * type and id by a fixed priority over the id fields, lets a clicked result override the name,
 * form text and id, and returns the location together with a result id. The raw type string is
 * read through the Smarty location type for getId, getAirportCode and the is-checks, while the
 * station type goes through StationType. writeToParcel and the private Parcel constructor share
 * one field order.
 */
package com.pelratra.android.account.history.model;

import kotlin.Pair;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.search.hotels.model.LocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationID;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.smarty.model.SmartyResultDeserializer;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;

import app.syrivia.StationType;

public class AccountHistoryLocation implements Parcelable {

    public static final Creator<AccountHistoryLocation> CREATOR = new Creator<AccountHistoryLocation>() {

        @Override
        public AccountHistoryLocation createFromParcel(Parcel source) {
            return new AccountHistoryLocation(source);
        }

        @Override
        public AccountHistoryLocation[] newArray(int size) {
            return new AccountHistoryLocation[size];
        }
    };

    /**
     * Raw API key for the kind of location; getId throws when the key maps to a type it does not
     * handle.
     */
    @SerializedName("type")
    private final String type;
    @SerializedName("searchFormPrimary")
    private final String searchFormPrimary;
    @SerializedName("searchFormSecondary")
    private final String searchFormSecondary;
    /**
     * Filled from the JSON key shortName; it is the default display name and the fallback primary
     * form text.
     */
    @SerializedName("shortName")
    private final String localizedDisplayName;
    @SerializedName("cityName")
    private final String localizedCityOnly;
    @SerializedName("cityId")
    private final String cityId;
    @SerializedName("cityImageURL")
    private final String cityImageUrl;
    @SerializedName("landmarkId")
    private final String landmarkId;
    @SerializedName("hotelId")
    private final String hotelId;
    @SerializedName("regionId")
    private final String regionId;
    @SerializedName("freeRegionId")
    private final String freeRegionId;
    @SerializedName("subRegionId")
    private final String subRegionId;
    @SerializedName("countryId")
    private final String countryId;
    @SerializedName("airportCode")
    private final String airportCode;
    @SerializedName("apiCode")
    private final String apiCode;
    @SerializedName("stationType")
    private final String stationType;

    public String getStationType() {
        return stationType;
    }

    /**
     * Overload without a click, so the name, form texts and ids come only from this location.
     */
    public Pair<StaysSearchRequestLocation, String> buildStaysLocation() {
        return buildStaysLocation(null);
    }

    public Pair<StaysSearchRequestLocation, String> buildStaysLocation(AccountHistoryHotelClick accountHistoryHotelClick) {
        String primaryFormId = null;
        String displayName = null;
        String searchFormPrimary;
        String searchFormSecondary;
        // The hotel id is the default location id; a non-null click replaces it with the click's
        // result id, even when that id is null or empty.
        String locationId = this.hotelId;

        if (accountHistoryHotelClick != null) {
            // With a click, the display name becomes the brand text joined to this location's
            // name.
            displayName = buildClickDisplayName(accountHistoryHotelClick);
            primaryFormId = accountHistoryHotelClick.getSearchFormPrimary();
        }

        // The name and primary text fall back to this location's values when the click gave null,
        // but the secondary text comes from the click whenever there is one, even if it is null.
        displayName = displayName == null ? localizedDisplayName : displayName;
        searchFormPrimary = primaryFormId == null ? this.searchFormPrimary : primaryFormId;
        searchFormSecondary = accountHistoryHotelClick != null ? accountHistoryHotelClick.getSearchFormSecondary() : this.searchFormSecondary;

        if (accountHistoryHotelClick != null) {
            locationId = accountHistoryHotelClick.getResultId();
        }

        StaysSearchRequestLocationID staysSearchRequestLocationID;
        LocationType locationType;

        // The first non-empty id wins, in this order: country, free region, region, sub-region,
        // landmark, then the stay id only when the city id is empty, then the airport code, and
        // otherwise the city id, which may itself be empty. For example, a location with both a
        // region id and a city id becomes a REGION search, and one with a hotel id and a city id
        // skips STAY and falls through to AIRPORT or CITY.
        if (!TextUtils.isEmpty(countryId)) {
            locationType = LocationType.COUNTRY;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(countryId);
        } else if (!TextUtils.isEmpty(freeRegionId)) {
            locationType = LocationType.FREE_REGION;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(freeRegionId);
        } else if (!TextUtils.isEmpty(regionId)) {
            locationType = LocationType.REGION;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(regionId);
        } else if (!TextUtils.isEmpty(subRegionId)) {
            locationType = LocationType.SUB_REGION;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(subRegionId);
        } else if (!TextUtils.isEmpty(landmarkId)) {
            locationType = LocationType.LANDMARK;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(landmarkId);
        } else if (!TextUtils.isEmpty(locationId) && TextUtils.isEmpty(cityId)) {
            locationType = LocationType.STAY;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(locationId);
        } else {
            if (!TextUtils.isEmpty(airportCode)) {
                locationType = LocationType.AIRPORT;
                // Airport ids carry the API code alongside the airport code.
                staysSearchRequestLocationID = new StaysSearchRequestLocationIDAirport(airportCode, apiCode);
            } else {
                locationType = LocationType.CITY;
                staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(cityId);
            }
        }

        // TextUtils.isEmpty treats null and "" alike, so an empty primary form text also falls
        // back to the display name; the city id is passed whatever type was chosen.
        StaysSearchRequestLocation staysSearchRequestLocation = new StaysSearchRequestLocation(
                displayName,
                null,
                TextUtils.isEmpty(searchFormPrimary) ? localizedDisplayName : searchFormPrimary,
                searchFormSecondary,
                null,
                null,
                null,
                null,
                locationType,
                staysSearchRequestLocationID,
                this.cityId);


        // The second value is the location id for every type except STAY, whose id already sits
        // inside the location, so null is returned; a REGION search built from a click with result
        // id "r" returns "r" here.
        return new Pair<>(staysSearchRequestLocation, locationType == LocationType.STAY ? null : locationId);
    }

    /**
     * Joins the brand text and this location's display name with " - ", so brand "A" and name "B"
     * give "A - B"; StringBuilder appends a null part as the text "null".
     */
    private String buildClickDisplayName(final AccountHistoryHotelClick accountHistoryHotelClick) {
        return new StringBuilder()
            .append(accountHistoryHotelClick.getBrandText())
            .append(" - ")
            .append(localizedDisplayName)
            .toString();
    }

    private SmartyResultDeserializer.LocationType getTypeAsSmartyType() {
        return SmartyResultDeserializer.LocationType.fromApiKey(type);
    }

    public CarSearchLocationParams buildCarParams() {

        // Uses only this location's own fields, and of its ids only the city id and airport code
        // reach the car parameters.
        return new CarSearchLocationParams.Builder()
            .setDisplayName(localizedDisplayName)
            .setSearchFormPrimary(searchFormPrimary)
            .setSearchFormSecondary(searchFormSecondary)
            .setCityId(cityId)
            .setCityName(localizedCityOnly)
            .setAirportCode(airportCode)
            .build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAirportCode() {
        // Throws unless the type key maps to AIRPORT, so callers check isAirport first.
        if (!isAirport()) {
            throw new IllegalStateException("can't access airportCode with type: " + type);
        }
        return airportCode;
    }

    public String getApiCode() { return apiCode; }

    public String getCityId() {
        return cityId;
    }

    public String getCityImageUrl() {
        return cityImageUrl;
    }

    public String getCityName() {
        return localizedCityOnly;
    }

    public String getFreeRegionId() {
        return freeRegionId;
    }

    public String getHotelId() {
        return hotelId;
    }

    /**
     * Returns the ID field that matches this location's API key <b>type</b>.
     *
     * @return the ID for this location's type
     */
    public String getId() {
        // CITY, ADDRESS and NEIGHBORHOOD all share the city id, and any other mapped type throws
        // IllegalArgumentException.
        switch (getTypeAsSmartyType()) {
            case AIRPORT:
                return airportCode;
            case FREE_REGION:
                return freeRegionId;
            case REGION:
                return regionId;
            case SUB_REGION:
                return subRegionId;
            case COUNTRY:
                return countryId;
            case HOTEL:
                return hotelId;
            case LANDMARK:
                return landmarkId;
            case CITY:
            case ADDRESS:
            case NEIGHBORHOOD:
                return cityId;
            default:
                throw new IllegalArgumentException("The type " + type + " is not currently known. Add support for it.");
        }
    }

    public String getLocalizedDisplayName() {
        return localizedDisplayName;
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

    public String getType() {
        return type;
    }

    public boolean isAirport() {
        // The equals call is made on the constant, so a type key that maps to null gives false
        // instead of throwing.
        return SmartyResultDeserializer.LocationType.AIRPORT.equals(getTypeAsSmartyType());
    }

    public boolean isFreeRegion() {
        return SmartyResultDeserializer.LocationType.FREE_REGION.equals(getTypeAsSmartyType());
    }

    public boolean isRegion() {
        return SmartyResultDeserializer.LocationType.REGION.equals(getTypeAsSmartyType());
    }

    public boolean isSearchLocationRailType() {
        final StationType stationType = StationType.fromApiKey(this.stationType);
        // True only when the station key maps to RAIL; a key that maps to null gives false.
        return  stationType != null && stationType == StationType.RAIL;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the private Parcel constructor field by field, so a new field needs a write
        // and a read at the same position.
        dest.writeString(type);
        dest.writeString(searchFormPrimary);
        dest.writeString(searchFormSecondary);
        dest.writeString(localizedDisplayName);
        dest.writeString(localizedCityOnly);
        dest.writeString(cityId);
        dest.writeString(cityImageUrl);
        dest.writeString(landmarkId);
        dest.writeString(hotelId);
        dest.writeString(regionId);
        dest.writeString(freeRegionId);
        dest.writeString(subRegionId);
        dest.writeString(countryId);
        dest.writeString(airportCode);
        dest.writeString(apiCode);
        dest.writeString(stationType);
    }

    private AccountHistoryLocation(Parcel source) {
        this.type = source.readString();
        this.searchFormPrimary = source.readString();
        this.searchFormSecondary = source.readString();
        this.localizedDisplayName = source.readString();
        this.localizedCityOnly = source.readString();
        this.cityId = source.readString();
        this.cityImageUrl = source.readString();
        this.landmarkId = source.readString();
        this.hotelId = source.readString();
        this.regionId = source.readString();
        this.freeRegionId = source.readString();
        this.subRegionId = source.readString();
        this.countryId = source.readString();
        this.airportCode = source.readString();
        this.apiCode = source.readString();
        this.stationType = source.readString();
    }

}
