/*
 * Holds the state shared by every location suggestion: the type key, display and search strings,
 * time zone, place id and index id. All of it is final and is filled by Gson, by a subclass
 * constructor or from a Parcel. Subclasses write and read these eight strings first and then
 * append their own fields, so the order here fixes the parcel layout for all of them. equals and
 * hashCode cover all eight, and subclasses call them before they compare their own fields. getId
 * is left to each subclass.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

public abstract class SmartyResultBase implements Parcelable, TimeZoned {

    /**
     * SmartyResultDeserializer reads this JSON key to choose the concrete subclass before Gson
     * fills the fields.
     */
    public static final String LOCATION_TYPE_FIELD_NAME = "loctype";

    @SerializedName(LOCATION_TYPE_FIELD_NAME)
    private final String locationType;
    @SerializedName("displayname")
    private final String localizedDisplayName;
    @SerializedName("searchFormPrimary")
    private final String searchFormPrimary;
    @SerializedName("searchFormSecondary")
    private final String searchFormSecondary;
    @SerializedName("shortdisplayname")
    private final String shortDisplayName;
    @SerializedName("timezone")
    private final String timeZoneId;
    @SerializedName("placeID")
    private final String placeID;

    @SerializedName("indexId")
    private final String indexId;

    /**
     * Subclasses put these prefixes in front of their ids to form destination ids. For example,
     * SmartyResultCountry uses COUNTRY_PREFIX, which gives "Y:" followed by the country id.
     */
    protected static final String COUNTRY_PREFIX = "Y:";
    protected static final String REGION_PREFIX = "R:";
    protected static final String COUNTRY_GROUP_PREFIX = "CG:";

    /**
     * Gson entry point: Gson creates the object here and then sets the annotated final fields by
     * reflection.
     */
    @SuppressWarnings("NullableProblems")
    protected SmartyResultBase() {
        locationType = null;
        localizedDisplayName = null;
        searchFormPrimary = null;
        searchFormSecondary = null;
        shortDisplayName = null;
        timeZoneId = null;
        placeID = null;
        indexId = null;
    }

    protected SmartyResultBase(String locationType,
                               String localizedDisplayName,
                               String searchFormPrimary,
                               String searchFormSecondary,
                               String shortDisplayName,
                               String timeZoneId,
                               String placeID,
                               String indexId) {
        this.locationType = locationType;
        this.localizedDisplayName = localizedDisplayName;
        this.searchFormPrimary = searchFormPrimary;
        this.searchFormSecondary = searchFormSecondary;
        this.shortDisplayName = shortDisplayName;
        this.timeZoneId = timeZoneId;
        this.placeID = placeID;
        this.indexId = indexId;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Parcel strings are positional, so
     * reordering either side shifts every later field, including the fields subclasses read after
     * this.
     */
    protected SmartyResultBase(Parcel in) {
        locationType = in.readString();
        localizedDisplayName = in.readString();
        searchFormPrimary = in.readString();
        searchFormSecondary = in.readString();
        shortDisplayName = in.readString();
        timeZoneId = in.readString();
        placeID = in.readString();
        indexId = in.readString();
    }

    /**
     * Returns the id of this location.
     * <p/>
     * <b>Note:</b> this method may not return the same value as {@link #getSearchFormPrimary()}. In particular, {@link SmartyResultCountry}
     * will return the country id in this method.
     *
     * @return the location id
     */
    public abstract String getId();

    public String getIndexId() {
        return indexId;
    }

    /**
     * Defaults to null for types without a city-only name; the airport and city results override
     * it.
     */
    public String getLocalizedCityOnly() {
        return null;
    }

    public String getLocalizedDisplayName() {
        return localizedDisplayName;
    }

    public String getLocationType() {
        return locationType;
    }

    public String getPlaceID() {
        return placeID;
    }

    public String getSearchFormPrimary() {
        return searchFormPrimary;
    }

    public String getSearchFormSecondary() {
        return searchFormSecondary;
    }

    public String getShortDisplayName() {
        return shortDisplayName;
    }

    @Override
    public String getTimeZoneId() {
        return timeZoneId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(locationType);
        dest.writeString(localizedDisplayName);
        dest.writeString(searchFormPrimary);
        dest.writeString(searchFormSecondary);
        dest.writeString(shortDisplayName);
        dest.writeString(timeZoneId);
        dest.writeString(placeID);
        dest.writeString(indexId);
    }

    @Override
    public String toString() {
        // Shows only the class name, the type key and the primary search text; a city result, for
        // instance, prints as SmartyResultCity(city, ...).
        return getClass().getSimpleName() + "(" + locationType + ", " + searchFormPrimary + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any subclass at this point. Each subclass checks its own type before it calls
        // super.equals, so mixed types are already rejected on that path.
        if (!(o instanceof SmartyResultBase)) {
            return false;
        }

        SmartyResultBase that = (SmartyResultBase) o;

        // All eight fields must match. hashCode mixes the same eight fields in the same order.
        return ObjectUtils.eq(locationType, that.locationType)
                && ObjectUtils.eq(localizedDisplayName, that.localizedDisplayName)
                && ObjectUtils.eq(searchFormPrimary, that.searchFormPrimary)
                && ObjectUtils.eq(searchFormSecondary, that.searchFormSecondary)
                && ObjectUtils.eq(shortDisplayName, that.shortDisplayName)
                && ObjectUtils.eq(timeZoneId, that.timeZoneId)
                && ObjectUtils.eq(placeID, that.placeID)
                && ObjectUtils.eq(indexId, that.indexId);
    }

    @Override
    public int hashCode() {
        // Starts from the hash of locationType and folds in each later field through
        // HashUtils.updateHash.
        int result = HashUtils.hashCode(locationType);
        result = HashUtils.updateHash(result, localizedDisplayName);
        result = HashUtils.updateHash(result, searchFormPrimary);
        result = HashUtils.updateHash(result, searchFormSecondary);
        result = HashUtils.updateHash(result, shortDisplayName);
        result = HashUtils.updateHash(result, timeZoneId);
        result = HashUtils.updateHash(result, placeID);
        result = HashUtils.updateHash(result, indexId);
        return result;
    }

}
