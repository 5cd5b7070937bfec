package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

/**
 * Hotel chain suggestion, picked for the preferred and avoided chains of the profile. The chain
 * is kept by its brand id and display name.
 */
public class SmartyHotelChain extends SmartyResultBase {

    public static final Parcelable.Creator<SmartyHotelChain> CREATOR = new Parcelable.Creator<SmartyHotelChain>() {
        @Override
        public SmartyHotelChain createFromParcel(Parcel source) {
            return new SmartyHotelChain(source);
        }

        @Override
        public SmartyHotelChain[] newArray(int size) {
            return new SmartyHotelChain[size];
        }
    };

    @SerializedName("bid")
    private final String bid;

    /**
     * No-arg constructor for Gson, which fills the final fields by reflection. Absent keys stay
     * null.
     */
    public SmartyHotelChain() {
        super();
        bid = null;
    }

    /**
     * Read order must match writeToParcel: the base class fields first, then this class's in
     * declaration order.
     */
    private SmartyHotelChain(Parcel source) {
        super(source);
        bid = source.readString();
    }

    public String getBid() {
        return bid;
    }

    @Override
    public String getId() {
        return bid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartyHotelChain)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyHotelChain that = (SmartyHotelChain) o;

        return ObjectUtils.eq(bid, that.bid);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashUtils.updateHash(result, bid);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(bid);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
