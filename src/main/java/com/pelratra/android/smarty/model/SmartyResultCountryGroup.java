/*
 * A country-group suggestion that adds one string, its group id, to the shared suggestion fields.
 * Gson fills the id from the JSON key "id" through the no-arg constructor. A parcel round trip
 * writes the base fields and then the id, and CREATOR reads them back through the private
 * constructor in that order. equals and hashCode cover the base fields plus the id.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

/**
 * Suggestion for a group of countries, shown by its display name.
 */
public class SmartyResultCountryGroup extends SmartyResultBase {

    /**
     * Android rebuilds instances from a parcel through this field, so it must route to the parcel
     * constructor, whose read order mirrors writeToParcel.
     */
    public static final Parcelable.Creator<SmartyResultCountryGroup> CREATOR = new Parcelable.Creator<SmartyResultCountryGroup>() {
        @Override
        public SmartyResultCountryGroup createFromParcel(Parcel source) {
            return new SmartyResultCountryGroup(source);
        }

        @Override
        public SmartyResultCountryGroup[] newArray(int size) {
            return new SmartyResultCountryGroup[size];
        }
    };

    /**
     * The same id is what getId hands out as this suggestion's generic id.
     */
    @SerializedName("id")
    private final String countryGroupId;

    /**
     * No-arg constructor for Gson, which fills the final fields by reflection. Absent keys stay
     * null.
     */
    public SmartyResultCountryGroup() {
        super();
        countryGroupId = null;
    }

    /**
     * Read order must match writeToParcel: the base class fields first, then this class's in
     * declaration order.
     */
    private SmartyResultCountryGroup(Parcel source) {
        super(source);
        countryGroupId = source.readString();
    }

    public String getCountryGroupId() {
        return countryGroupId;
    }

    @Override
    public String getId() {
        return countryGroupId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartyResultCountryGroup)) {
            return false;
        }
        // The base fields must already match before the group id decides.
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultCountryGroup that = (SmartyResultCountryGroup) o;

        return ObjectUtils.eq(countryGroupId, that.countryGroupId);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The id is folded into the base hash, the same fields equals compares, so equal groups
        // hash alike.
        result = HashUtils.updateHash(result, countryGroupId);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last, after the base fields; the parcel constructor reads it back in this same
        // last position.
        dest.writeString(countryGroupId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
