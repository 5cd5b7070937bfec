/*
 * Holds one country's ISO code, name, dialing code and postal-code rules. Instances are read from
 * JSON by Gson and passed between Android components as a Parcelable. Equality and hashing use the
 * code and name together, while sorting compares only the names with a locale-aware Collator.
 * Countries coded AU, CA, US or JP also supply a CardRegions list through getRegions, and
 * hasRegions tells callers in advance whether that call will succeed.
 */
package com.pelratra.android.whisky.api;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.whisky.region.AustraliaRegions;
import com.pelratra.android.whisky.region.CanadaRegions;
import com.pelratra.android.whisky.region.CardRegions;
import com.pelratra.android.whisky.region.JapanRegions;
import com.pelratra.android.whisky.region.UsRegions;

import java.text.Collator;

public class WhiskyCountry implements Comparable<WhiskyCountry>, Parcelable {

    @SerializedName("cciso2") private final String cciso2;
    @SerializedName("name") private final String name;
    @SerializedName("telCode") private final String telCode;
    @SerializedName("postalRegex") private final String postalRegex;
    @SerializedName("isNumericPostalCode") private final boolean isNumericPostalCode;
    @SerializedName("isPostalCodeSupported") private final Boolean isPostalCodeSupported;

    /**
     * Gson can build instances through this constructor and then set only the fields found in the
     * JSON, so an absent isPostalCodeSupported stays true and absent strings stay null.
     */
    @SuppressWarnings("UnusedDeclaration")
    private WhiskyCountry() {
        cciso2 = null;
        name = null;
        telCode = null;
        isNumericPostalCode = false;
        isPostalCodeSupported = true;
        postalRegex = null;
    }

    @Override
    public int compareTo(WhiskyCountry country) {
        // A new Collator for the default locale is made on every comparison. PRIMARY strength
        // ignores case and accent differences, so names differing only in those compare equal.
        final Collator instance = Collator.getInstance();
        instance.setStrength(Collator.PRIMARY);
        return instance.compare(this.name, country.name);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later value.
     */
    protected WhiskyCountry(Parcel in) {
        cciso2 = in.readString();
        name = in.readString();
        telCode = in.readString();
        isNumericPostalCode = ParcelUtils.readBoolean(in);
        isPostalCodeSupported = ParcelUtils.readBooleanObject(in);
        postalRegex = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WhiskyCountry that = (WhiskyCountry) o;
        // Both cciso2 and name must be non-null here; hashCode combines the same two fields, so
        // equal countries hash alike.
        return (cciso2.equals(that.cciso2) && name.equals(that.name));
    }

    public String getCciso2() {
        return cciso2;
    }

    public String getName() {
        return name;
    }

    public String getPostalCodeValidationRegex() {
        return postalRegex;
    }

    /**
     * Only AU, CA, US and JP have region lists; any other code, including null, throws, so check
     * hasRegions first. Each call builds a new CardRegions.
     */
    public CardRegions getRegions(Context context) {
        if ("AU".equals(cciso2)) {
            return new AustraliaRegions(context);
        } else if ("CA".equals(cciso2)) {
            return new CanadaRegions(context);
        } else if ("US".equals(cciso2)) {
            return new UsRegions(context);
        } else if ("JP".equals(cciso2)) {
            return new JapanRegions(context);
        }

        throw new UnsupportedOperationException("no regions for cciso2: "+cciso2);
    }

    public String getTelCode() {
        return telCode;
    }

    public boolean hasRegions() {
        return "AU".equals(cciso2) ||
                "CA".equals(cciso2) ||
                "US".equals(cciso2) ||
                "JP".equals(cciso2);
    }

    @Override
    public int hashCode() {
        int result = cciso2.hashCode();
        result = 31 * result + name.hashCode();
        return result;
    }

    public boolean isNumericPostalCode() {
        return isNumericPostalCode;
    }

    public boolean isPostalCodeSupported() {
        // A null value counts as supported.
        return isPostalCodeSupported == null ? true : isPostalCodeSupported;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cciso2);
        dest.writeString(name);
        dest.writeString(telCode);
        ParcelUtils.writeBoolean(dest, isNumericPostalCode);
        ParcelUtils.writeBooleanObject(dest, isPostalCodeSupported);
        dest.writeString(postalRegex);
    }

    /**
     * Android uses this factory to rebuild instances through the Parcel constructor and to size
     * arrays of them.
     */
    public static final Creator<WhiskyCountry> CREATOR = new Creator<WhiskyCountry>() {
        @Override
        public WhiskyCountry createFromParcel(Parcel in) {
            return new WhiskyCountry(in);
        }

        @Override
        public WhiskyCountry[] newArray(int size) {
            return new WhiskyCountry[size];
        }
    };
}
