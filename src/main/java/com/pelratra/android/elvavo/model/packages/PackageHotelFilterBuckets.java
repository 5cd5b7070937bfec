/*
 * Holds the hotel-level filter data from a "filter" JSON object: seven integer lists for star
 * ranges, amenities, review ranges, board types, room types, start dates and freebies, plus a
 * price and four flags. The scalar values use boxed Integer and Boolean, so a key missing from the
 * JSON stays null and stays distinct from 0 or false. Both constructors are private, so instances
 * come from the CREATOR or from Gson's reflective construction. The getters return the stored
 * values unchanged.
 */
package com.pelratra.android.elvavo.model.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.List;

public class PackageHotelFilterBuckets implements Parcelable {

    public static final Creator<PackageHotelFilterBuckets> CREATOR = new Creator<PackageHotelFilterBuckets>() {
        @Override
        public PackageHotelFilterBuckets createFromParcel(Parcel parcel) {
            return new PackageHotelFilterBuckets(parcel);
        }

        @Override
        public PackageHotelFilterBuckets[] newArray(int size) {
            return new PackageHotelFilterBuckets[size];
        }
    };

    @SerializedName("rangedStars")
    private final List<Integer> rangedStars;

    @SerializedName("amenities")
    private final List<Integer> amenities;

    @SerializedName("rangedReviews")
    private final List<Integer> rangedReviews;

    @SerializedName("boardTypes")
    private final List<Integer> boardTypes;

    @SerializedName("roomTypes")
    private final List<Integer> roomTypes;

    @SerializedName("startDates")
    private final List<Integer> startDates;

    @SerializedName("freebies")
    private final List<Integer> freebies;

    @SerializedName("price")
    private final Integer price;

    @SerializedName("shuttle")
    private final Boolean shuttle;

    @SerializedName("noPrice")
    private final Boolean noPrice;

    @SerializedName("dealsOnly")
    private final Boolean dealsOnly;

    @SerializedName("noPhotos")
    private final Boolean noPhotos;

    /**
     * Gson can call this private constructor reflectively; each field absent from the JSON keeps
     * its null.
     */
    private PackageHotelFilterBuckets() {
        rangedStars = null;
        amenities = null;
        rangedReviews = null;
        boardTypes = null;
        roomTypes = null;
        startDates = null;
        freebies = null;
        price = null;
        shuttle = null;
        noPrice = null;
        dealsOnly = null;
        noPhotos = null;
    }

    /**
     * Reads the twelve fields in the order writeToParcel writes them: seven lists, then price,
     * then shuttle, noPrice, dealsOnly and noPhotos.
     */
    private PackageHotelFilterBuckets(Parcel in) {
        rangedStars = ParcelUtils.createIntegerArrayList(in);
        amenities = ParcelUtils.createIntegerArrayList(in);
        rangedReviews = ParcelUtils.createIntegerArrayList(in);
        boardTypes = ParcelUtils.createIntegerArrayList(in);
        roomTypes = ParcelUtils.createIntegerArrayList(in);
        startDates = ParcelUtils.createIntegerArrayList(in);
        freebies = ParcelUtils.createIntegerArrayList(in);
        // Each boxed value is read with the ParcelUtils helper that pairs with its writer below,
        // so the reader and writer must change together.
        price = ParcelUtils.readInteger(in);
        shuttle = ParcelUtils.readBooleanObject(in);
        noPrice = ParcelUtils.readBooleanObject(in);
        dealsOnly = ParcelUtils.readBooleanObject(in);
        noPhotos = ParcelUtils.readBooleanObject(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeIntegerList(dest, rangedStars);
        ParcelUtils.writeIntegerList(dest, amenities);
        ParcelUtils.writeIntegerList(dest, rangedReviews);
        ParcelUtils.writeIntegerList(dest, boardTypes);
        ParcelUtils.writeIntegerList(dest, roomTypes);
        ParcelUtils.writeIntegerList(dest, startDates);
        ParcelUtils.writeIntegerList(dest, freebies);
        ParcelUtils.writeInteger(dest, price);
        ParcelUtils.writeBooleanObject(dest, shuttle);
        ParcelUtils.writeBooleanObject(dest, noPrice);
        ParcelUtils.writeBooleanObject(dest, dealsOnly);
        ParcelUtils.writeBooleanObject(dest, noPhotos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored list itself, which may be null if the key was missing.
     */
    public List<Integer> getRangedStars() {
        return rangedStars;
    }

    public List<Integer> getAmenities() {
        return amenities;
    }

    public List<Integer> getRangedReviews() {
        return rangedReviews;
    }

    /**
     * May return null when the JSON had no price, so unboxing it without a check throws a
     * NullPointerException.
     */
    public Integer getPrice() {
        return price;
    }

    /**
     * May return null. Boolean.TRUE.equals(getShuttle()) treats a missing flag as false, while
     * unboxing a null would throw; the other three flag getters behave the same way.
     */
    public Boolean getShuttle() {
        return shuttle;
    }

    public Boolean getNoPrice() {
        return noPrice;
    }

    public Boolean getDealsOnly() {
        return dealsOnly;
    }

    public Boolean getNoPhotos() {
        return noPhotos;
    }

    public List<Integer> getBoardTypes() {
        return boardTypes;
    }

    public List<Integer> getRoomTypes() {
        return roomTypes;
    }

    public List<Integer> getStartDates() {
        return startDates;
    }

    public List<Integer> getFreebies() {
        return freebies;
    }
}
