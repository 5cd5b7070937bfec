/*
 * Holds one car rental agency location as Gson reads it from JSON, with each field mapped from an
 * API key, and carries it across Parcels. The final fields are set only by Gson or by the Parcel
 * constructor. Two transient values, the parsed location type and the LatLng, are built on first
 * request from the stored key and coordinates, and are left out of both JSON and Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.pelratra.android.whisky.car.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.elvavo.model.car.CarAgencyLocation.LocationType;

public class CarAgencyLocation implements Parcelable {

    @SerializedName("phone1") private final String phone;
    @SerializedName("address") private final String address;
    @SerializedName("city") private final String city;
    @SerializedName("lat") private final double latitude;
    @SerializedName("lon") private final double longitude;
    @SerializedName("locCategory") private final String locationCategory;
    @SerializedName("locType") private final String locationTypeKey;
    @SerializedName("airportCode") private final String airportCode;
    @SerializedName("postalCode") private final String postalCode;
    @SerializedName("country") private final String country;
    @SerializedName("regionCode") private final String regionCode;
    @SerializedName("agentName") private final String agentName;
    @SerializedName("locationTypeDisplay") private final String locationTypeDisplay;

    /**
     * Transient, so Gson skips it; getLocationType fills it from locationTypeKey.
     */
    private transient LocationType locationType;
    /**
     * Transient cache for getCoordinates, built from latitude and longitude.
     */
    private transient LatLng coordinates;

    /**
     * Gives every final field a default so Gson can create the object and then set the fields by
     * reflection; a key missing from the JSON leaves null, or 0 for lat and lon.
     */
    private CarAgencyLocation() {
        // for Gson
        phone = null;
        address = null;
        city = null;
        latitude = 0;
        longitude = 0;
        locationCategory = null;
        locationTypeKey = null;
        airportCode = null;
        postalCode = null;
        country = null;
        regionCode = null;
        agentName = null;
        locationTypeDisplay = null;
    }

    /**
     * Reads three strings, two doubles, then eight strings, exactly as writeToParcel writes them;
     * both caches start null and are rebuilt on demand.
     */
    protected CarAgencyLocation(Parcel in) {
        phone = in.readString();
        address = in.readString();
        city = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        locationCategory = in.readString();
        locationTypeKey = in.readString();
        airportCode = in.readString();
        postalCode = in.readString();
        country = in.readString();
        regionCode = in.readString();
        agentName = in.readString();
        locationTypeDisplay = in.readString();
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLocationCategory() {
        return locationCategory;
    }

    /**
     * Converts the key through LocationType.fromApiKey once and caches the result; if fromApiKey
     * returns null, the conversion runs again on each call.
     */
    public LocationType getLocationType() {
        if (locationType == null) {
            locationType = LocationType.fromApiKey(locationTypeKey);
        }
        return locationType;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountry() {
        return country;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getLocationTypeDisplay() {
        return locationTypeDisplay;
    }

    /**
     * Builds the LatLng once and caches it; the coordinates are final, so the cached value always
     * matches them. A location whose JSON had no lat or lon gives LatLng(0.0, 0.0).
     */
    public LatLng getCoordinates() {
        if (coordinates == null) {
            coordinates = new LatLng(latitude, longitude);
        }
        return coordinates;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(locationCategory);
        dest.writeString(locationTypeKey);
        dest.writeString(airportCode);
        dest.writeString(postalCode);
        dest.writeString(country);
        dest.writeString(regionCode);
        dest.writeString(agentName);
        dest.writeString(locationTypeDisplay);
    }

    public static final Parcelable.Creator<CarAgencyLocation> CREATOR = new Parcelable.Creator<CarAgencyLocation>() {
        @Override
        public CarAgencyLocation createFromParcel(Parcel in) {
            return new CarAgencyLocation(in);
        }

        @Override
        public CarAgencyLocation[] newArray(int size) {
            return new CarAgencyLocation[size];
        }
    };
}
