/*
 * Holds one hotel photo as three nullable strings (a URL, an attribution and a localized tag),
 * filled either by Gson from the matching JSON keys or from a Parcel. Equality and hashing cover
 * the same three fields, so two photos with the same strings compare equal and hash alike.
 * Parceling writes and reads the strings in one fixed order.
 */
package com.pelratra.android.elvavo.model.hotel.modular;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.HashUtils;

public class HotelModularPhoto implements Parcelable {

    /**
     * Rebuilds instances through the private Parcel constructor, so its reads must follow the
     * order used in writeToParcel.
     */
    public static final Parcelable.Creator<HotelModularPhoto> CREATOR = new Parcelable.Creator<HotelModularPhoto>() {

        @Override
        public HotelModularPhoto createFromParcel(Parcel in) {
            return new HotelModularPhoto(in);
        }

        @Override
        public HotelModularPhoto[] newArray(int size) {
            return new HotelModularPhoto[size];
        }

    };

    @SerializedName("url")
    private final String url;

    @SerializedName("attribution")
    private final String attribution;

    @SerializedName("localizedTag")
    private final String localizedTag;

    public HotelModularPhoto(String url, String attribution, String localizedTag) {
        this.url = url;
        this.attribution = attribution;
        this.localizedTag = localizedTag;
    }

    /**
     * Private no-argument constructor that leaves every field null; Gson can use it before setting
     * the fields from JSON.
     */
    private HotelModularPhoto() {
        url = null;
        attribution = null;
        localizedTag = null;
    }

    /**
     * Reads url, attribution and localizedTag in exactly the order writeToParcel writes them;
     * swapping any two would silently mix up the strings.
     */
    private HotelModularPhoto(Parcel p) {
        url = p.readString();
        attribution = p.readString();
        localizedTag = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HotelModularPhoto that = (HotelModularPhoto) o;
        // Compares all three fields; any field added here must also join hashCode so that equal
        // photos still hash alike.
        return ObjectUtils.eq(url, that.url) &&
                ObjectUtils.eq(attribution, that.attribution) &&
                ObjectUtils.eq(localizedTag, that.localizedTag);
    }

    @Nullable
    public String getAttribution() {
        return attribution;
    }

    @Nullable
    public String getLocalizedTag() {
        return localizedTag;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Seeds the hash from url and then folds in attribution and localizedTag, covering the
        // same fields that equals compares.
        int result = HashUtils.hashCode(url);
        result = HashUtils.updateHash(result, attribution);
        result = HashUtils.updateHash(result, localizedTag);
        return result;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order of these writes defines the parcel layout that the Parcel constructor reads
        // back.
        out.writeString(url);
        out.writeString(attribution);
        out.writeString(localizedTag);
    }

}
