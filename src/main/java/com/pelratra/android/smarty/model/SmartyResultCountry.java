/*
 * Represents a country suggestion that can also act as a destination and a guide location. Both
 * constructors are private, so instances come only from Gson through the no-arg constructor or
 * from CREATOR through the Parcel constructor. getId and getGuideLocationId return the country id
 * rather than the primary search text, and getDestinationId adds the shared country prefix.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

public class SmartyResultCountry extends SmartyResultBase implements Destination, GuideLocation {

    @SerializedName("cc")
    private final String countryCodeIso2;
    @SerializedName("country")
    private final String localizedCountryName;
    @SerializedName("cid")
    private final String countryId;

    /**
     * Gson entry point; Gson sets the annotated fields by reflection afterwards.
     */
    @SuppressWarnings("NullableProblems")
    private SmartyResultCountry() {
        super();
        countryCodeIso2 = null;
        localizedCountryName = null;
        countryId = null;
    }

    private SmartyResultCountry(Parcel in) {
        // The base strings come first, then these three fields in the order writeToParcel writes
        // them.
        super(in);

        countryCodeIso2 = in.readString();
        localizedCountryName = in.readString();
        countryId = in.readString();
    }

    public String getCountryId() {
        return countryId;
    }

    @Override
    public String getDestinationId() {
        // Forms "Y:" plus the country id, through COUNTRY_PREFIX.
        return COUNTRY_PREFIX + countryId;
    }

    @Override
    public String getDisplayName() {
        String localizedDisplayName = getLocalizedDisplayName();
        return localizedDisplayName != null ? localizedDisplayName : "";
    }

    @Override
    public String getGuideLocationId() {
        // Guide lookups get an empty string when the id is missing, whereas getId can return null.
        return countryId != null ? countryId : "";
    }

    @Override
    public String getId() {
        return countryId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(countryCodeIso2);
        dest.writeString(localizedCountryName);
        dest.writeString(countryId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartyResultCountry)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultCountry that = (SmartyResultCountry) o;

        // Adds the three country fields to the base comparison; hashCode mixes the same three.
        return ObjectUtils.eq(countryCodeIso2, that.countryCodeIso2)
                && ObjectUtils.eq(localizedCountryName, that.localizedCountryName)
                && ObjectUtils.eq(countryId, that.countryId);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashUtils.updateHash(result, countryCodeIso2);
        result = HashUtils.updateHash(result, localizedCountryName);
        result = HashUtils.updateHash(result, countryId);
        return result;
    }

    public static final Parcelable.Creator<SmartyResultCountry> CREATOR = new Parcelable.Creator<SmartyResultCountry>() {
        public SmartyResultCountry createFromParcel(Parcel in) {
            return new SmartyResultCountry(in);
        }

        public SmartyResultCountry[] newArray(int size) {
            return new SmartyResultCountry[size];
        }
    };

}
