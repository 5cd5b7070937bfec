/*
 * Joins a raw SBLFlightSearchResult with the poll response it came from. The result's legs are
 * resolved into merged legs, codeshare legs are built from them, and response-wide fee flags are
 * copied in. Once built it no longer refers to the response and can cross a Parcel. Two instances
 * are equal when their result ids are equal.
 */
package com.pelratra.android.elvavo.model.sblflight;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.elvavo.features.PfcFeaturesProvider;
import com.pelratra.android.elvavo.model.common.PersonalizedRankingSource;
import com.pelratra.android.elvavo.model.common.SearchResultPersonalizedRanking;
import com.pelratra.android.elvavo.model.flight.FlightCodeshareLeg;

import io.c.q;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Represents a flight result created by merging data from two or more objects in a polling response.
 */
public class SBLMergedFlightSearchResult implements Parcelable, PfcFeaturesProvider, PersonalizedRankingSource {

    public static final Parcelable.Creator<SBLMergedFlightSearchResult> CREATOR = new Parcelable.Creator<SBLMergedFlightSearchResult>() {

        @Override
        public SBLMergedFlightSearchResult createFromParcel(Parcel source) {
            return new SBLMergedFlightSearchResult(source);
        }

        @Override
        public SBLMergedFlightSearchResult[] newArray(int size) {
            return new SBLMergedFlightSearchResult[size];
        }
    };

    private final String resultId;
    private final boolean isSplit;
    private final List<FlightCodeshareLeg> codeshareLegs;
    private final List<SBLMergedFlightSearchResultLeg> legs;
    private final boolean pfcEnabled;
    private final boolean bfcEnabled;
    private final String sharingPath;
    private final BigDecimal price;
    private final BigDecimal totalPrice;
    private final SearchResultPersonalizedRanking personalizedRanking;

    /**
     * These are boxed, but the public constructor fills them from primitive getters, so that path
     * never leaves them null.
     */
    private final Boolean isCubaLayover;
    private final Boolean isEnableSaveForLater;

    public SBLMergedFlightSearchResult(SBLFlightPollResponse pollResponse, SBLFlightSearchResult result) {
        // Turns the legs that the poll response returns for this result into merged legs, each
        // built from the response and the raw leg, then hands them to the main constructor.
        this(pollResponse, result, q.a(pollResponse.getLegsForResult(result))
                .i(leg -> new SBLMergedFlightSearchResultLeg(pollResponse, leg))
                .s().b());
    }

    /**
     * Stores mergedLegs as given, without copying. codeshareLegs comes from each merged leg's
     * codeshare segments, wrapped in FlightCodeshareLeg.
     */
    public SBLMergedFlightSearchResult(SBLFlightPollResponse pollResponse, SBLFlightSearchResult result, List<SBLMergedFlightSearchResultLeg> mergedLegs) {
        resultId = result.getResultId();
        isSplit = result.isSplit();
        codeshareLegs = q.a(mergedLegs).i(leg -> new FlightCodeshareLeg(leg.getCodeShares())).s().b();
        legs = mergedLegs;
        // The PFC and baggage-fee flags come from the response, not from the result, so every
        // result merged from one response shares them.
        pfcEnabled = pollResponse.isPfcEnabled();
        bfcEnabled = pollResponse.areBaggageFeesEnabled();
        sharingPath = result.getSharingPath();
        price = result.getPrice();
        totalPrice = result.getTotalPrice();
        isCubaLayover = result.isCubaLayover();
        isEnableSaveForLater = result.isEnableSaveForLater();
        personalizedRanking = result.getPersonalizedRanking();
    }

    @SuppressWarnings("ConstantConditions")
    private SBLMergedFlightSearchResult(Parcel parcel) {
        resultId = parcel.readString();
        isSplit = ParcelUtils.readBoolean(parcel);
        codeshareLegs = parcel.createTypedArrayList(FlightCodeshareLeg.CREATOR);
        legs = parcel.createTypedArrayList(SBLMergedFlightSearchResultLeg.CREATOR);
        pfcEnabled = ParcelUtils.readBoolean(parcel);
        bfcEnabled = ParcelUtils.readBoolean(parcel);
        sharingPath = parcel.readString();
        price = ParcelUtils.readBigDecimal(parcel);
        totalPrice = ParcelUtils.readBigDecimal(parcel);
        isCubaLayover = ParcelUtils.readBoolean(parcel);
        isEnableSaveForLater = ParcelUtils.readBoolean(parcel);
        personalizedRanking = ParcelUtils.readParcelable(parcel, SearchResultPersonalizedRanking.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultId);
        ParcelUtils.writeBoolean(dest, isSplit);
        dest.writeTypedList(codeshareLegs);
        dest.writeTypedList(legs);
        ParcelUtils.writeBoolean(dest, pfcEnabled);
        ParcelUtils.writeBoolean(dest, bfcEnabled);
        dest.writeString(sharingPath);
        ParcelUtils.writeBigDecimal(dest, price);
        ParcelUtils.writeBigDecimal(dest, totalPrice);
        ParcelUtils.writeBoolean(dest, isCubaLayover);
        ParcelUtils.writeBoolean(dest, isEnableSaveForLater);
        ParcelUtils.writeParcelable(dest, personalizedRanking, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getResultId() {
        return this.resultId;
    }

    public boolean isSplit() {
        return this.isSplit;
    }

    public boolean isPfcEnabled() {
        return this.pfcEnabled;
    }

    public boolean isBfcEnabled() {
        return this.bfcEnabled;
    }

    @Override
    public String getSharingPath() {
        return this.sharingPath;
    }

    public List<FlightCodeshareLeg> getCodeshareLegs() {
        return this.codeshareLegs;
    }

    public List<SBLMergedFlightSearchResultLeg> getLegs() {
        return this.legs;
    }

    /**
     * Throws IndexOutOfBoundsException when there are no legs. The same holds for getLastLeg,
     * which with three legs reads index 2.
     */
    public SBLMergedFlightSearchResultLeg getFirstLeg() {
        return legs.get(0);
    }

    public SBLMergedFlightSearchResultLeg getLastLeg() {
        return legs.get(legs.size() - 1);
    }

    /**
     * The LinkedHashSet removes duplicates and keeps the order in which names are first seen. For
     * example, segments flown by A, B, A give the set [A, B], which is passed with " / " to
     * StringUtils.join.
     */
    public String getJoinedAirlineNames() {
        Set<String> airlineNames = new LinkedHashSet<>();
        for (SBLMergedFlightSearchResultLeg leg : legs) {
            for (SBLMergedFlightSearchResultSegment segment : leg.getSegments()) {
                airlineNames.add(segment.getAirlineName());
            }
        }
        return StringUtils.join(" / ", airlineNames);
    }

    /**
     * Gathers the distinct codes in first-seen order. It throws when no leg has any segment. A
     * null code still enters the set, so it counts toward the non-empty check.
     */
    public List<String> getAirlineCodes() {
        Set<String> codes = new LinkedHashSet<>();
        for (SBLMergedFlightSearchResultLeg leg : getLegs()) {
            for (SBLMergedFlightSearchResultSegment segment : leg.getSegments()) {
                codes.add(segment.getAirlineCode());
            }
        }
        if (codes.isEmpty()) {
            throw new IllegalStateException("flights must have at least one airline code");
        }
        return new ArrayList<>(codes);
    }

    /**
     * Equality depends only on resultId, so two merges of the same result at different prices are
     * equal. resultId must not be null for equals and hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SBLMergedFlightSearchResult that = (SBLMergedFlightSearchResult) o;
        return resultId.equals(that.resultId);
    }

    @Override
    public int hashCode() {
        return resultId.hashCode();
    }

    /**
     * Returns the per-person price field, since this class does not implement PricedItem.
     */
    public BigDecimal getPricePerPersonForLogging() {
        return price;
    }

    public Boolean isCubaLayover() { return isCubaLayover; }

    public Boolean isEnableSaveForLater() { return isEnableSaveForLater; }

    @Override
    public SearchResultPersonalizedRanking getPersonalizedRanking() { return personalizedRanking; }
}
