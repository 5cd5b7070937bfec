/*
 * Holds one data provider's booking settings, read from the JSON keys named by SerializedName and
 * passed between Android components as a Parcelable. The fields are final and are set either from
 * JSON or by the Parcel constructor, and the getters return them as stored. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, using ParcelUtils helpers for the
 * booleans and the string-keyed map. Display-field names stay as raw strings until
 * getDisplayFields turns them into enum values and caches the set in a volatile field that is
 * never parceled.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WhiskyProviderInfo implements Parcelable {

    /**
     * Specific data provider display fields which must be displayed for the user to fill.
     */
    public enum ProviderDisplayField {
        /** mandate the display of these fields for entry by the user */
        @SerializedName("GENDER_REQUIRED")
        GENDER_REQUIRED,
        /**
         * Each SerializedName value equals its constant name, and getDisplayFields depends on that
         * because it resolves raw strings with valueOf rather than through Gson; a renamed
         * constant would make its server string unknown.
         */
        @SerializedName("PROVIDER_EMAIL_ENROLL")
        PROVIDER_EMAIL_ENROLL,
        @SerializedName("FREQUENT_FLYER")
        FREQUENT_FLYER,
        @SerializedName("REDRESS")
        REDRESS,
        @SerializedName("TRAVELER_COUNTRY")
        TRAVELER_COUNTRY,
        @SerializedName("MIDDLE_NAME")
        MIDDLE_NAME
    }

    @SerializedName("providerCode")
    private final String providerCode;

    @SerializedName("needsCVV")
    private final boolean needsCvv;

    @SerializedName("titleRequired")
    private final boolean titleRequired;

    /**
     * The provider name to display to the user.
     */
    @SerializedName("providerDisplayName")
    private final String providerDisplayName;

    /**
     * Written and read as a plain int; if the JSON has no such key the field keeps the int default
     * of 0.
     */
    @SerializedName("resultsExpiredTime")
    private final int resultsExpiredTime;

    @SerializedName("providerSiteName")
    private final String providerSiteName;

    @SerializedName("phoneNumbers")
    private final List<String> phoneNumbers;

    @SerializedName("providerLogoUrl")
    private final String providerLogoUrl;

    @SerializedName("opaque")
    private final boolean opaque;

    @SerializedName("termsAndConditions")
    private final List<WhiskyTermsAndCondition> termsAndConditions;

    @SerializedName("titleTypes")
    private final List<String> titleTypes;

    /**
     * Specific data provider fields required for display to the user for entry. mandatory if a field is returned with this collection, the field must be filled out by the user.
     * Should call getDisplayFields(), which maps strings to enums.
     */
    @SerializedName("providerSpecificDisplayFields")
    private final List<String> displayFields;

    @SerializedName("refundableUrl")
    private final String refundableFeesUrl;

    @SerializedName("frequentFlyerPrograms")
    private final Map<String, WhiskyFrequentFlyerProgram> frequentFlyerPrograms;

    // computed on the fly
    private volatile Set<ProviderDisplayField> displayFieldEnums = null;

    public String getProviderCode() {
        return providerCode;
    }

    public boolean isNeedsCvv() {
        return needsCvv;
    }

    public boolean isTitleRequired() {
        return titleRequired;
    }

    public String getProviderDisplayName() {
        return providerDisplayName;
    }

    public int getResultsExpiredTime() {
        return resultsExpiredTime;
    }

    public String getProviderSiteName() {
        return providerSiteName;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public String getProviderLogoUrl() {
        return providerLogoUrl;
    }

    public boolean isOpaque() {
        return opaque;
    }

    public List<WhiskyTermsAndCondition> getTermsAndConditions() {
        return termsAndConditions;
    }

    public List<String> getTitleTypes() {
        return titleTypes;
    }

    /**
     * Builds the enum set on the first call and caches it. Duplicate names collapse to one entry,
     * and an absent list gives an empty set. Only the raw string list is parceled, so after
     * unparceling the set is rebuilt from those strings.
     */
    public Set<ProviderDisplayField> getDisplayFields() {
        if (displayFieldEnums == null) {
            displayFieldEnums = new HashSet<>();
            for (String displayFieldName : displayFields == null ? Collections.<String>emptyList() : displayFields) {
                try {
                    // valueOf needs an exact, case-sensitive match, so "MIDDLE_NAME" resolves but
                    // "middle_name" throws IllegalArgumentException.
                    ProviderDisplayField displayField = ProviderDisplayField.valueOf(displayFieldName);
                    displayFieldEnums.add(displayField);
                } catch (IllegalArgumentException e) {
                    // An unknown name is reported and skipped, so one unrecognized string does not
                    // stop the rest of the list from being mapped, and the set holds only known
                    // fields.
                    Logger.crashlytics(new IllegalArgumentException("Unhandled provider display field name: " + displayFieldName));
                }
            }
        }
        // Returns the cached HashSet itself, so a caller that changes it also changes what every
        // later call returns.
        return displayFieldEnums;
    }

    public String getRefundableFeesUrl() {
        return refundableFeesUrl;
    }

    public Map<String, WhiskyFrequentFlyerProgram> getFrequentFlyerPrograms() {
        return frequentFlyerPrograms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the Parcel constructor's read order exactly, because Parcel
        // stores values by position; displayFieldEnums is left out on purpose and is rebuilt after
        // reading.
        out.writeString(providerCode);
        ParcelUtils.writeBoolean(out, needsCvv);
        ParcelUtils.writeBoolean(out, titleRequired);
        out.writeString(providerDisplayName);
        out.writeInt(resultsExpiredTime);
        out.writeString(providerSiteName);
        // A null list is written as a marker that createStringArrayList reads back as null, so
        // null and empty lists stay distinct across the parcel.
        out.writeStringList(phoneNumbers);
        out.writeString(providerLogoUrl);
        ParcelUtils.writeBoolean(out, opaque);
        out.writeTypedList(termsAndConditions);
        out.writeStringList(titleTypes);
        out.writeStringList(displayFields);
        out.writeString(refundableFeesUrl);
        ParcelUtils.writeTypedStringMap(out, frequentFlyerPrograms, flags);
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<WhiskyProviderInfo> CREATOR = new Creator<WhiskyProviderInfo>() {
        public WhiskyProviderInfo createFromParcel(Parcel in) {
            return new WhiskyProviderInfo(in);
        }

        public WhiskyProviderInfo[] newArray(int size) {
            return new WhiskyProviderInfo[size];
        }
    };

    /**
     * Reads in the exact order writeToParcel wrote; moving one line on either side shifts every
     * later read onto the wrong value.
     */
    protected WhiskyProviderInfo(Parcel in) {
        providerCode = in.readString();
        needsCvv = ParcelUtils.readBoolean(in);
        titleRequired = ParcelUtils.readBoolean(in);
        providerDisplayName = in.readString();
        resultsExpiredTime = in.readInt();
        providerSiteName = in.readString();
        phoneNumbers = in.createStringArrayList();
        providerLogoUrl = in.readString();
        opaque = ParcelUtils.readBoolean(in);
        // Uses WhiskyTermsAndCondition.CREATOR to match the writeTypedList call that wrote these
        // items.
        termsAndConditions = in.createTypedArrayList(WhiskyTermsAndCondition.CREATOR);
        titleTypes = in.createStringArrayList();
        displayFields = in.createStringArrayList();
        refundableFeesUrl = in.readString();
        frequentFlyerPrograms = ParcelUtils.createTypedStringHashMap(in, WhiskyFrequentFlyerProgram.CREATOR);
    }
}
