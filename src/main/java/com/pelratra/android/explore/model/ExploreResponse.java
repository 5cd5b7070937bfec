/*
 * Holds one explore search response, a list of destination results plus the origin place, filled
 * from the "destinations" and "origin" JSON keys and carried between components as a Parcelable.
 * Parceling writes the result list and then the origin, and the parcel constructor reads them back
 * in that same order. Both sorting accessors work on copies of the result list, so the order of
 * getResults() is never changed by sorting.
 */
package com.pelratra.android.explore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ComparatorUtils;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExploreResponse implements Parcelable {

    public static final Creator<ExploreResponse> CREATOR = new Creator<ExploreResponse>() {
        @Override
        public ExploreResponse createFromParcel(Parcel source) {
            return new ExploreResponse(source);
        }

        @Override
        public ExploreResponse[] newArray(int size) {
            return new ExploreResponse[size];
        }
    };

    @SerializedName("destinations")
    private final List<ExploreResult> results;
    @SerializedName("origin")
    private final ExplorePlace origin;
    /**
     * Cache for the price order, built on first request; it is not parceled, so an instance
     * rebuilt from a parcel sorts again when first asked.
     */
    private List<ExploreResult> resultsSortedByPrice;

    /**
     * Leaves every field null, for JSON deserialization to fill in.
     */
    public ExploreResponse() {
        this.results = null;
        this.origin = null;
        this.resultsSortedByPrice = null;
    }

    /**
     * Must read in exactly the order writeToParcel writes: result list first, then origin.
     */
    private ExploreResponse(Parcel in) {
        this.results = in.createTypedArrayList(ExploreResult.CREATOR);
        this.origin = ParcelUtils.readParcelable(in, ExplorePlace.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(results);
        ParcelUtils.writeParcelable(dest, origin, flags);
    }

    public List<ExploreResult> getResults() {
        return results;
    }

    /**
     * The sorted copy is made only once and the same list object is returned on later calls, so a
     * caller that changes it changes what later callers get.
     */
    public List<ExploreResult> getResultsSortedByPrice() {
        if (resultsSortedByPrice == null) {
            resultsSortedByPrice = new ArrayList<>(results);
            // Example: prices 120, none and 80 sort to 80, 120 and then the result without flight
            // info, because Boolean.compare places false (has a flight) before true; two results
            // without flights compare equal.
            Comparator<ExploreResult> cheapestFirst = (r1, r2) -> {
                boolean noFlight1 = r1.getFlightInfo() == null;
                boolean noFlight2 = r2.getFlightInfo() == null;
                if (noFlight1 || noFlight2) {
                    // results without flight info go last
                    return Boolean.compare(noFlight1, noFlight2);
                }
                return Integer.compare(r1.getFlightInfo().getPrice(), r2.getFlightInfo().getPrice());
            };
            Collections.sort(resultsSortedByPrice, cheapestFirst);
        }
        return resultsSortedByPrice;
    }

    /**
     * Builds a new sorted copy on each call rather than caching, so a result with popularity 9
     * comes before any with popularity 5 regardless of price, and price only orders results of
     * equal popularity.
     */
    public List<ExploreResult> getResultsSortedByPopularity() {
        // desc popularity, price (in case of ties)
        Comparator<ExploreResult> c = ComparatorUtils.ComparatorBuilder
                .comparing((ExploreResult exploreResult) -> exploreResult.getAirport().getPopularity()).reversed()
                .thenBy(value -> value.getFlightInfo().getPrice())
                .build();
        ArrayList<ExploreResult> list = new ArrayList<>(results);
        Collections.sort(list, c);
        return list;
    }

    public ExplorePlace getOrigin() {
        return origin;
    }
}
