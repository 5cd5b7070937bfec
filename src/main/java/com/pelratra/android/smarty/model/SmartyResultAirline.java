/*
 * An airline-type result that adds an airline code, read from the JSON "id", and a logo path. The
 * code is the result's id and the only field added to equality and hashing. The readable name is
 * derived by stripping "(code)" from the localized display name. Both search-form text getters
 * throw, so this type cannot be shown through them.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

/**
 * Smarty search result data object for an airline.
 */
// fields uses for json serialising
@SuppressWarnings("FieldCanBeLocal")
public class SmartyResultAirline extends SmartyResultBase {

    public static final Creator<SmartyResultAirline> CREATOR = new Creator<SmartyResultAirline>() {
        @Override
        public SmartyResultAirline createFromParcel(Parcel in) {
            return new SmartyResultAirline(in);
        }

        @Override
        public SmartyResultAirline[] newArray(int size) {
            return new SmartyResultAirline[size];
        }
    };

    @SerializedName("id")
    private final String airlineCode;

    @SerializedName("mediumVLogo")
    private final String squareLogoPath;

    // Used by GSON
    public SmartyResultAirline() {
        // The fields are final, so they must be assigned here. GSON fills them from the JSON by
        // reflection.
        this.airlineCode = null;
        this.squareLogoPath = null;
    }

    private SmartyResultAirline(Parcel in) {
        // The base fields are read first, then the code and logo path, matching writeToParcel.
        super(in);

        this.airlineCode = in.readString();
        this.squareLogoPath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SmartyResultAirline)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        SmartyResultAirline that = (SmartyResultAirline) obj;

        return ObjectUtils.eq(airlineCode, that.airlineCode);
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineName() {
        // Removes the parenthesized code and trims. For example, a display name "Example Air (EA)"
        // with code "EA" becomes "Example Air". A null display name gives "".
        String airlineCodeString = "(" + airlineCode + ")";
        String displayName = getLocalizedDisplayName();
        return displayName != null ? displayName.replace(airlineCodeString, "").trim() : "";
    }

    @Override
    public String getId() {
        return airlineCode;
    }

    @Override
    public String getSearchFormPrimary() {
        // Throws on every call. Airlines do not supply search-form text, so callers must not ask
        // for it.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSearchFormSecondary() {
        throw new UnsupportedOperationException();
    }

    public String getSquareLogoPath() {
        return squareLogoPath;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds only airlineCode to the base hash, matching equals.
        result = HashUtils.updateHash(result, airlineCode);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written after the base fields as code and then logo path, the order the Parcel
        // constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeString(airlineCode);
        dest.writeString(squareLogoPath);
    }

}
