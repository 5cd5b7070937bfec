/*
 * Country record from the API: an ISO-style two-letter code, a display name, a dialing code and
 * postal-code rules, carried both as Gson JSON and as a Parcelable. hasRegions and getRegions
 * share one fixed set of four codes, so callers check hasRegions before asking for a region list.
 * Countries sort by name with a locale collator, while equality and hashing use the code and name
 * together.
 */
package com.pelratra.android.whisky.common.model.api;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.whisky.common.model.regions.AustraliaRegionList;
import com.pelratra.android.whisky.common.model.regions.CanadaRegionList;
import com.pelratra.android.whisky.common.model.regions.JapanRegionList;
import com.pelratra.android.whisky.common.model.regions.RegionList;
import com.pelratra.android.whisky.common.model.regions.UsRegionList;

import java.text.Collator;

public class WhiskyCountry implements Parcelable, Comparable<WhiskyCountry> {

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

    /**
     * Two-letter code matched against AU, CA, US and JP to decide region support.
     */
    @SerializedName("cciso2")
    private final String cciso2;

    @SerializedName("name")
    private final String name;

    @SerializedName("telCode")
    private final String telCode;

    @SerializedName("isNumericPostalCode")
    private final boolean isNumericPostalCode;

    /**
     * Boxed so a missing or null JSON value can be told apart from an explicit false;
     * isPostalCodeSupported reads null as true.
     */
    @SerializedName("isPostalCodeSupported")
    private final Boolean isPostalCodeSupported;

    @SerializedName("postalRegex")
    private final String postalRegex;

    /**
     * Gson runs this no-arg constructor before filling fields present in the JSON, so absent keys
     * keep these defaults; postal codes count as supported unless the payload says false.
     */
    private WhiskyCountry() {
        this.cciso2 = null;
        this.name = null;
        this.telCode = null;
        this.isNumericPostalCode = false;
        this.isPostalCodeSupported = true;
        this.postalRegex = null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misreads every later field.
     */
    protected WhiskyCountry(Parcel in) {
        this.cciso2 = in.readString();
        this.name = in.readString();
        this.telCode = in.readString();
        this.isNumericPostalCode = ParcelUtils.readBoolean(in);
        this.isPostalCodeSupported = ParcelUtils.readBooleanObject(in);
        this.postalRegex = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cciso2);
        dest.writeString(this.name);
        dest.writeString(this.telCode);
        ParcelUtils.writeBoolean(dest, isNumericPostalCode);
        ParcelUtils.writeBooleanObject(dest, isPostalCodeSupported);
        dest.writeString(this.postalRegex);
    }

    public String getCciso2() {
        return cciso2;
    }

    public String getName() {
        return name;
    }

    public String getTelCode() {
        return telCode;
    }

    public boolean isNumericPostalCode() {
        return isNumericPostalCode;
    }

    /**
     * Null and true both give true, and only an explicit false gives false.
     */
    public boolean isPostalCodeSupported() {
        return (isPostalCodeSupported == null) || isPostalCodeSupported;
    }

    public String getPostalCodeValidationRegex() {
        return postalRegex;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Must list the same codes as getRegions, which throws for any code not handled there.
     */
    public boolean hasRegions() {
        return "AU".equals(cciso2)
                || "CA".equals(cciso2)
                || "US".equals(cciso2)
                || "JP".equals(cciso2);
    }

    /**
     * Builds a new region list on every call, using the given context.
     */
    public RegionList getRegions(Context context) {
        if ("AU".equals(cciso2)) {
            return new AustraliaRegionList(context);
        } else if ("CA".equals(cciso2)) {
            return new CanadaRegionList(context);
        } else if ("US".equals(cciso2)) {
            return new UsRegionList(context);
        } else if ("JP".equals(cciso2)) {
            return new JapanRegionList(context);
        }

        // Reached for any other code, including a null one, so callers should check hasRegions
        // first.
        throw new UnsupportedOperationException("no regions for cciso2: " + cciso2);
    }

    @Override
    public int compareTo(WhiskyCountry another) {
        // Primary strength ignores case and accents, so "Réunion" and "reunion" compare as 0. The
        // collator uses the default locale and is created on each comparison.
        final Collator collator = Collator.getInstance();
        collator.setStrength(Collator.PRIMARY);

        return collator.compare(name, another.name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        WhiskyCountry that = (WhiskyCountry) o;

        // Telephone and postal fields take no part in equality, so two records with the same code
        // and name are equal even if those fields differ.
        return this.cciso2.equals(that.cciso2) && this.name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, keeping hashing consistent with
        // equality.
        return cciso2.hashCode() * 31 + name.hashCode();
    }

}
