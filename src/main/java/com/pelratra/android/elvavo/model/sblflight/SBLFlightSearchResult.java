/*
 * Holds one flight search result as Gson reads it from JSON and as it travels between Android
 * components inside a Parcel. Legs are held only as integer ids, and getDurationMinutes resolves
 * them through a poll response that holds the full leg objects. The PricedItem prices map onto
 * price and totalPrice. The Parcel constructor and writeToParcel must handle the fields in the
 * same order.
 */
package com.pelratra.android.elvavo.model.sblflight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.PricedItem;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.features.PfcFeaturesProvider;
import com.pelratra.android.elvavo.model.SearchResultFilterSource;
import com.pelratra.android.elvavo.model.common.PersonalizedRankingSource;
import com.pelratra.android.elvavo.model.common.SearchResultPersonalizedRanking;
import com.pelratra.android.elvavo.model.flight.FlightSearchResultFilterBuckets;

import java.math.BigDecimal;
import java.util.List;

public class SBLFlightSearchResult implements Parcelable, PricedItem, PfcFeaturesProvider, SearchResultFilterSource, PersonalizedRankingSource {

    /**
     * Android calls this to rebuild instances from a Parcel, which routes to the Parcel
     * constructor below.
     */
    public static final Parcelable.Creator<SBLFlightSearchResult> CREATOR = new Parcelable.Creator<SBLFlightSearchResult>() {

        @Override
        public SBLFlightSearchResult createFromParcel(Parcel source) {
            return new SBLFlightSearchResult(source);
        }

        @Override
        public SBLFlightSearchResult[] newArray(int size) {
            return new SBLFlightSearchResult[size];
        }
    };

    @SerializedName("tripId")
    private final String resultId;

    @SerializedName("legIds")
    private final List<Integer> legs;

    @SerializedName("filters")
    private final FlightSearchResultFilterBuckets filterBuckets;

    @SerializedName("price")
    private final BigDecimal price;

    @SerializedName("priceTotal")
    private final BigDecimal totalPrice;

    @SerializedName("isSplit")
    private final boolean split;

    @SerializedName("shareUrl")
    private final String sharingPath;

    @SerializedName("fareFamilyLabel")
    private final String fareFamilyBadge;

    @SerializedName("mmScore")
    private final double rating;

    @SerializedName("isCubaLayover")
    private final boolean cubaLayover;

    @SerializedName("enableSaveForLater")
    private final boolean enableSaveForLater;

    @SerializedName("personalized")
    private final SearchResultPersonalizedRanking personalizedRanking;

    /**
     * Has no SerializedName and is neither written to nor read from the Parcel, so an instance
     * rebuilt from a Parcel always reports false here.
     */
    private boolean missingPaymentFeeInfo;

    /**
     * With this constructor, any key missing from the JSON leaves the value set here. rating
     * starts at -1 rather than 0, so an absent score can be told apart from a score of zero.
     */
    public SBLFlightSearchResult() {
        resultId = null;
        legs = null;
        filterBuckets = null;
        price = null;
        totalPrice = null;
        split = false;
        sharingPath = null;
        fareFamilyBadge = null;
        rating = -1;
        cubaLayover = false;
        enableSaveForLater = false;
        personalizedRanking = null;
    }

    /**
     * Each read must match the position of the same field in writeToParcel. A field added in only
     * one of the two places shifts every later read, so it would land in the wrong field.
     */
    public SBLFlightSearchResult(Parcel parcel) {
        resultId = parcel.readString();
        // ParcelUtils has matching read and write helpers for lists, parcelables, BigDecimal and
        // boolean, and each read here pairs with the write of the same kind.
        legs = ParcelUtils.createIntegerArrayList(parcel);
        filterBuckets = ParcelUtils.readParcelable(parcel, FlightSearchResultFilterBuckets.CREATOR);
        price = ParcelUtils.readBigDecimal(parcel);
        totalPrice = ParcelUtils.readBigDecimal(parcel);
        split = ParcelUtils.readBoolean(parcel);
        sharingPath = parcel.readString();
        fareFamilyBadge = parcel.readString();
        rating = parcel.readDouble();
        cubaLayover = ParcelUtils.readBoolean(parcel);
        enableSaveForLater = ParcelUtils.readBoolean(parcel);
        personalizedRanking = ParcelUtils.readParcelable(parcel, SearchResultPersonalizedRanking.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the wire format that the Parcel constructor reads back.
        out.writeString(resultId);
        ParcelUtils.writeIntegerList(out, legs);
        ParcelUtils.writeParcelable(out, filterBuckets, flags);
        ParcelUtils.writeBigDecimal(out, price);
        ParcelUtils.writeBigDecimal(out, totalPrice);
        ParcelUtils.writeBoolean(out, split);
        out.writeString(sharingPath);
        out.writeString(fareFamilyBadge);
        out.writeDouble(rating);
        ParcelUtils.writeBoolean(out, cubaLayover);
        ParcelUtils.writeBoolean(out, enableSaveForLater);
        ParcelUtils.writeParcelable(out, personalizedRanking, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public FlightSearchResultFilterBuckets getFilterBuckets() {
        return filterBuckets;
    }

    public String getResultId() {
        return resultId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public boolean isSplit() {
        return split;
    }

    @Override
    public String getSharingPath() {
        return sharingPath;
    }

    public boolean isMissingPaymentFeeInfo() {
        return missingPaymentFeeInfo;
    }

    public List<Integer> getLegs() {
        return legs;
    }

    /**
     * The per-person price is the plain price field, while the all-travelers price below is
     * priceTotal.
     */
    @Override
    public BigDecimal getPricePerPerson() {
        return getPrice();
    }

    @Override
    public BigDecimal getPriceForAllTravelers() {
        return getTotalPrice();
    }

    public String getFareFamilyBadge() { return fareFamilyBadge; }

    public double getRating() {
        return rating;
    }

    /**
     * Adds up the minutes of every leg that the response returns for this result. For example,
     * legs of 90 and 135 minutes give 225, and no legs gives 0. The response must not be null.
     */
    public int getDurationMinutes(SBLFlightPollResponse response) {
        int totalDuration = 0;
        for (SBLFlightSearchResultLeg leg : response.getLegsForResult(this)) {
            totalDuration += leg.getDurationMinutes();
        }
        return totalDuration;
    }

    public boolean isCubaLayover() { return cubaLayover; }

    public boolean isEnableSaveForLater() { return enableSaveForLater; }

    @Override
    public SearchResultPersonalizedRanking getPersonalizedRanking() { return personalizedRanking; }
}
