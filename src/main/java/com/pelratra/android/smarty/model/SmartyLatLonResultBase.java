/*
 * Adds an optional latitude/longitude pair and two identifier strings to the common result fields.
 * GSON fills them from the JSON keys "lat", "lng", "entityKey" and "objectID". These four fields
 * join equals and hashCode. They are written to and read from a Parcel after the base fields, so
 * subclasses must call super first in both directions and then handle their own fields in a
 * matching order. A LatLng is produced only when both coordinates are present.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;

/**
 * Base class for Smarty result data objects with a geographic position.
 */
// fields uses for json serialising
@SuppressWarnings("FieldCanBeLocal")
public abstract class SmartyLatLonResultBase extends SmartyResultBase {

    @SerializedName("lat")
    private final Double latitude;

    @SerializedName("lng")
    private final Double longitude;

    @SerializedName("entityKey")
    private final String entityKey;

    @SerializedName("objectID")
    private final String objectID;

    // Used by GSON
    protected SmartyLatLonResultBase() {
        // The fields are final, so this constructor must assign them. GSON then sets their values
        // from the JSON by reflection.
        latitude = null;
        longitude = null;
        entityKey = null;
        objectID = null;
    }

    protected SmartyLatLonResultBase(
            String type,
            String key,
            String displayName,
            String searchFormPrimary,
            String searchFormSecondary,
            String localizedDisplayName,
            String localizedSubtitle,
            String iconUrl,
            Double latitude,
            Double longitude,
            String entityKey,
            String objectId) {
        super(type, key, displayName, searchFormPrimary, searchFormSecondary, localizedDisplayName, localizedSubtitle, iconUrl);

        this.latitude = latitude;
        this.longitude = longitude;
        this.entityKey = entityKey;
        this.objectID = objectId;
    }

    protected SmartyLatLonResultBase(Parcel in) {
        super(in);

        // The read order must mirror writeToParcel: base fields, then latitude, longitude,
        // entityKey, objectID. The Double values go through ParcelUtils on both sides.
        this.latitude = ParcelUtils.readDouble(in);
        this.longitude = ParcelUtils.readDouble(in);
        this.entityKey = in.readString();
        this.objectID = in.readString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // An instanceof check is used rather than a class match. super.equals then compares the
        // base result fields before the positional ones.
        if (!(obj instanceof SmartyLatLonResultBase)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        SmartyLatLonResultBase that = (SmartyLatLonResultBase) obj;

        return ObjectUtils.eq(latitude, that.latitude)
                && ObjectUtils.eq(longitude, that.longitude)
                && ObjectUtils.eq(entityKey, that.entityKey)
                && ObjectUtils.eq(objectID, that.objectID);
    }

    public LatLng getCoordinates() {
        // Returns null when either part is missing. For example, a latitude of 52.5 with no
        // longitude yields null, not a partial point.
        if (latitude == null || longitude == null) {
            return null;
        }
        return new LatLng(latitude, longitude);
    }

    public String getEntityKey() {
        return entityKey;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getObjectID() {
        return objectID;
    }

    @Override
    public int hashCode() {
        // The hash starts from the base hash and chains the same four fields that equals compares,
        // so equal results hash equally.
        int result = super.hashCode();
        result = HashUtils.updateHash(result, latitude);
        result = HashUtils.updateHash(result, longitude);
        result = HashUtils.updateHash(result, entityKey);
        result = HashUtils.updateHash(result, objectID);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeDouble(dest, latitude);
        ParcelUtils.writeDouble(dest, longitude);
        dest.writeString(entityKey);
        dest.writeString(objectID);
    }

}
