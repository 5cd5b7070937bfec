/*
 * Holds a hotel search result. Gson fills it from JSON keys, and it can be copied through an
 * Android Parcel. The parcel constructor and writeToParcel first let the base class handle its own
 * state, then read and write the five strings in one fixed order. CREATOR is the hook the platform
 * calls to rebuild an instance. The city getters turn null into an empty string, while getId and
 * getCityNameForTracking return the stored value as it is. equals and hashCode extend the base
 * versions over four of the fields.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

public class SmartyResultHotel extends SmartyLatLonResultBase implements CityLocation {

    public static final Parcelable.Creator<SmartyResultHotel> CREATOR = new Parcelable.Creator<SmartyResultHotel>() {
        @Override
        public SmartyResultHotel createFromParcel(Parcel source) {
            return new SmartyResultHotel(source);
        }

        @Override
        public SmartyResultHotel[] newArray(int size) {
            return new SmartyResultHotel[size];
        }
    };

    /**
     * Each SerializedName gives the JSON key that Gson reads into the field.
     */
    @SerializedName("id")
    private final String hotelId;

    @SerializedName("hotelname")
    private final String hotelName;

    @SerializedName("ctid")
    private final String cityId;

    @SerializedName("cityname")
    private final String localizedCityName;

    @SerializedName("cityOnly")
    private final String localizedCityNameOnly;

    /**
     * Every field starts as null, so a key missing from the JSON leaves its field null.
     */
    public SmartyResultHotel() {
        super();
        hotelId = null;
        hotelName = null;
        cityId = null;
        localizedCityName = null;
        localizedCityNameOnly = null;
    }

    private SmartyResultHotel(Parcel source) {
        // The base class must read its part first, to mirror super.writeToParcel, and the reads
        // below must follow the order of the writes.
        super(source);
        hotelId = source.readString();
        hotelName = source.readString();
        cityId = source.readString();
        localizedCityName = source.readString();
        localizedCityNameOnly = source.readString();
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelId() {
        return hotelId;
    }

    @Override
    public String getLocalizedCityName() {
        // Null comes back as "", so callers of the CityLocation methods never get null here.
        return localizedCityName != null ? localizedCityName : "";
    }

    @Override
    public String getLocalizedCityOnly() {
        return localizedCityNameOnly != null ? localizedCityNameOnly : "";
    }

    @Override
    public String getCityId() {
        return cityId != null ? cityId : "";
    }

    @Override
    public String getId() {
        return hotelId;
    }

    @Override
    public String getCityNameForTracking() {
        // This returns the raw field and may be null, unlike getLocalizedCityName.
        return localizedCityName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartyResultHotel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultHotel hotel = (SmartyResultHotel) o;

        // localizedCityNameOnly is left out here and in hashCode, so two hotels that differ only
        // in that field are equal.
        return ObjectUtils.eq(hotelId, hotel.hotelId) &&
                ObjectUtils.eq(hotelName, hotel.hotelName) &&
                ObjectUtils.eq(cityId, hotel.cityId) &&
                ObjectUtils.eq(localizedCityName, hotel.localizedCityName);
    }

    @Override
    public int hashCode() {
        // The hash is built over the same fields that equals compares, which keeps equal objects
        // with equal hashes.
        int result = super.hashCode();
        result = HashUtils.updateHash(result, hotelId);
        result = HashUtils.updateHash(result, hotelName);
        result = HashUtils.updateHash(result, cityId);
        result = HashUtils.updateHash(result, localizedCityName);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(hotelId);
        dest.writeString(hotelName);
        dest.writeString(cityId);
        dest.writeString(localizedCityName);
        dest.writeString(localizedCityNameOnly);
    }
}
