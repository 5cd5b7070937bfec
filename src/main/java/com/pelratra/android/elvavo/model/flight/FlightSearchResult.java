/*
 * Models one trip of a flight poll response, filled by Gson from the poll JSON and parceled field
 * by field so it can travel as a Parcelable. Its offers are FlightProvider objects, and
 * getCheapestProvider scans them through getProviders with PriceComparisons to pick one. The
 * getters for providers, legs and transport type replace a missing value with an empty list or
 * FLIGHT, while the other nullable fields come back as they are. writeToParcel and the Parcel
 * constructor must list the fields in the same order, because the Parcel holds no field names.
 */
package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.elvavo.model.CompanyPreference;
import com.pelratra.android.elvavo.model.CompanyRestriction;
import com.pelratra.android.elvavo.model.TravelPolicy;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.search.common.personalizedranking.SearchResultPersonalizedRanking;
import com.pelratra.android.search.flight.data.model.FlightTransportType;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * One trip of a flight poll response ("tripset"): its providers and prices. Gson reads it from
 * the poll JSON; it travels with its poll response as a Parcelable.
 */
public class FlightSearchResult implements Parcelable, com.pelratra.android.elvavo.model.StreamingResult<FlightProvider>, com.pelratra.android.search.flight.data.model.PriceSummary {

    /**
     * The static CREATOR Android needs to rebuild instances; createFromParcel hands off to the
     * private Parcel constructor.
     */
    public static final Parcelable.Creator<FlightSearchResult> CREATOR = new Parcelable.Creator<FlightSearchResult>() {
        @Override
        public FlightSearchResult createFromParcel(Parcel source) {
            return new FlightSearchResult(source);
        }

        @Override
        public FlightSearchResult[] newArray(int size) {
            return new FlightSearchResult[size];
        }
    };

    /**
     * Several JSON keys differ from the field names: "resultid" feeds resultId, "price"
     * pricePerPerson, "totalPrice" priceForAllTravelers, "shareURL" sharingPath and "duration"
     * durationMinutes.
     */
    @SerializedName("resultid")
    private final String resultId;
    @SerializedName("providers")
    @Nullable
    private final List<FlightProvider> providers;
    @SerializedName("split")
    private final boolean split;
    @SerializedName("price")
    @Nullable
    private final BigDecimal pricePerPerson;
    @SerializedName("totalPrice")
    @Nullable
    private final BigDecimal priceForAllTravelers;
    @SerializedName("shareURL")
    @Nullable
    private final String sharingPath;
    @SerializedName("bookingId")
    @Nullable
    private final String bookingId;
    @SerializedName("sponsored")
    private final boolean sponsored;
    /**
     * A primitive int, so a missing "duration" key leaves 0, which looks the same as a real
     * duration of zero.
     */
    @SerializedName("duration")
    private final int durationMinutes;
    @SerializedName("transportType")
    @Nullable
    private final FlightTransportType transportType;

    @SerializedName("legs")
    @Nullable
    private final List<FlightSearchResultLeg> legs;
    @SerializedName("isPriceCheckFastest")
    private final boolean priceCheckFastest;
    @SerializedName("fareFamilyBadge")
    @Nullable
    private final String fareFamilyBadge;
    @SerializedName("enableSaveForLater")
    private final boolean enableSaveForLater;
    @SerializedName("personalizedRanking")
    @Nullable
    private final SearchResultPersonalizedRanking personalizedRanking;
    @SerializedName("approvalDetails")
    @Nullable
    private final TripApprovalDetails approvalDetails;
    @SerializedName("carryOnProhibited")
    private final boolean carryOnProhibited;
    @SerializedName("numCarryOnBags")
    @Nullable
    private final Integer numCarryOnBags;
    @SerializedName("numCheckedBags")
    @Nullable
    private final Integer numCheckedBags;
    @SerializedName("rating")
    private final double rating;
    @SerializedName("sponsoredTrackUrl")
    @Nullable
    private final String sponsoredTrackUrl;
    @SerializedName("travelPolicy")
    @Nullable
    private final TravelPolicy travelPolicy;
    @SerializedName("companyPreference")
    @Nullable
    private final CompanyPreference companyPreference;
    @SerializedName("companyRestriction")
    @Nullable
    private final CompanyRestriction companyRestriction;
    @SerializedName("isOtaFast")
    private final boolean otaFast;
    @SerializedName("addFirstCheckedBagPrice")
    @Nullable
    private final BigDecimal addFirstCheckedBagPrice;
    @SerializedName("addFirstCarryOnPrice")
    @Nullable
    private final BigDecimal addFirstCarryOnPrice;
    @SerializedName("flexibilityLabel")
    @Nullable
    private final String flexibilityLabel;
    /**
     * Boxed so it can be true, false or null when "isStudent" is absent, unlike the primitive
     * flags around it, which fall back to false.
     */
    @SerializedName("isStudent")
    @Nullable
    private final Boolean student;
    @SerializedName("showCovidBadge")
    private final boolean showCovidBadge;
    @SerializedName("isCheapestOptionPrivateRate")
    private final boolean cheapestOptionPrivateRate;
    @SerializedName("isAuGovtDiscount")
    private final boolean auGovtDiscount;

    /**
     * For Gson: assigns each final field its default, which stays in place for any key the JSON
     * leaves out.
     */
    private FlightSearchResult() {
        resultId = null;
        providers = null;
        split = false;
        pricePerPerson = null;
        priceForAllTravelers = null;
        sharingPath = null;
        bookingId = null;
        sponsored = false;
        durationMinutes = 0;
        transportType = null;
        legs = null;
        priceCheckFastest = false;
        fareFamilyBadge = null;
        enableSaveForLater = false;
        personalizedRanking = null;
        approvalDetails = null;
        carryOnProhibited = false;
        numCarryOnBags = null;
        numCheckedBags = null;
        rating = 0;
        sponsoredTrackUrl = null;
        travelPolicy = null;
        companyPreference = null;
        companyRestriction = null;
        otaFast = false;
        addFirstCheckedBagPrice = null;
        addFirstCarryOnPrice = null;
        flexibilityLabel = null;
        student = null;
        showCovidBadge = false;
        cheapestOptionPrivateRate = false;
        auGovtDiscount = false;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    private FlightSearchResult(Parcel in) {
        resultId = in.readString();
        // Uses FlightProvider.CREATOR, which reads each provider's parent fields before its own;
        // the data has to come from the writeTypedList call in writeToParcel.
        providers = in.createTypedArrayList(FlightProvider.CREATOR);
        split = ParcelUtils.readBoolean(in);
        pricePerPerson = ParcelUtils.readBigDecimal(in);
        priceForAllTravelers = ParcelUtils.readBigDecimal(in);
        sharingPath = in.readString();
        bookingId = in.readString();
        sponsored = ParcelUtils.readBoolean(in);
        durationMinutes = in.readInt();
        transportType = ParcelUtils.readEnum(in, FlightTransportType.class);
        legs = in.createTypedArrayList(FlightSearchResultLeg.CREATOR);
        priceCheckFastest = ParcelUtils.readBoolean(in);
        fareFamilyBadge = in.readString();
        enableSaveForLater = ParcelUtils.readBoolean(in);
        // This creator comes from ParcelableCreators rather than from a CREATOR field; it must
        // stay paired with the writeParcelable of personalizedRanking at the same position.
        personalizedRanking = ParcelUtils.readParcelable(in, ParcelableCreators.getSearchResultPersonalizedRankingCreator());
        approvalDetails = ParcelUtils.readParcelable(in, TripApprovalDetails.CREATOR);
        carryOnProhibited = ParcelUtils.readBoolean(in);
        numCarryOnBags = ParcelUtils.readInteger(in);
        numCheckedBags = ParcelUtils.readInteger(in);
        rating = in.readDouble();
        sponsoredTrackUrl = in.readString();
        travelPolicy = ParcelUtils.readParcelable(in, TravelPolicy.CREATOR);
        companyPreference = ParcelUtils.readParcelable(in, CompanyPreference.CREATOR);
        companyRestriction = ParcelUtils.readParcelable(in, CompanyRestriction.CREATOR);
        otaFast = ParcelUtils.readBoolean(in);
        addFirstCheckedBagPrice = ParcelUtils.readBigDecimal(in);
        addFirstCarryOnPrice = ParcelUtils.readBigDecimal(in);
        flexibilityLabel = in.readString();
        // Uses the Boolean-object helpers to match the boxed field, not the boolean helpers used
        // for the primitive flags.
        student = ParcelUtils.readBooleanObject(in);
        showCovidBadge = ParcelUtils.readBoolean(in);
        cheapestOptionPrivateRate = ParcelUtils.readBoolean(in);
        auGovtDiscount = ParcelUtils.readBoolean(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs with the read at the same position in the Parcel constructor; adding,
        // removing or reordering one without the other shifts every later value.
        dest.writeString(resultId);
        dest.writeTypedList(providers);
        ParcelUtils.writeBoolean(dest, split);
        ParcelUtils.writeBigDecimal(dest, pricePerPerson);
        ParcelUtils.writeBigDecimal(dest, priceForAllTravelers);
        dest.writeString(sharingPath);
        dest.writeString(bookingId);
        ParcelUtils.writeBoolean(dest, sponsored);
        dest.writeInt(durationMinutes);
        ParcelUtils.writeEnum(dest, transportType);
        dest.writeTypedList(legs);
        ParcelUtils.writeBoolean(dest, priceCheckFastest);
        dest.writeString(fareFamilyBadge);
        ParcelUtils.writeBoolean(dest, enableSaveForLater);
        ParcelUtils.writeParcelable(dest, personalizedRanking, flags);
        ParcelUtils.writeParcelable(dest, approvalDetails, flags);
        ParcelUtils.writeBoolean(dest, carryOnProhibited);
        ParcelUtils.writeInteger(dest, numCarryOnBags);
        ParcelUtils.writeInteger(dest, numCheckedBags);
        dest.writeDouble(rating);
        dest.writeString(sponsoredTrackUrl);
        ParcelUtils.writeParcelable(dest, travelPolicy, flags);
        ParcelUtils.writeParcelable(dest, companyPreference, flags);
        ParcelUtils.writeParcelable(dest, companyRestriction, flags);
        ParcelUtils.writeBoolean(dest, otaFast);
        ParcelUtils.writeBigDecimal(dest, addFirstCheckedBagPrice);
        ParcelUtils.writeBigDecimal(dest, addFirstCarryOnPrice);
        dest.writeString(flexibilityLabel);
        ParcelUtils.writeBooleanObject(dest, student);
        ParcelUtils.writeBoolean(dest, showCovidBadge);
        ParcelUtils.writeBoolean(dest, cheapestOptionPrivateRate);
        ParcelUtils.writeBoolean(dest, auGovtDiscount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getResultId() {
        return resultId;
    }

    /** Never null: a trip without a "providers" list has none. */
    public List<FlightProvider> getProviders() {
        return providers != null ? providers : Collections.emptyList();
    }

    /**
     * The provider with the cheapest total price; info prices (missing or zero) count as the most
     * expensive, and the first of equal prices wins. Null when the trip has no providers.
     */
    @Nullable
    public FlightProvider getCheapestProvider() {
        FlightProvider cheapest = null;
        for (FlightProvider provider : getProviders()) {
            // A null cheapest means the first provider is taken as-is. After that, a provider
            // replaces it only on a strict < 0, so ties keep the earlier one: totals 120, 95 and
            // 95 return the second provider. With no providers the loop never runs and null is
            // returned.
            if (cheapest == null || PriceComparisons.compareCheapest(provider.getTotalPrice(), cheapest.getTotalPrice()) < 0) {
                cheapest = provider;
            }
        }
        return cheapest;
    }

    /** A hacker fare: the trip is booked as separate tickets. */
    public boolean isSplit() {
        return split;
    }

    @Nullable
    public BigDecimal getPricePerPerson() {
        return pricePerPerson;
    }

    @Nullable
    public BigDecimal getPriceForAllTravelers() {
        return priceForAllTravelers;
    }

    @Nullable
    public String getSharingPath() {
        return sharingPath;
    }

    @Nullable
    public String getBookingId() {
        return bookingId;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    /** A trip whose transport type is missing is a flight. */
    public FlightTransportType getTransportationType() {
        return transportType != null ? transportType : FlightTransportType.FLIGHT;
    }
    /** Never null. */
    public List<FlightSearchResultLeg> getLegs() {
        return legs != null ? legs : Collections.emptyList();
    }

    public boolean isPriceCheckFastest() {
        return priceCheckFastest;
    }

    @Nullable
    public String getFareFamilyBadge() {
        return fareFamilyBadge;
    }

    public boolean isEnableSaveForLater() {
        return enableSaveForLater;
    }

    @Nullable
    public SearchResultPersonalizedRanking getPersonalizedRanking() {
        return personalizedRanking;
    }

    @Nullable
    public TripApprovalDetails getApprovalDetails() {
        return approvalDetails;
    }

    public boolean isCarryOnProhibited() {
        return carryOnProhibited;
    }

    @Nullable
    public Integer getNumCarryOnBags() {
        return numCarryOnBags;
    }

    @Nullable
    public Integer getNumCheckedBags() {
        return numCheckedBags;
    }

    public double getRating() {
        return rating;
    }

    @Nullable
    public String getSponsoredTrackUrl() {
        return sponsoredTrackUrl;
    }

    @Nullable
    public TravelPolicy getTravelPolicy() {
        return travelPolicy;
    }

    @Nullable
    public CompanyPreference getCompanyPreference() {
        return companyPreference;
    }

    @Nullable
    public CompanyRestriction getCompanyRestriction() {
        return companyRestriction;
    }

    public boolean isOtaFast() {
        return otaFast;
    }

    @Nullable
    public BigDecimal getAddFirstCheckedBagPrice() {
        // The unformatted amount from "addFirstCheckedBagPrice", kept as BigDecimal;
        // FlightProvider holds the matching values as ready-formatted strings.
        return addFirstCheckedBagPrice;
    }

    @Nullable
    public BigDecimal getAddFirstCarryOnPrice() {
        return addFirstCarryOnPrice;
    }

    @Nullable
    public String getFlexibilityLabel() {
        return flexibilityLabel;
    }

    @Nullable
    public Boolean isStudent() {
        // May return null; assigning it directly to a boolean unboxes it and throws
        // NullPointerException, so callers must check for null first.
        return student;
    }

    public boolean showCovidBadge() {
        return showCovidBadge;
    }

    public boolean isCheapestOptionPrivateRate() {
        return cheapestOptionPrivateRate;
    }

    public boolean isAuGovtDiscount() {
        return auGovtDiscount;
    }
}
