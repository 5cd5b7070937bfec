/*
 * A rail station suggestion that adds six strings to the lat/lon suggestion fields: station id,
 * name, two airport codes, a localized city name and a city name. Gson fills them from their JSON
 * keys through the no-arg constructor. getId returns one of the airport codes rather than the
 * station id. Parcelling writes the base fields and then the six in declaration order, and the
 * private constructor reads them back in that order. equals and hashCode use the base fields plus
 * all six.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.StringUtils;

/**
 * Rail station suggestion. Flight searches take its station codes like an airport's.
 */
public class SmartyResultRail extends SmartyLatLonResultBase {

    /**
     * Android rebuilds instances through this field, which calls the private parcel constructor.
     */
    public static final Parcelable.Creator<SmartyResultRail> CREATOR = new Parcelable.Creator<SmartyResultRail>() {
        @Override
        public SmartyResultRail createFromParcel(Parcel source) {
            return new SmartyResultRail(source);
        }

        @Override
        public SmartyResultRail[] newArray(int size) {
            return new SmartyResultRail[size];
        }
    };

    /**
     * Kept and compared, but getId does not return it.
     */
    @SerializedName("id")
    private final String stationId;

    @SerializedName("name")
    private final String name;

    @SerializedName("ap")
    private final String airportCode;

    @SerializedName("apicode")
    private final String airportApiCode;

    /**
     * The JSON key "locationname" is read into the localized city name here.
     */
    @SerializedName("locationname")
    private final String localizedCityName;

    @SerializedName("cityname")
    private final String cityName;

    /**
     * No-arg constructor for Gson, which fills the final fields by reflection. Absent keys stay
     * null.
     */
    public SmartyResultRail() {
        // Every field starts null so that a key missing from the JSON stays null.
        super();
        stationId = null;
        name = null;
        airportCode = null;
        airportApiCode = null;
        localizedCityName = null;
        cityName = null;
    }

    /**
     * Read order must match writeToParcel: the base class fields first, then this class's in
     * declaration order.
     */
    private SmartyResultRail(Parcel source) {
        // Reads follow writeToParcel's order exactly; a field added to only one side shifts every
        // later string.
        super(source);
        stationId = source.readString();
        name = source.readString();
        airportCode = source.readString();
        airportApiCode = source.readString();
        localizedCityName = source.readString();
        cityName = source.readString();
    }

    public String getStationId() {
        return stationId;
    }

    public String getName() {
        return name;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportApiCode() {
        return airportApiCode;
    }

    public String getLocalizedCityName() {
        return localizedCityName;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public String getId() {
        // The api code wins unless StringUtils.isEmpty reports it empty. For example, "ap" A1 with
        // "apicode" absent gives A1, and "apicode" B2 gives B2; when both are missing the result
        // is the raw airport code, possibly null.
        return StringUtils.isEmpty(airportApiCode) ? airportCode : airportApiCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartyResultRail)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultRail that = (SmartyResultRail) o;

        // All six fields take part, so two stations with the same codes but different names are
        // unequal.
        return ObjectUtils.eq(stationId, that.stationId) &&
                ObjectUtils.eq(name, that.name) &&
                ObjectUtils.eq(airportCode, that.airportCode) &&
                ObjectUtils.eq(airportApiCode, that.airportApiCode) &&
                ObjectUtils.eq(localizedCityName, that.localizedCityName) &&
                ObjectUtils.eq(cityName, that.cityName);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The fields are hashed in the same order equals compares them.
        result = HashUtils.updateHash(result, stationId);
        result = HashUtils.updateHash(result, name);
        result = HashUtils.updateHash(result, airportCode);
        result = HashUtils.updateHash(result, airportApiCode);
        result = HashUtils.updateHash(result, localizedCityName);
        result = HashUtils.updateHash(result, cityName);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // After the base fields, in declaration order, matching the parcel constructor.
        dest.writeString(stationId);
        dest.writeString(name);
        dest.writeString(airportCode);
        dest.writeString(airportApiCode);
        dest.writeString(localizedCityName);
        dest.writeString(cityName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
