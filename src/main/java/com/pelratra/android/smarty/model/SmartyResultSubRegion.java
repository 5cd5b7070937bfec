package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

/**
 * Sub-region suggestion, a part of a region.
 */
public class SmartyResultSubRegion extends SmartyLatLonResultBase {

    public static final Parcelable.Creator<SmartyResultSubRegion> CREATOR = new Parcelable.Creator<SmartyResultSubRegion>() {
        @Override
        public SmartyResultSubRegion createFromParcel(Parcel source) {
            return new SmartyResultSubRegion(source);
        }

        @Override
        public SmartyResultSubRegion[] newArray(int size) {
            return new SmartyResultSubRegion[size];
        }
    };

    @SerializedName("id")
    private final String subRegionId;

    /**
     * No-arg constructor for Gson, which fills the final fields by reflection. Absent keys stay
     * null.
     */
    public SmartyResultSubRegion() {
        super();
        subRegionId = null;
    }

    /**
     * Read order must match writeToParcel: the base class fields first, then this class's in
     * declaration order.
     */
    private SmartyResultSubRegion(Parcel source) {
        super(source);
        subRegionId = source.readString();
    }

    /**
     * Empty string in place of null.
     */
    public String getSubRegionId() {
        return subRegionId != null ? subRegionId : "";
    }

    @Override
    public String getId() {
        return subRegionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartyResultSubRegion)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultSubRegion that = (SmartyResultSubRegion) o;

        return ObjectUtils.eq(subRegionId, that.subRegionId);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashUtils.updateHash(result, subRegionId);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(subRegionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
