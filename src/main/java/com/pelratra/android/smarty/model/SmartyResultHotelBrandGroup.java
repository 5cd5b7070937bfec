package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

/**
 * Suggestion for a group of hotel brands; the hotel name filter reads its group id.
 */
public class SmartyResultHotelBrandGroup extends SmartyResultBase {

    public static final Parcelable.Creator<SmartyResultHotelBrandGroup> CREATOR = new Parcelable.Creator<SmartyResultHotelBrandGroup>() {
        @Override
        public SmartyResultHotelBrandGroup createFromParcel(Parcel source) {
            return new SmartyResultHotelBrandGroup(source);
        }

        @Override
        public SmartyResultHotelBrandGroup[] newArray(int size) {
            return new SmartyResultHotelBrandGroup[size];
        }
    };

    @SerializedName("id")
    private final String brandGroupId;

    /**
     * No-arg constructor for Gson, which fills the final fields by reflection. Absent keys stay
     * null.
     */
    public SmartyResultHotelBrandGroup() {
        super();
        brandGroupId = null;
    }

    /**
     * Read order must match writeToParcel: the base class fields first, then this class's in
     * declaration order.
     */
    private SmartyResultHotelBrandGroup(Parcel source) {
        super(source);
        brandGroupId = source.readString();
    }

    public String getBrandGroupId() {
        return brandGroupId;
    }

    @Override
    public String getId() {
        return brandGroupId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartyResultHotelBrandGroup)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultHotelBrandGroup that = (SmartyResultHotelBrandGroup) o;

        return ObjectUtils.eq(brandGroupId, that.brandGroupId);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashUtils.updateHash(result, brandGroupId);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(brandGroupId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
