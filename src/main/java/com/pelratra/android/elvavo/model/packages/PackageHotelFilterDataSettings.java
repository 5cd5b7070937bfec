/*
 * Holds one FilterSetting per list-style filter group of PackageHotelFilterData, read by Gson from
 * the nested settings object and parcelled inside that data. There are seven groups, matching the
 * OptionFilter lists of the filter data; prices and the category flags have no entry. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them, and the two must stay
 * aligned.
 */
package com.pelratra.android.elvavo.model.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.FilterSetting;

public class PackageHotelFilterDataSettings implements Parcelable {

    /**
     * Rebuilds an instance through the private Parcel constructor when the enclosing filter data
     * is read back.
     */
    public static final Creator<PackageHotelFilterDataSettings> CREATOR = new Creator<PackageHotelFilterDataSettings>() {
        public PackageHotelFilterDataSettings createFromParcel(Parcel in) {
            return new PackageHotelFilterDataSettings(in);
        }

        public PackageHotelFilterDataSettings[] newArray(int size) {
            return new PackageHotelFilterDataSettings[size];
        }
    };

    @SerializedName("rangedStars")
    private final FilterSetting rangedStars;
    @SerializedName("amenities")
    private final FilterSetting amenities;
    @SerializedName("rangedReviews")
    private final FilterSetting rangedReviews;
    @SerializedName("boardTypes")
    private final FilterSetting boardTypes;
    @SerializedName("roomTypes")
    private final FilterSetting roomTypes;
    @SerializedName("startDates")
    private final FilterSetting startDates;
    @SerializedName("freebies")
    private final FilterSetting freebies;

    /**
     * Gson can create the object through this constructor and then set the final fields from JSON;
     * a group with no JSON key keeps a null setting, and its getter returns null.
     */
    private PackageHotelFilterDataSettings() {
        rangedStars = null;
        amenities = null;
        rangedReviews = null;
        boardTypes = null;
        roomTypes = null;
        startDates = null;
        freebies = null;
    }

    /**
     * Each field is read in the same position writeToParcel writes it: rangedStars first, freebies
     * last.
     */
    private PackageHotelFilterDataSettings(Parcel in) {
        rangedStars = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        amenities = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        rangedReviews = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        boardTypes = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        roomTypes = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        startDates = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        freebies = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
    }

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here must match the Parcel constructor; a new setting has to go at the same position
     * in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, rangedStars, flags);
        ParcelUtils.writeParcelable(dest, amenities, flags);
        ParcelUtils.writeParcelable(dest, rangedReviews, flags);
        ParcelUtils.writeParcelable(dest, boardTypes, flags);
        ParcelUtils.writeParcelable(dest, roomTypes, flags);
        ParcelUtils.writeParcelable(dest, startDates, flags);
        ParcelUtils.writeParcelable(dest, freebies, flags);
    }

    public FilterSetting getRangedStars() {
        return rangedStars;
    }

    public FilterSetting getAmenities() {
        return amenities;
    }

    public FilterSetting getRangedReviews() {
        return rangedReviews;
    }

    public FilterSetting getBoardTypes() {
        return boardTypes;
    }

    public FilterSetting getRoomTypes() {
        return roomTypes;
    }

    public FilterSetting getStartDates() {
        return startDates;
    }

    public FilterSetting getFreebies() {
        return freebies;
    }
}
