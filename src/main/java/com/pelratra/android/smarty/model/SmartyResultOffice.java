/*
 * An office suggestion that adds six strings to the lat/lon suggestion fields: office id, name,
 * location name, city-only name and two airport codes. Gson fills them from their JSON keys
 * through the no-arg constructor, and getId returns the office id. Parcelling writes the base
 * fields and then the six in declaration order, and the private constructor reads them back in
 * that order. equals and hashCode use the base fields plus all six, so two offices with one id but
 * different names are unequal.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

/**
 * Company office suggestion. Flights use its airport codes; stays search at its address, the
 * location name.
 */
public class SmartyResultOffice extends SmartyLatLonResultBase {

    /**
     * Android's parcel rebuild goes through this field to the private parcel constructor.
     */
    public static final Parcelable.Creator<SmartyResultOffice> CREATOR = new Parcelable.Creator<SmartyResultOffice>() {
        @Override
        public SmartyResultOffice createFromParcel(Parcel source) {
            return new SmartyResultOffice(source);
        }

        @Override
        public SmartyResultOffice[] newArray(int size) {
            return new SmartyResultOffice[size];
        }
    };

    /**
     * getId returns this id, not the name or the airport codes.
     */
    @SerializedName("id")
    private final String officeId;

    @SerializedName("name")
    private final String name;

    @SerializedName("locationname")
    private final String locationName;

    @SerializedName("cityonly")
    private final String localizedCityOnly;

    /**
     * Both airport codes are stored as sent; this class never picks one over the other, and each
     * getter returns its own field.
     */
    @SerializedName("ap")
    private final String airportCode;

    @SerializedName("apicode")
    private final String airportApiCode;

    /**
     * No-arg constructor for Gson, which fills the final fields by reflection. Absent keys stay
     * null.
     */
    public SmartyResultOffice() {
        // Every field starts null so that a key missing from the JSON leaves it null.
        super();
        officeId = null;
        name = null;
        locationName = null;
        localizedCityOnly = null;
        airportCode = null;
        airportApiCode = null;
    }

    /**
     * Read order must match writeToParcel: the base class fields first, then this class's in
     * declaration order.
     */
    private SmartyResultOffice(Parcel source) {
        // Each read must sit at the same position as its write in writeToParcel; adding a field in
        // only one of the two shifts every later string.
        super(source);
        officeId = source.readString();
        name = source.readString();
        locationName = source.readString();
        localizedCityOnly = source.readString();
        airportCode = source.readString();
        airportApiCode = source.readString();
    }

    public String getOfficeId() {
        return officeId;
    }

    public String getName() {
        return name;
    }

    /**
     * Empty string in place of null, so it can stand as a location id.
     */
    public String getLocationName() {
        // If "locationname" is absent this returns "", but equals, hashCode and writeToParcel use
        // the raw field, which keeps null.
        return locationName != null ? locationName : "";
    }

    public String getLocalizedCityOnly() {
        return localizedCityOnly;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportApiCode() {
        return airportApiCode;
    }

    @Override
    public String getId() {
        return officeId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartyResultOffice)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultOffice that = (SmartyResultOffice) o;

        // All six fields take part, each compared to its counterpart.
        return ObjectUtils.eq(officeId, that.officeId) &&
                ObjectUtils.eq(name, that.name) &&
                ObjectUtils.eq(locationName, that.locationName) &&
                ObjectUtils.eq(localizedCityOnly, that.localizedCityOnly) &&
                ObjectUtils.eq(airportCode, that.airportCode) &&
                ObjectUtils.eq(airportApiCode, that.airportApiCode);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The fields are hashed in the same order equals compares them, keeping equal offices'
        // hashes equal.
        result = HashUtils.updateHash(result, officeId);
        result = HashUtils.updateHash(result, name);
        result = HashUtils.updateHash(result, locationName);
        result = HashUtils.updateHash(result, localizedCityOnly);
        result = HashUtils.updateHash(result, airportCode);
        result = HashUtils.updateHash(result, airportApiCode);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // After the base fields, in declaration order, to match the parcel constructor.
        dest.writeString(officeId);
        dest.writeString(name);
        dest.writeString(locationName);
        dest.writeString(localizedCityOnly);
        dest.writeString(airportCode);
        dest.writeString(airportApiCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
