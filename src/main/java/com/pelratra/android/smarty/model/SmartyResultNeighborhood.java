/*
 * Holds a neighborhood search result with only an id and a city id on top of the base-class state.
 * Gson fills it from JSON keys, and it round-trips through an Android Parcel in a fixed order. It
 * does not implement CityLocation, so getCityId returns the raw value, which may be null.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

public class SmartyResultNeighborhood extends SmartyLatLonResultBase {

    public static final Parcelable.Creator<SmartyResultNeighborhood> CREATOR = new Parcelable.Creator<SmartyResultNeighborhood>() {
        @Override
        public SmartyResultNeighborhood createFromParcel(Parcel source) {
            return new SmartyResultNeighborhood(source);
        }

        @Override
        public SmartyResultNeighborhood[] newArray(int size) {
            return new SmartyResultNeighborhood[size];
        }
    };

    @SerializedName("id")
    private final String neighborhoodId;

    @SerializedName("ctid")
    private final String cityId;

    /**
     * Both fields start null, and any JSON key that is absent leaves its field null.
     */
    public SmartyResultNeighborhood() {
        super();
        neighborhoodId = null;
        cityId = null;
    }

    private SmartyResultNeighborhood(Parcel source) {
        // Base fields are read first, then neighborhoodId and cityId, the same order writeToParcel
        // uses.
        super(source);
        neighborhoodId = source.readString();
        cityId = source.readString();
    }

    public String getNeighborhoodId() {
        return neighborhoodId;
    }

    public String getCityId() {
        // Unlike the CityLocation results, this does not turn null into "".
        return cityId;
    }

    @Override
    public String getId() {
        return neighborhoodId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartyResultNeighborhood)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultNeighborhood that = (SmartyResultNeighborhood) o;

        // Both fields, along with the base state, take part in equals and hashCode.
        return ObjectUtils.eq(neighborhoodId, that.neighborhoodId) &&
                ObjectUtils.eq(cityId, that.cityId);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashUtils.updateHash(result, neighborhoodId);
        result = HashUtils.updateHash(result, cityId);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(neighborhoodId);
        dest.writeString(cityId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
