/*
 * Represents a free-region suggestion with its own id and an optional airport count, usable as a
 * guide location. Gson fills it through the public no-arg constructor. The Parcel constructor and
 * writeToParcel add the id and the count after the base fields. The id serves both as getId and as
 * the guide location id; for the guide location id, null becomes an empty string.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;

@SuppressWarnings("serial")
public class SmartyResultFreeRegion extends SmartyLatLonResultBase implements GuideLocation {

    @SerializedName("id")
    private final String freeRegionId;
    @SerializedName("airportCount")
    private final Integer airportCount;

    @SuppressWarnings("NullableProblems")
    public SmartyResultFreeRegion() {
        super();
        freeRegionId = null;
        airportCount = null;
    }

    private SmartyResultFreeRegion(Parcel in) {
        super(in);
        freeRegionId = in.readString();
        // airportCount is a nullable Integer, so it goes through ParcelUtils, and this read must
        // pair with ParcelUtils.writeInteger in writeToParcel.
        airportCount = ParcelUtils.readInteger(in);
    }

    public Integer getAirportCount() {
        return airportCount;
    }

    public String getFreeRegionId() {
        return freeRegionId;
    }

    @Override
    public String getGuideLocationId() {
        return freeRegionId != null ? freeRegionId : "";
    }

    @Override
    public String getId() {
        return freeRegionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(freeRegionId);
        ParcelUtils.writeInteger(dest, airportCount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartyResultFreeRegion)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultFreeRegion that = (SmartyResultFreeRegion) o;

        // Both subclass fields join the base comparison; hashCode mixes the same two.
        return ObjectUtils.eq(freeRegionId, that.freeRegionId)
                && ObjectUtils.eq(airportCount, that.airportCount);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashUtils.updateHash(result, freeRegionId);
        result = HashUtils.updateHash(result, airportCount);
        return result;
    }

    public static final Parcelable.Creator<SmartyResultFreeRegion> CREATOR = new Parcelable.Creator<SmartyResultFreeRegion>() {
        public SmartyResultFreeRegion createFromParcel(Parcel in) {
            return new SmartyResultFreeRegion(in);
        }

        public SmartyResultFreeRegion[] newArray(int size) {
            return new SmartyResultFreeRegion[size];
        }
    };

}
