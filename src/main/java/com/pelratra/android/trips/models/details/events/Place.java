package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

/**
 * A place of a trip event (an airport, a hotel, a pick-up point) as the trips service gives it:
 * name, address, city, coordinates and the time zone its event times are written in.
 */
public class Place implements Parcelable {

    private static final String UTC = "UTC";

    @SerializedName("name")
    private String name;

    @SerializedName("localizedName")
    private String localizedName;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("rawAddress")
    private String rawAddress;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("website")
    private String website;

    @SerializedName("city")
    private String city;

    @SerializedName("localizedCity")
    private String localizedCity;

    @SerializedName("localizedCountry")
    private String localizedCountry;

    @SerializedName("region")
    private String region;

    @SerializedName("country")
    private String country;

    @SerializedName("cityId")
    private String cityId;

    @SerializedName("cityCode")
    private String cityCode;

    @SerializedName("locationId")
    private String locationId;

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("timeZoneId")
    private String timeZoneId;

    /** The airport's code, for the place of an airport. */
    @SerializedName("airportCode")
    private String airportCode;

    /** The first line of the street address, in the user's language. */
    @SerializedName("localizedAddress1")
    private String localizedAddress1;

    /** The whole address in one line, in the user's language. */
    @SerializedName("localizedRawAddress")
    private String localizedRawAddress;

    public Place() {
    }

    protected Place(Parcel in) {
        name = in.readString();
        localizedName = in.readString();
        displayName = in.readString();
        rawAddress = in.readString();
        phoneNumber = in.readString();
        website = in.readString();
        city = in.readString();
        localizedCity = in.readString();
        localizedCountry = in.readString();
        cityId = in.readString();
        cityCode = in.readString();
        locationId = in.readString();
        latitude = ParcelUtils.readDouble(in);
        longitude = ParcelUtils.readDouble(in);
        timeZoneId = in.readString();
        region = in.readString();
        country = in.readString();
        airportCode = in.readString();
        localizedAddress1 = in.readString();
        localizedRawAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(localizedName);
        dest.writeString(displayName);
        dest.writeString(rawAddress);
        dest.writeString(phoneNumber);
        dest.writeString(website);
        dest.writeString(city);
        dest.writeString(localizedCity);
        dest.writeString(localizedCountry);
        dest.writeString(cityId);
        dest.writeString(cityCode);
        dest.writeString(locationId);
        ParcelUtils.writeDouble(dest, latitude);
        ParcelUtils.writeDouble(dest, longitude);
        dest.writeString(timeZoneId);
        dest.writeString(region);
        dest.writeString(country);
        dest.writeString(airportCode);
        dest.writeString(localizedAddress1);
        dest.writeString(localizedRawAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name in the user's language where the service has one, else the name. */
    public String getClientLocalizedName() {
        return TextUtils.isEmpty(localizedName) ? name : localizedName;
    }

    /** The name the service gives for display, else the name. */
    public String getRealDisplayName() {
        return TextUtils.isEmpty(displayName) ? name : displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getRawAddress() {
        return rawAddress;
    }

    public String getLocalizedAddress1() {
        return localizedAddress1;
    }

    public String getLocalizedRawAddress() {
        return localizedRawAddress;
    }

    /** The address in the user's language where the service has one, else the raw address. */
    public String getClientLocalizedRawAddress() {
        return TextUtils.isEmpty(localizedRawAddress) ? rawAddress : localizedRawAddress;
    }

    public void setRawAddress(String rawAddress) {
        this.rawAddress = rawAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getCity() {
        return city;
    }

    /** The city in the user's language where the service has one, else the city. */
    public String getLocalizedCity() {
        return TextUtils.isEmpty(localizedCity) ? city : localizedCity;
    }

    public String getLocalizedCountry() {
        return localizedCountry;
    }

    public String getRegion() {
        return region;
    }

    public String getCountry() {
        return country;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /** The zone to compute event times in; a place without one counts as UTC. */
    public String getTimeZoneIdForArithmetic() {
        return TextUtils.isEmpty(timeZoneId) ? UTC : timeZoneId;
    }

    /** The zone to show next to event times, or null when the place has none. */
    @Nullable
    public String getTimeZoneIdForDisplay() {
        return TextUtils.isEmpty(timeZoneId) ? null : timeZoneId;
    }

    /** A trip named after this place takes its city, or its name when the city is unknown. */
    public String getSuggestedTripPlaceName() {
        String localized = getLocalizedCity();
        return TextUtils.isEmpty(localized) ? getClientLocalizedName() : localized;
    }
}
