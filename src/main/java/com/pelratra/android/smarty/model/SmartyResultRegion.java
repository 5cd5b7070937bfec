/*
 * Holds a region search result that also serves as a Destination and a GuideLocation. Gson fills
 * it from JSON keys, and it round-trips through an Android Parcel with base-class state first and
 * then three strings and a nullable airport count. The Destination and GuideLocation getters build
 * their ids from regionId, and the display name comes from the inherited localized display name.
 * equals and hashCode cover every field.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;

public class SmartyResultRegion extends SmartyLatLonResultBase implements Destination, GuideLocation {

    public static final Parcelable.Creator<SmartyResultRegion> CREATOR = new Parcelable.Creator<SmartyResultRegion>() {
        @Override
        public SmartyResultRegion createFromParcel(Parcel source) {
            return new SmartyResultRegion(source);
        }

        @Override
        public SmartyResultRegion[] newArray(int size) {
            return new SmartyResultRegion[size];
        }
    };

    @SerializedName("rid")
    private final String regionId;

    @SerializedName("region")
    private final String localizedRegionName;

    @SerializedName("country")
    private final String country;

    /**
     * This is a boxed Integer, so a missing "airportCount" key stays null rather than becoming 0.
     */
    @SerializedName("airportCount")
    private final Integer airportCount;

    public SmartyResultRegion() {
        super();
        regionId = null;
        localizedRegionName = null;
        country = null;
        airportCount = null;
    }

    private SmartyResultRegion(Parcel source) {
        super(source);
        regionId = source.readString();
        localizedRegionName = source.readString();
        country = source.readString();
        // ParcelUtils.readInteger is paired with writeInteger in writeToParcel so that a null
        // count survives the round trip. A plain int read could not hold null.
        airportCount = ParcelUtils.readInteger(source);
    }

    public String getRegionId() {
        return regionId;
    }

    public String getLocalizedRegionName() {
        return localizedRegionName;
    }

    public String getCountry() {
        return country;
    }

    public Integer getAirportCount() {
        return airportCount;
    }

    @Override
    public String getId() {
        return regionId;
    }

    @Override
    public String getDisplayName() {
        // A null localized display name is turned into "".
        String localizedDisplayName = getLocalizedDisplayName();
        return localizedDisplayName != null ? localizedDisplayName : "";
    }

    @Override
    public String getGuideLocationId() {
        // A null regionId is returned as "" for guide lookups.
        return regionId != null ? regionId : "";
    }

    @Override
    public String getDestinationId() {
        // This prefixes regionId with "R:", so regionId "123" gives "R:123". It is not the 'X'
        // prefix that SmartyDestinationType uses for REGION.
        return "R:" + regionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartyResultRegion)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultRegion that = (SmartyResultRegion) o;

        return ObjectUtils.eq(regionId, that.regionId) &&
                ObjectUtils.eq(localizedRegionName, that.localizedRegionName) &&
                ObjectUtils.eq(country, that.country) &&
                ObjectUtils.eq(airportCount, that.airportCount);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashUtils.updateHash(result, regionId);
        result = HashUtils.updateHash(result, localizedRegionName);
        result = HashUtils.updateHash(result, country);
        result = HashUtils.updateHash(result, airportCount);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(regionId);
        dest.writeString(localizedRegionName);
        dest.writeString(country);
        // This must stay last, matching the readInteger call that ends the parcel constructor.
        ParcelUtils.writeInteger(dest, airportCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
