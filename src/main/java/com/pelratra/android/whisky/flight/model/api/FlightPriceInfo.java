/*
 * Holds the pricing and checkout terms of a flight booking as delivered in JSON, including prices,
 * fees, card fees, policies, terms, fare groups and per-leg fares. Gson fills the final fields
 * through the no-arg constructor and maps several JSON keys to differently named fields. The
 * parcel constructor and writeToParcel share one field order that differs from declaration order,
 * so that pair, not the field list, defines the parcel layout. The getters return the stored lists
 * and maps themselves.
 */
package com.pelratra.android.whisky.flight.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.whisky.common.model.api.WhiskyPrice;

import java.util.List;
import java.util.Map;

public class FlightPriceInfo implements Parcelable {

    public static final Creator<FlightPriceInfo> CREATOR = new Creator<FlightPriceInfo>() {
        @Override
        public FlightPriceInfo createFromParcel(Parcel parcel) {
            return new FlightPriceInfo(parcel);
        }

        @Override
        public FlightPriceInfo[] newArray(int size) {
            return new FlightPriceInfo[size];
        }
    };

    /**
     * JSON "price" lands here and is exposed as getBookingPrice, while "farePrice" below holds a
     * separate amount.
     */
    @SerializedName("price")
    private final WhiskyPrice bookingPrice;
    @SerializedName("farePrice")
    private final WhiskyPrice farePrice;
    @SerializedName("avgPerPersonPrice")
    private final WhiskyPrice avgPerPersonPrice;
    @SerializedName("requiresPassportInfo")
    private final boolean requiresPassportInfo;
    @SerializedName("requiresIdNumber")
    private final boolean requiresIdNumber;
    /**
     * Mapped from "totalNumTravelers" and stays 0 when that key is missing.
     */
    @SerializedName("totalNumTravelers")
    private final int numberOfTravelers;
    @SerializedName("otherBookingTaxes")
    private final WhiskyPrice otherBookingTaxes;
    @SerializedName("serviceTotalFee")
    private final WhiskyPrice serviceFee;
    @SerializedName("serviceFeeLabel")
    private final String serviceFeeLabel;
    @SerializedName("supportedCreditCards")
    private final List<String> supportedCreditCards;
    /**
     * Keys are the strings sent under "creditCardsFees". The user-currency map further down comes
     * from the separate key "creditCardsFeesInUserCurrency".
     */
    @SerializedName("creditCardsFees")
    private final Map<String, WhiskyPrice> paymentFees;
    @SerializedName("cancellationPolicy")
    private final String cancellationPolicy;
    @SerializedName("changePolicy")
    private final String changePolicy;
    @SerializedName("baggagePolicy")
    private final String baggagePolicy;
    @SerializedName("highPriorityTAndCs")
    private final List<String> highPriorityTermsAndConditions;
    @SerializedName("fareGroups")
    private final List<FareGroup> fareGroups;
    @SerializedName("legFares")
    private final Map<String, LegFare> legFares;
    @SerializedName("lowPriorityTAndCs")
    private final List<String> lowPriorityTermsAndConditions;
    @SerializedName("creditCardsFeesInUserCurrency")
    private final Map<String, WhiskyPrice> paymentFeesInUserCurrency;
    @SerializedName("totalSeatsCost")
    private final WhiskyPrice totalSeatsCost;
    @SerializedName("combinedTotalPrice")
    private final WhiskyPrice combinedTotalPrice;
    /**
     * Mapped from "combinedTotalPriceWithInsuranceAndSeatCosts", so the field name does not match
     * its JSON key.
     */
    @SerializedName("combinedTotalPriceWithInsuranceAndSeatCosts")
    private final WhiskyPrice combinedTotalPriceWithLineItems;
    @SerializedName("refundableFees")
    private final WhiskyPrice refundableFees;

    /**
     * Gson starts from these defaults and then sets the final fields reflectively. Any key missing
     * from the JSON leaves its field null, false or 0.
     */
    private FlightPriceInfo() {
        bookingPrice = null;
        farePrice = null;
        avgPerPersonPrice = null;
        requiresPassportInfo = false;
        requiresIdNumber = false;
        numberOfTravelers = 0;
        otherBookingTaxes = null;
        serviceFee = null;
        serviceFeeLabel = null;
        supportedCreditCards = null;
        paymentFees = null;
        cancellationPolicy = null;
        changePolicy = null;
        baggagePolicy = null;
        highPriorityTermsAndConditions = null;
        fareGroups = null;
        legFares = null;
        lowPriorityTermsAndConditions = null;
        paymentFeesInUserCurrency = null;
        totalSeatsCost = null;
        combinedTotalPrice = null;
        combinedTotalPriceWithLineItems = null;
        refundableFees = null;
    }

    /**
     * Reads in writeToParcel's order, not declaration order: paymentFees,
     * paymentFeesInUserCurrency and legFares come after lowPriorityTermsAndConditions. Many
     * neighbouring fields share a type, so a misordered line usually fails silently. For example,
     * swapping the cancellationPolicy and changePolicy reads would exchange the two texts.
     */
    private FlightPriceInfo(Parcel parcel) {
        // WhiskyPrice values are read with WhiskyPrice.CREATOR through ParcelUtils rather than
        // parcel.readParcelable. They must therefore be written with the matching
        // ParcelUtils.writeParcelable.
        bookingPrice = ParcelUtils.readParcelable(parcel, WhiskyPrice.CREATOR);
        farePrice = ParcelUtils.readParcelable(parcel, WhiskyPrice.CREATOR);
        avgPerPersonPrice = ParcelUtils.readParcelable(parcel, WhiskyPrice.CREATOR);
        requiresPassportInfo = ParcelUtils.readBoolean(parcel);
        requiresIdNumber = ParcelUtils.readBoolean(parcel);
        numberOfTravelers = parcel.readInt();
        otherBookingTaxes = ParcelUtils.readParcelable(parcel, WhiskyPrice.CREATOR);
        serviceFee = ParcelUtils.readParcelable(parcel, WhiskyPrice.CREATOR);
        serviceFeeLabel = parcel.readString();
        supportedCreditCards = parcel.createStringArrayList();
        cancellationPolicy = parcel.readString();
        changePolicy = parcel.readString();
        baggagePolicy = parcel.readString();
        highPriorityTermsAndConditions = parcel.createStringArrayList();
        // createTypedArrayList builds each element with FareGroup.CREATOR. Because the list stores
        // no class names, it must be written with writeTypedList.
        fareGroups = parcel.createTypedArrayList(FareGroup.CREATOR);
        lowPriorityTermsAndConditions = parcel.createStringArrayList();
        paymentFees = ParcelUtils.createTypedStringHashMap(parcel, WhiskyPrice.CREATOR);
        paymentFeesInUserCurrency = ParcelUtils.createTypedStringHashMap(parcel, WhiskyPrice.CREATOR);
        // Rebuilds the per-leg fare map with LegFare.CREATOR and is paired with
        // writeTypedStringMap in writeToParcel.
        legFares = ParcelUtils.createTypedStringHashMap(parcel, LegFare.CREATOR);
        totalSeatsCost = ParcelUtils.readParcelable(parcel, WhiskyPrice.CREATOR);
        combinedTotalPrice = ParcelUtils.readParcelable(parcel, WhiskyPrice.CREATOR);
        combinedTotalPriceWithLineItems = ParcelUtils.readParcelable(parcel, WhiskyPrice.CREATOR);
        refundableFees = ParcelUtils.readParcelable(parcel, WhiskyPrice.CREATOR);
    }

    public WhiskyPrice getBookingPrice() {
        return bookingPrice;
    }

    public WhiskyPrice getFarePrice() {
        return farePrice;
    }

    public WhiskyPrice getAvgPerPersonPrice() {
        return avgPerPersonPrice;
    }

    /**
     * False both when the server sent false and when the "requiresPassportInfo" key was missing.
     */
    public boolean requiresPassportInfo() {
        return requiresPassportInfo;
    }

    public boolean requiresIdNumber() {
        return requiresIdNumber;
    }

    public int getNumberOfTravelers() {
        return numberOfTravelers;
    }

    public WhiskyPrice getOtherBookingTaxes() {
        return otherBookingTaxes;
    }

    public WhiskyPrice getServiceFee() {
        return serviceFee;
    }

    public String getServiceFeeLabel() {
        return serviceFeeLabel;
    }

    public List<String> getSupportedCreditCards() {
        return supportedCreditCards;
    }

    public Map<String, WhiskyPrice> getPaymentFees() {
        return paymentFees;
    }

    public Map<String, WhiskyPrice> getPaymentFeesInUserCurrency() {
        return paymentFeesInUserCurrency;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public String getChangePolicy() {
        return changePolicy;
    }

    public String getBaggagePolicy() {
        return baggagePolicy;
    }

    public List<String> getHighPriorityTermsAndConditions() {
        return highPriorityTermsAndConditions;
    }

    /**
     * FlightInfo.hasFareRules scans this list before it looks at the leg fares.
     */
    public List<FareGroup> getFareGroups() {
        return fareGroups;
    }

    /**
     * Returns the stored map, which FlightInfo.hasFareRules iterates leg by leg looking for fare
     * rules.
     */
    public Map<String, LegFare> getLegFares() {
        return legFares;
    }

    public List<String> getLowPriorityTermsAndConditions() {
        return lowPriorityTermsAndConditions;
    }

    public WhiskyPrice getTotalSeatsCost() {
        return totalSeatsCost;
    }

    public WhiskyPrice getCombinedTotalPrice() {
        return combinedTotalPrice;
    }

    public WhiskyPrice getCombinedTotalPriceWithLineItems() {
        return combinedTotalPriceWithLineItems;
    }

    public WhiskyPrice getRefundableFees() {
        return refundableFees;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeParcelable(parcel, bookingPrice, flags);
        ParcelUtils.writeParcelable(parcel, farePrice, flags);
        ParcelUtils.writeParcelable(parcel, avgPerPersonPrice, flags);
        ParcelUtils.writeBoolean(parcel, requiresPassportInfo);
        ParcelUtils.writeBoolean(parcel, requiresIdNumber);
        parcel.writeInt(numberOfTravelers);
        ParcelUtils.writeParcelable(parcel, otherBookingTaxes, flags);
        ParcelUtils.writeParcelable(parcel, serviceFee, flags);
        parcel.writeString(serviceFeeLabel);
        parcel.writeStringList(supportedCreditCards);
        parcel.writeString(cancellationPolicy);
        parcel.writeString(changePolicy);
        parcel.writeString(baggagePolicy);
        parcel.writeStringList(highPriorityTermsAndConditions);
        // A null fareGroups is written so that createTypedArrayList returns null, which keeps an
        // absent list distinct from an empty one.
        parcel.writeTypedList(fareGroups);
        parcel.writeStringList(lowPriorityTermsAndConditions);
        ParcelUtils.writeTypedStringMap(parcel, paymentFees, flags);
        ParcelUtils.writeTypedStringMap(parcel, paymentFeesInUserCurrency, flags);
        ParcelUtils.writeTypedStringMap(parcel, legFares, flags);
        ParcelUtils.writeParcelable(parcel, totalSeatsCost, flags);
        ParcelUtils.writeParcelable(parcel, combinedTotalPrice, flags);
        ParcelUtils.writeParcelable(parcel, combinedTotalPriceWithLineItems, flags);
        ParcelUtils.writeParcelable(parcel, refundableFees, flags);
    }
}
