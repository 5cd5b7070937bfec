/*
 * Holds a restaurant search result. Gson fills it from JSON keys, and it round-trips through an
 * Android Parcel with base-class state first and then four strings in a fixed order. It overrides
 * the search-form primary and secondary text to show the restaurant name and city name. The
 * CityLocation getters turn null into an empty string, while the tracking and search-form getters
 * return the raw values.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

public class SmartyResultRestaurant extends SmartyLatLonResultBase implements CityLocation {

    public static final Parcelable.Creator<SmartyResultRestaurant> CREATOR = new Parcelable.Creator<SmartyResultRestaurant>() {
        @Override
        public SmartyResultRestaurant createFromParcel(Parcel source) {
            return new SmartyResultRestaurant(source);
        }

        @Override
        public SmartyResultRestaurant[] newArray(int size) {
            return new SmartyResultRestaurant[size];
        }
    };

    /**
     * The id comes from the "rtid" key, not "id" as in the hotel and landmark results.
     */
    @SerializedName("rtid")
    private final String restaurantId;

    @SerializedName("restaurantname")
    private final String restaurantname;

    @SerializedName("ctid")
    private final String cityId;

    @SerializedName("cityname")
    private final String cityname;

    /**
     * Fields start null, and any JSON key that is absent leaves its field null.
     */
    public SmartyResultRestaurant() {
        super();
        restaurantId = null;
        restaurantname = null;
        cityId = null;
        cityname = null;
    }

    private SmartyResultRestaurant(Parcel source) {
        // Reads must follow the write order: base fields, then id, name, city id, city name.
        super(source);
        restaurantId = source.readString();
        restaurantname = source.readString();
        cityId = source.readString();
        cityname = source.readString();
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantname;
    }

    @Override
    public String getLocalizedCityName() {
        return cityname != null ? cityname : "";
    }

    @Override
    public String getLocalizedCityOnly() {
        // Restaurants keep no city-only name, so this always returns "".
        return "";
    }

    @Override
    public String getCityId() {
        return cityId != null ? cityId : "";
    }

    @Override
    public String getId() {
        return restaurantId;
    }

    @Override
    public String getCityNameForTracking() {
        // These getters return the raw fields and may be null, while getLocalizedCityName returns
        // "" in their place.
        return cityname;
    }

    @Override
    public String getSearchFormPrimary() {
        // This replaces the inherited search-form text with the stored restaurant name and city
        // name.
        return restaurantname;
    }

    @Override
    public String getSearchFormSecondary() {
        return cityname;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartyResultRestaurant)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultRestaurant that = (SmartyResultRestaurant) o;

        // All four fields are compared here and hashed in hashCode, which keeps the two
        // consistent.
        return ObjectUtils.eq(restaurantId, that.restaurantId) &&
                ObjectUtils.eq(restaurantname, that.restaurantname) &&
                ObjectUtils.eq(cityId, that.cityId) &&
                ObjectUtils.eq(cityname, that.cityname);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashUtils.updateHash(result, restaurantId);
        result = HashUtils.updateHash(result, restaurantname);
        result = HashUtils.updateHash(result, cityId);
        result = HashUtils.updateHash(result, cityname);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(restaurantId);
        dest.writeString(restaurantname);
        dest.writeString(cityId);
        dest.writeString(cityname);
    }
}
