/*
 * An address-type search result. It extends the positioned result with country, region and city
 * details and a place id, all read by GSON from short JSON keys. The public constructor fixes the
 * type to the ADDRESS API key rather than taking it as an argument. Equality and hashing add only
 * country code, region id, region code and city id to the base comparison. Several interface
 * getters return "" in place of missing strings, while the plain getters return the raw, possibly
 * null, values.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.StringUtils;

/**
 * Smarty search result data object for an address location.
 */
// fields uses for json serialising
@SuppressWarnings("FieldCanBeLocal")
public class SmartyResultAddress extends SmartyLatLonResultBase implements CityLocation, Destination {

    public static final Creator<SmartyResultAddress> CREATOR = new Creator<SmartyResultAddress>() {
        @Override
        public SmartyResultAddress createFromParcel(Parcel in) {
            return new SmartyResultAddress(in);
        }

        @Override
        public SmartyResultAddress[] newArray(int size) {
            return new SmartyResultAddress[size];
        }
    };

    @SerializedName("cc")
    private final String countryCodeIso2;

    @SerializedName("country")
    private final String localizedCountryName;

    @SerializedName("rid")
    private final String regionId;

    @SerializedName("rc")
    private final String regionCode;

    @SerializedName("region")
    private final String localizedRegionName;

    @SerializedName("cityonly")
    private final String localizedCityOnly;

    @SerializedName("ctid")
    private final String cityId;

    @SerializedName("cityname")
    private final String localizedCityName;

    @SerializedName("googlePlaceId")
    private final String googlePlaceId;

    // Used by GSON
    public SmartyResultAddress() {
        // The fields are final, so they are assigned here to compile. GSON then overwrites them
        // from the JSON by reflection.
        this.countryCodeIso2 = null;
        this.localizedCountryName = null;
        this.regionId = null;
        this.regionCode = null;
        this.localizedRegionName = null;
        this.localizedCityOnly = null;
        this.cityId = null;
        this.localizedCityName = null;
        this.googlePlaceId = null;
    }

    public SmartyResultAddress(String key, String displayName, String searchFormPrimary, String searchFormSecondary, String localizedDisplayName, String localizedSubtitle,
            String iconUrl,
            Double latitude,
            Double longitude,
            String entityKey,
            String objectID,
            String countryCodeIso2,
            String localizedCountryName,
            String regionId,
            String regionCode,
            String localizedRegionName,
            String localizedCityOnly,
            String cityId,
            String localizedCityName,
            String googlePlaceId) {
        // Callers cannot choose the type; every address built this way carries the ADDRESS
        // location type key.
        super(SmartyResultDeserializer.LocationType.ADDRESS.getLocationTypeApiKey(), key, displayName, searchFormPrimary, searchFormSecondary, localizedDisplayName, localizedSubtitle, iconUrl, latitude, longitude,
                entityKey, objectID);

        this.countryCodeIso2 = countryCodeIso2;
        this.localizedCountryName = localizedCountryName;
        this.regionId = regionId;
        this.regionCode = regionCode;
        this.localizedRegionName = localizedRegionName;
        this.localizedCityOnly = localizedCityOnly;
        this.cityId = cityId;
        this.localizedCityName = localizedCityName;
        this.googlePlaceId = googlePlaceId;
    }

    private SmartyResultAddress(Parcel in) {
        // super reads the base and positional fields first. The nine strings follow in exactly the
        // order writeToParcel writes them, and swapping any two on one side would shift every
        // later value.
        super(in);

        this.countryCodeIso2 = in.readString();
        this.localizedCountryName = in.readString();
        this.regionId = in.readString();
        this.regionCode = in.readString();
        this.localizedRegionName = in.readString();
        this.localizedCityOnly = in.readString();
        this.cityId = in.readString();
        this.localizedCityName = in.readString();
        this.googlePlaceId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof allows any SmartyResultAddress. super.equals covers the base and coordinate
        // fields.
        if (!(obj instanceof SmartyResultAddress)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        SmartyResultAddress that = (SmartyResultAddress) obj;

        // Only identifiers are compared. Two addresses that differ only in localized names or the
        // place id are equal.
        return ObjectUtils.eq(countryCodeIso2, that.countryCodeIso2)
                && ObjectUtils.eq(regionId, that.regionId)
                && ObjectUtils.eq(regionCode, that.regionCode)
                && ObjectUtils.eq(cityId, that.cityId);
    }

    @Override
    public String getCityId() {
        // A null cityId becomes "" here, whereas getDestinationId returns the raw, possibly null,
        // value.
        return cityId != null ? cityId : "";
    }

    @Override
    public String getCityNameForTracking() {
        // Prefers the city-only name when it has text. An empty or missing city-only value falls
        // back to localizedCityName, which may itself be null.
        if (StringUtils.hasText(localizedCityOnly)) {
            return localizedCityOnly;
        } else {
            return localizedCityName;
        }
    }

    public String getCountryCodeIso2() {
        return countryCodeIso2;
    }

    @Override
    public String getDestinationId() {
        return cityId;
    }

    @Override
    public String getDisplayName() {
        // Uses the base class's localized display name and returns "" when that is null.
        String displayName = getLocalizedDisplayName();
        return displayName != null ? displayName : "";
    }

    public String getGooglePlaceId() {
        return googlePlaceId;
    }

    @Override
    public String getId() {
        // Always null for addresses.
        return null;
    }

    @Override
    public String getLocalizedCityName() {
        return localizedCityName != null ? localizedCityName : "";
    }

    @Override
    public String getLocalizedCityOnly() {
        return localizedCityOnly != null ? localizedCityOnly : "";
    }

    public String getLocalizedCountryName() {
        return localizedCountryName;
    }

    public String getLocalizedRegionName() {
        return localizedRegionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionId() {
        return regionId;
    }

    @Override
    public int hashCode() {
        // The hash uses the same four fields as equals, on top of the base hash, so equal
        // addresses produce equal hashes.
        int result = super.hashCode();
        result = HashUtils.updateHash(result, countryCodeIso2);
        result = HashUtils.updateHash(result, regionId);
        result = HashUtils.updateHash(result, regionCode);
        result = HashUtils.updateHash(result, cityId);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor above.
        super.writeToParcel(dest, flags);
        dest.writeString(countryCodeIso2);
        dest.writeString(localizedCountryName);
        dest.writeString(regionId);
        dest.writeString(regionCode);
        dest.writeString(localizedRegionName);
        dest.writeString(localizedCityOnly);
        dest.writeString(cityId);
        dest.writeString(localizedCityName);
        dest.writeString(googlePlaceId);
    }

}
