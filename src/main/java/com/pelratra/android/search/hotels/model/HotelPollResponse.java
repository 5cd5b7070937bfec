package com.pelratra.android.search.hotels.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stay search poll response: the stays found so far ("hotelset"), the server's sort orders and
 * the filter data. Gson reads it from JSON (StreamingPollResponseDeserializer picks it by its
 * "hotelset" key) and it is passed around as a Parcelable.
 */
public class HotelPollResponse extends StreamingPollResponse {

    public static final Parcelable.Creator<HotelPollResponse> CREATOR = new Parcelable.Creator<HotelPollResponse>() {
        @Override
        public HotelPollResponse createFromParcel(Parcel source) {
            return new HotelPollResponse(source);
        }

        @Override
        public HotelPollResponse[] newArray(int size) {
            return new HotelPollResponse[size];
        }
    };

    @SerializedName("hotelset")
    @Nullable
    private final List<HotelSearchResult> results;
    @SerializedName("sortmap")
    @Nullable
    private final Map<String, List<Integer>> sortMap;
    @SerializedName("filterData")
    @Nullable
    private final HotelFilterData filterData;
    @SerializedName("currencyCode")
    @Nullable
    private final String currencyCode;
    @SerializedName("starsProhibited")
    private final boolean starsProhibited;
    @SerializedName("shareURL")
    @Nullable
    private final String sharingPath;

    /** Every field is null or false: no stays, no filter data. */
    private HotelPollResponse() {
        results = null;
        sortMap = null;
        filterData = null;
        currencyCode = null;
        starsProhibited = false;
        sharingPath = null;
    }

    /** Reads the fields after the superclass state, in the order writeToParcel writes them. */
    private HotelPollResponse(Parcel in) {
        super(in);
        results = in.createTypedArrayList(HotelSearchResult.CREATOR);
        sortMap = ParcelUtils.createStringListIntegerHashMap(in);
        filterData = ParcelUtils.readParcelable(in, HotelFilterData.CREATOR);
        currencyCode = in.readString();
        starsProhibited = ParcelUtils.readBoolean(in);
        sharingPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads; change both together.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(results);
        ParcelUtils.writeStringListIntegerMap(dest, sortMap);
        ParcelUtils.writeParcelable(dest, filterData, flags);
        dest.writeString(currencyCode);
        ParcelUtils.writeBoolean(dest, starsProhibited);
        dest.writeString(sharingPath);
    }

    public static HotelPollResponse createEmpty() {
        return new HotelPollResponse();
    }

    /** The stays in the server's order; empty, never null, when the response has none. */
    public List<HotelSearchResult> getRawResults() {
        return results != null ? results : Collections.emptyList();
    }

    @Override
    public int getRawResultsCount() {
        return results != null ? results.size() : 0;
    }

    /**
     * The stays in the order the server gives for the sort. A null sort, or one the sort map
     * lacks, keeps the server's order.
     */
    public List<HotelSearchResult> getSortedResults(@Nullable SortType sort) {
        List<Integer> sortPermutation = sort == null || sortMap == null ? null : sortMap.get(sort.getSortMapKey());
        return sortedCopy(results, sortPermutation);
    }

    @Nullable
    @Override
    public HotelFilterData getFilterData() {
        return filterData;
    }

    @Nullable
    @Override
    public String getSharingPath() {
        return sharingPath;
    }

    @Nullable
    public String getCurrencyCode() {
        return currencyCode;
    }

    /** The stays' star ratings may not be shown in the searched country. */
    public boolean isStarsProhibited() {
        return starsProhibited;
    }
}
