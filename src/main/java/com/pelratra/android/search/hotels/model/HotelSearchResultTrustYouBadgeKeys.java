/*
 * Holds two lists of badge keys for a hotel result, category keys and hotel type keys, filled by
 * Gson or rebuilt from a Parcel. Only the hotel type keys are turned into TrustYouBadgeType
 * values, by a getter that builds its list once and caches it in a transient field that is never
 * parcelled.
 */
package com.pelratra.android.search.hotels.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class HotelSearchResultTrustYouBadgeKeys implements Parcelable {

    @SerializedName("category")
    private final List<String> trustYouCategoryBadgeKeys;

    @SerializedName("hotel_type")
    private final List<String> trustYouBadgeKeys;

    /**
     * Lazy cache of the converted badge types; both constructors leave it null so that the first
     * getter call fills it.
     */
    private transient List<TrustYouBadgeType> trustYouBadgeTypes;

    public HotelSearchResultTrustYouBadgeKeys() {
        // This constructor is here explicitly only for Gson instantiation
        trustYouCategoryBadgeKeys = null;
        trustYouBadgeKeys = null;
        trustYouBadgeTypes = null;
    }

    /**
     * Reads the two lists in the same order writeToParcel writes them; the cache is not in the
     * Parcel and is rebuilt on demand.
     */
    private HotelSearchResultTrustYouBadgeKeys(Parcel source) {
        trustYouCategoryBadgeKeys = source.createStringArrayList();
        trustYouBadgeKeys = source.createStringArrayList();
        trustYouBadgeTypes = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(trustYouCategoryBadgeKeys);
        dest.writeStringList(trustYouBadgeKeys);
    }

    public List<String> getTrustYouCategoryBadgeKeys() {
        return trustYouCategoryBadgeKeys;
    }

    public List<String> getTrustYouBadgeKeys() {
        return trustYouBadgeKeys;
    }

    /**
     * Maps each hotel_type key through TrustYouBadgeType.fromKapiBadgeKey in list order, one entry
     * per key, so a duplicate key gives a duplicate entry; category keys are not converted here. A
     * null key list leaves an empty list, which is cached like any other.
     */
    public List<TrustYouBadgeType> getTrustYouBadgeTypes() {
        if (trustYouBadgeTypes == null) {
            trustYouBadgeTypes = new ArrayList<>();

            if (trustYouBadgeKeys != null) {
                for (String badgeKey : trustYouBadgeKeys) {
                    trustYouBadgeTypes.add(TrustYouBadgeType.fromKapiBadgeKey(badgeKey));
                }
            }
        }
        return trustYouBadgeTypes;
    }

    public static final Parcelable.Creator<HotelSearchResultTrustYouBadgeKeys> CREATOR = new Parcelable.Creator<HotelSearchResultTrustYouBadgeKeys>() {
        @Override
        public HotelSearchResultTrustYouBadgeKeys createFromParcel(Parcel source) {
            return new HotelSearchResultTrustYouBadgeKeys(source);
        }

        @Override
        public HotelSearchResultTrustYouBadgeKeys[] newArray(int size) {
            return new HotelSearchResultTrustYouBadgeKeys[size];
        }
    };
}
