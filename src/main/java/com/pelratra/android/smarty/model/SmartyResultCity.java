/*
 * Represents a city suggestion that also serves as a destination and a guide location, all keyed
 * by cityId. Instances come from Gson through the public no-arg constructor, from a NearbyCity, or
 * from a Parcel. The Parcel path maps null strings for the city-only name, city id and city name
 * to empty strings. Two names are kept: getLocalizedCityName returns the display name, while
 * localizedCityName holds the JSON cityname value used as the tracking fallback.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.StringUtils;

public class SmartyResultCity extends SmartyLatLonResultBase implements CityLocation, Destination, GuideLocation {

    @SerializedName("cityonly")
    private final String localizedCityOnly;
    @SerializedName("ctid")
    private final String cityId;
    @SerializedName("cityname")
    private final String localizedCityName;
    @SerializedName("country")
    private final String country;

    /**
     * Starts the three name and id fields as empty strings rather than null, so any that are
     * absent from the JSON stay empty after Gson fills the rest.
     */
    public SmartyResultCity() {
        super();
        localizedCityOnly = "";
        cityId = "";
        localizedCityName = "";
        country = null;
    }

    /**
     * The nearby city's display name serves both as the superclass display name and as
     * localizedCityName. Every remaining superclass argument, coordinates included, is null, and
     * country stays null.
     */
    public SmartyResultCity(NearbyCity nearbyCity) {
        super(SmartyResultDeserializer.LocationType.CITY.getLocationTypeApiKey(), //
                nearbyCity.getDisplayName(), //
                nearbyCity.getSearchFormPrimary(), //
                nearbyCity.getSearchFormSecondary(), //
                null, null, null, null, null, null, null, null);

        localizedCityOnly = nearbyCity.getCity();
        cityId = nearbyCity.getCityId();
        localizedCityName = nearbyCity.getDisplayName();
        country = null;
    }

    private SmartyResultCity(Parcel in) {
        super(in);
        // A null read back becomes empty, so these three fields keep the non-null form the other
        // constructors give them; country is read as is.
        String localizedCityOnly = in.readString();
        this.localizedCityOnly = localizedCityOnly == null ? "" : localizedCityOnly;
        String cityId = in.readString();
        this.cityId = cityId == null ? "" : cityId;
        String localizedCityName = in.readString();
        this.localizedCityName = localizedCityName == null ? "" : localizedCityName;
        country = in.readString();
    }

    @Override
    public String getCityId() {
        return cityId;
    }

    @Override
    public String getCityNameForTracking() {
        // Uses the city-only name when it has text and otherwise the cityname value.
        return StringUtils.hasText(localizedCityOnly) ? localizedCityOnly : localizedCityName;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public String getDestinationId() {
        // Prefixes the id with "L:"; an empty cityId yields just "L:".
        return "L:" + cityId;
    }

    @Override
    public String getDisplayName() {
        String localizedDisplayName = getLocalizedDisplayName();
        return localizedDisplayName != null ? localizedDisplayName : "";
    }

    @Override
    public String getGuideLocationId() {
        return cityId;
    }

    @Override
    public String getId() {
        return cityId;
    }

    @Override
    public String getLocalizedCityName() {
        // Returns the same value as getDisplayName, with null turned into an empty string.
        String localizedDisplayName = getLocalizedDisplayName();
        return localizedDisplayName != null ? localizedDisplayName : "";
    }

    /**
     * Returns the "cityname" value, whereas {@link #getLocalizedCityName()} returns the display name.
     */
    public String getLocalizedCityNameWithoutCountry() {
        return localizedCityName;
    }

    @Override
    public String getLocalizedCityOnly() {
        return localizedCityOnly;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(localizedCityOnly);
        dest.writeString(cityId);
        dest.writeString(localizedCityName);
        dest.writeString(country);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartyResultCity)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultCity that = (SmartyResultCity) o;

        // Compares every subclass field, country included. The same four fields are hashed below.
        return ObjectUtils.eq(localizedCityOnly, that.localizedCityOnly)
                && ObjectUtils.eq(cityId, that.cityId)
                && ObjectUtils.eq(localizedCityName, that.localizedCityName)
                && ObjectUtils.eq(country, that.country);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashUtils.updateHash(result, localizedCityOnly);
        result = HashUtils.updateHash(result, cityId);
        result = HashUtils.updateHash(result, localizedCityName);
        result = HashUtils.updateHash(result, country);
        return result;
    }

    public static final Parcelable.Creator<SmartyResultCity> CREATOR = new Parcelable.Creator<SmartyResultCity>() {
        public SmartyResultCity createFromParcel(Parcel in) {
            return new SmartyResultCity(in);
        }

        public SmartyResultCity[] newArray(int size) {
            return new SmartyResultCity[size];
        }
    };

}
