package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

/**
 * Hotel brand suggestion; the hotel name filter and the brand chips read its brand id.
 */
public class SmartyResultHotelBrand extends SmartyResultBase {

    public static final Parcelable.Creator<SmartyResultHotelBrand> CREATOR = new Parcelable.Creator<SmartyResultHotelBrand>() {
        @Override
        public SmartyResultHotelBrand createFromParcel(Parcel source) {
            return new SmartyResultHotelBrand(source);
        }

        @Override
        public SmartyResultHotelBrand[] newArray(int size) {
            return new SmartyResultHotelBrand[size];
        }
    };

    @SerializedName("id")
    private final String brandId;

    /**
     * No-arg constructor for Gson, which fills the final fields by reflection. Absent keys stay
     * null.
     */
    public SmartyResultHotelBrand() {
        super();
        brandId = null;
    }

    /**
     * Read order must match writeToParcel: the base class fields first, then this class's in
     * declaration order.
     */
    private SmartyResultHotelBrand(Parcel source) {
        super(source);
        brandId = source.readString();
    }

    public String getBrandId() {
        return brandId;
    }

    @Override
    public String getId() {
        return brandId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartyResultHotelBrand)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultHotelBrand that = (SmartyResultHotelBrand) o;

        return ObjectUtils.eq(brandId, that.brandId);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashUtils.updateHash(result, brandId);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(brandId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
