/*
 * Holds one airline entry, parsed from JSON by Gson through the @SerializedName keys and passed
 * between Android components as a Parcelable. It supplies a section header from the localized name
 * for list grouping, and a search filter over the code and names.
 */
package com.pelratra.android.directory.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.directory.DirectorySortUtils;
import com.pelratra.android.directory.SectionHeaderItemDecoration.SectionHeaderItem;

import java.util.Locale;

public class DirectoryAirline implements SectionHeaderItem, Parcelable {

    @SerializedName("code")
    private final String airlineCode;
    @SerializedName("defaultName")
    private final String defaultName;
    @SerializedName("name")
    private final String localizedName;
    @SerializedName("usName")
    private final String usName;
    @SerializedName("logoURL")
    private final String logoPath;
    @SerializedName("phone")
    private final String phone;
    @SerializedName("site")
    private final String website;

    public static final Creator<DirectoryAirline> CREATOR = new Creator<DirectoryAirline>() {
        @Override
        public DirectoryAirline createFromParcel(Parcel in) {
            return new DirectoryAirline(in);
        }

        @Override
        public DirectoryAirline[] newArray(int size) {
            return new DirectoryAirline[size];
        }
    };

    /**
     * Reads the seven strings in the same order that writeToParcel writes them. Changing one order
     * without the other shifts every later field.
     */
    private DirectoryAirline(Parcel in) {
        airlineCode = in.readString();
        defaultName = in.readString();
        localizedName = in.readString();
        usName = in.readString();
        logoPath = in.readString();
        phone = in.readString();
        website = in.readString();
    }

    /**
     * Gson can construct through this no-argument constructor and then assign the annotated fields
     * by reflection, even though they are final, so these nulls are only defaults.
     */
    private DirectoryAirline() {
        airlineCode = null;
        defaultName = null;
        localizedName = null;
        usName = null;
        logoPath = null;
        phone = null;
        website = null;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    @Override
    public String getSectionHeader() {
        return DirectorySortUtils.getSectionHeader(localizedName);
    }

    /**
     * When StringUtils.hasText rejects the term, every airline matches. Otherwise the term and
     * each of code, localized name and US name are lowercased in the default locale and compared
     * with contains, plus a case-sensitive check of the raw term. For example, the term ber
     * matches the localized name Berlin Air. Default name, logo, phone and website are never
     * searched.
     */
    public boolean matches(@Nullable String term) {
        if (StringUtils.hasText(term)) {
            Locale currLocale = Locale.getDefault();
            String termInAllCases = term.toLowerCase(currLocale);
            return airlineCode.toLowerCase(currLocale).contains(termInAllCases)
                    || localizedName.toLowerCase(currLocale).contains(termInAllCases)
                    || usName.toLowerCase(currLocale).contains(termInAllCases)
                    || airlineCode.contains(term)
                    || localizedName.contains(term)
                    || usName.contains(term);
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(airlineCode);
        dest.writeString(defaultName);
        dest.writeString(localizedName);
        dest.writeString(usName);
        dest.writeString(logoPath);
        dest.writeString(phone);
        dest.writeString(website);
    }

}
