/*
 * Describes a hotel in package results: identity, name and thumbnail, star rating and whether
 * stars may be shown, user review data, contact and location fields, the list of package strings
 * linked to it, and hotel-level filter buckets. Gson fills it from the annotated JSON keys,
 * several of which differ from the field names. It travels between components as a Parcelable. The
 * Parcel constructor and writeToParcel list the 18 fields in one shared order. Getters mostly
 * return stored values, and getStarsCount converts the float rating to an int.
 */
package com.pelratra.android.elvavo.model.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.List;

public class PackageHotel implements Parcelable {

    public static final Creator<PackageHotel> CREATOR = new Creator<PackageHotel>() {
        @Override
        public PackageHotel createFromParcel(Parcel parcel) {
            return new PackageHotel(parcel);
        }

        @Override
        public PackageHotel[] newArray(int size) {
            return new PackageHotel[size];
        }
    };

    @SerializedName("id")
    private final String id;

    @SerializedName("thumburl")
    private final String thumburl;

    @SerializedName("stars")
    private final float stars;

    @SerializedName("starsProhibited")
    private boolean starsProhibited;

    @SerializedName("name")
    private final String name;

    /**
     * Mapped from "userratingflag". The annotation binds the JSON key, so the Java field can be
     * renamed freely, but the annotation value must not change.
     */
    @SerializedName("userratingflag")
    private final boolean hasUserReviews;

    @SerializedName("ratinglabel")
    private final String localizedReviewLabel;

    @SerializedName("userrating")
    private final int reviewScore;

    @SerializedName("phone")
    private final String phone;

    @SerializedName("address")
    private final String address;

    @SerializedName("ctid")
    private final String ctid;

    @SerializedName("city")
    private final String city;

    @SerializedName("region")
    private final String regionCode;

    @SerializedName("country")
    private final String countryCode;

    @SerializedName("lat")
    private final float lat;

    @SerializedName("lon")
    private final float lon;

    @SerializedName("packages")
    private final List<String> packages;

    @SerializedName("filter")
    private PackageHotelFilterBuckets filterBuckets;

    /**
     * Gson starts from this constructor, so a missing key leaves null for objects, 0 for numbers
     * and false for flags.
     */
    public PackageHotel() {
        id = null;
        thumburl = null;
        stars = 0;
        starsProhibited = false;
        name = null;
        hasUserReviews = false;
        localizedReviewLabel = null;
        reviewScore = 0;
        phone = null;
        address = null;
        ctid = null;
        city = null;
        regionCode = null;
        countryCode = null;
        lat = 0;
        lon = 0;
        packages = null;
        filterBuckets = null;
    }

    /**
     * Uses the same order as writeToParcel. A new field needs its read and write inserted at
     * matching positions, or later values such as lat and lon are read from the wrong bytes.
     */
    public PackageHotel(Parcel parcel) {
        id = parcel.readString();
        thumburl = parcel.readString();
        stars = parcel.readFloat();
        starsProhibited = ParcelUtils.readBoolean(parcel);
        name = parcel.readString();
        hasUserReviews = ParcelUtils.readBoolean(parcel);
        localizedReviewLabel = parcel.readString();
        reviewScore = parcel.readInt();
        phone = parcel.readString();
        address = parcel.readString();
        ctid = parcel.readString();
        city = parcel.readString();
        regionCode = parcel.readString();
        countryCode = parcel.readString();
        lat = parcel.readFloat();
        lon = parcel.readFloat();
        // Returns null when a null list was written by writeStringList, so getPackages can return
        // null.
        packages = parcel.createStringArrayList();
        filterBuckets = ParcelUtils.readParcelable(parcel, PackageHotelFilterBuckets.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(thumburl);
        dest.writeFloat(stars);
        ParcelUtils.writeBoolean(dest, starsProhibited);
        dest.writeString(name);
        ParcelUtils.writeBoolean(dest, hasUserReviews);
        dest.writeString(localizedReviewLabel);
        dest.writeInt(reviewScore);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(ctid);
        dest.writeString(city);
        dest.writeString(regionCode);
        dest.writeString(countryCode);
        dest.writeFloat(lat);
        dest.writeFloat(lon);
        dest.writeStringList(packages);
        ParcelUtils.writeParcelable(dest, filterBuckets, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this hotel.
     */
    public List<String> getPackages() {
        return packages;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailPath() {
        return thumburl;
    }

    public int getStarsCount() {
        // The cast drops the fraction and truncates toward zero: a rating of 4.5 gives 4, and 0.9
        // gives 0.
        return (int) stars;
    }

    public boolean isStarsProhibited() {
        return starsProhibited;
    }

    public String getCity() {
        return city;
    }

    public PackageHotelFilterBuckets getFilterBuckets() {
        return filterBuckets;
    }

    public boolean hasUserReviews() {
        return hasUserReviews;
    }

    public String getLocalizedReviewLabel() {
        return localizedReviewLabel;
    }

    public int getReviewScore() {
        return reviewScore;
    }

}
