/*
 * Holds a landmark search result. Gson fills it from JSON keys, and it round-trips through an
 * Android Parcel with base-class state first and then four strings in a fixed order. The
 * landmark's city name comes from the "locationname" key. When that name has no text,
 * getCityNameForTracking falls back to the inherited secondary search-form text. equals and
 * hashCode cover the base state plus all four fields.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.StringUtils;

public class SmartyResultLandmark extends SmartyLatLonResultBase implements CityLocation {

    public static final Parcelable.Creator<SmartyResultLandmark> CREATOR = new Parcelable.Creator<SmartyResultLandmark>() {
        @Override
        public SmartyResultLandmark createFromParcel(Parcel source) {
            return new SmartyResultLandmark(source);
        }

        @Override
        public SmartyResultLandmark[] newArray(int size) {
            return new SmartyResultLandmark[size];
        }
    };

    @SerializedName("id")
    private final String landmarkId;

    @SerializedName("landmarkname")
    private final String landmarkName;

    @SerializedName("ctid")
    private final String cityId;

    /**
     * The city name is read from "locationname", not "cityname" as in the hotel and restaurant
     * results.
     */
    @SerializedName("locationname")
    private final String localizedCityName;

    /**
     * Fields start null, and any JSON key that is absent leaves its field null.
     */
    public SmartyResultLandmark() {
        super();
        landmarkId = null;
        landmarkName = null;
        cityId = null;
        localizedCityName = null;
    }

    private SmartyResultLandmark(Parcel source) {
        // Reads must follow the writeToParcel order: base fields first, then id, name, city id,
        // city name.
        super(source);
        landmarkId = source.readString();
        landmarkName = source.readString();
        cityId = source.readString();
        localizedCityName = source.readString();
    }

    public String getLandmarkId() {
        return landmarkId;
    }

    public String getLandmarkName() {
        return landmarkName;
    }

    @Override
    public String getLocalizedCityName() {
        return localizedCityName != null ? localizedCityName : "";
    }

    @Override
    public String getLocalizedCityOnly() {
        // Landmarks keep no city-only name, so this always returns "".
        return "";
    }

    @Override
    public String getCityId() {
        return cityId != null ? cityId : "";
    }

    @Override
    public String getId() {
        return landmarkId;
    }

    @Override
    public String getCityNameForTracking() {
        // StringUtils.hasText decides whether the stored name is used. If it has no text, the
        // inherited getSearchFormSecondary value is returned instead.
        return StringUtils.hasText(localizedCityName) ? localizedCityName : getSearchFormSecondary();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartyResultLandmark)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultLandmark that = (SmartyResultLandmark) o;

        // All four own fields are compared, and hashCode hashes the same four, so the two stay
        // consistent.
        return ObjectUtils.eq(landmarkId, that.landmarkId) &&
                ObjectUtils.eq(landmarkName, that.landmarkName) &&
                ObjectUtils.eq(cityId, that.cityId) &&
                ObjectUtils.eq(localizedCityName, that.localizedCityName);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashUtils.updateHash(result, landmarkId);
        result = HashUtils.updateHash(result, landmarkName);
        result = HashUtils.updateHash(result, cityId);
        result = HashUtils.updateHash(result, localizedCityName);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first so that the parcel constructor's super(source) call reads
        // the same bytes back.
        super.writeToParcel(dest, flags);
        dest.writeString(landmarkId);
        dest.writeString(landmarkName);
        dest.writeString(cityId);
        dest.writeString(localizedCityName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
