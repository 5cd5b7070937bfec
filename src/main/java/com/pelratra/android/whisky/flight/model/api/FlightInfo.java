/*
 * Models one priced flight option read from JSON by Gson: a price difference, per-segment cabin
 * classes, totals in the user's currency, a baggage warning and a seat-map flag. Deeper pricing
 * lives in a nested FlightPriceInfo. Several getters forward straight to that nested object, and
 * hasFareRules scans its fare groups, first the top-level ones and then those of each leg.
 * Parceling writes and reads the seven fields in one fixed order.
 */
package com.pelratra.android.whisky.flight.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.whisky.common.model.api.WhiskyPrice;
import com.pelratra.android.whisky.flight.model.CabinClass;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class FlightInfo implements Parcelable {

    public static final Creator<FlightInfo> CREATOR = new Creator<FlightInfo>() {
        @Override
        public FlightInfo createFromParcel(Parcel parcel) {
            return new FlightInfo(parcel);
        }

        @Override
        public FlightInfo[] newArray(int size) {
            return new FlightInfo[size];
        }
    };

    @SerializedName("priceDiff")
    private final BigDecimal priceDifference;
    @SerializedName("priceInfo")
    private final FlightPriceInfo priceInfo;
    @SerializedName("segmentCabin")
    private final Map<Integer, CabinClass> segmentCabin;
    @SerializedName("totalPriceInUserCurrency")
    private final WhiskyPrice totalPriceInUserCurrency;
    @SerializedName("avgTotalPerPersonInUserCurrency")
    private final WhiskyPrice avgTotalPerPersonInUserCurrency;
    @SerializedName("baggageWarning")
    private final String baggageWarning;
    @SerializedName("isSeatMapAvailable")
    private final boolean isSeatMapAvailable;

    /**
     * Gson instantiates through this constructor and then overwrites the final fields
     * reflectively. Keys absent from the JSON keep these defaults of null or false.
     */
    private FlightInfo() {
        priceDifference = null;
        priceInfo = null;
        segmentCabin = null;
        totalPriceInUserCurrency = null;
        avgTotalPerPersonInUserCurrency = null;
        baggageWarning = null;
        isSeatMapAvailable = false;
    }

    /**
     * Read order must match writeToParcel exactly. totalPriceInUserCurrency and
     * avgTotalPerPersonInUserCurrency are both WhiskyPrice, so swapping their reads would not fail
     * but would exchange the two amounts.
     */
    private FlightInfo(Parcel parcel) {
        priceDifference = ParcelUtils.readBigDecimal(parcel);
        priceInfo = parcel.readParcelable(FlightPriceInfo.class.getClassLoader());
        // Passes CabinClass.class so the helper can rebuild the map's enum values. Keep this call
        // paired with writeIntegerEnumMap in writeToParcel.
        segmentCabin = ParcelUtils.createIntegerEnumMap(parcel, CabinClass.class);
        totalPriceInUserCurrency = parcel.readParcelable(WhiskyPrice.class.getClassLoader());
        avgTotalPerPersonInUserCurrency = parcel.readParcelable(WhiskyPrice.class.getClassLoader());
        baggageWarning = parcel.readString();
        isSeatMapAvailable = ParcelUtils.readBoolean(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeBigDecimal(parcel, priceDifference);
        parcel.writeParcelable(priceInfo, flags);
        ParcelUtils.writeIntegerEnumMap(parcel, segmentCabin);
        parcel.writeParcelable(totalPriceInUserCurrency, flags);
        parcel.writeParcelable(avgTotalPerPersonInUserCurrency, flags);
        parcel.writeString(baggageWarning);
        ParcelUtils.writeBoolean(parcel, isSeatMapAvailable);
    }

    public BigDecimal getPriceDifference() {
        return priceDifference;
    }

    public FlightPriceInfo getPriceInfo() {
        return priceInfo;
    }

    public Map<Integer, CabinClass> getSegmentCabin() {
        return segmentCabin;
    }

    public WhiskyPrice getTotalPriceInUserCurrency() {
        return totalPriceInUserCurrency;
    }

    public WhiskyPrice getAvgTotalPerPersonInUserCurrency() {
        return avgTotalPerPersonInUserCurrency;
    }

    public String getBaggageWarning() {
        return baggageWarning;
    }

    /**
     * This getter and the policy and terms getters after it forward to priceInfo without a null
     * check. Each of them throws NullPointerException when the JSON had no "priceInfo" object.
     */
    public WhiskyPrice getBookingPrice() {
        return priceInfo.getBookingPrice();
    }

    public WhiskyPrice getFarePrice() {
        return priceInfo.getFarePrice();
    }

    public String getCancellationPolicy() {
        return priceInfo.getCancellationPolicy();
    }

    public String getBaggagePolicy() {
        return priceInfo.getBaggagePolicy();
    }

    public String getChangePolicy() {
        return priceInfo.getChangePolicy();
    }

    public List<String> getHighPriorityTermsAndConditions() {
        return priceInfo.getHighPriorityTermsAndConditions();
    }

    public List<String> getLowPriorityTermsAndConditions() {
        return priceInfo.getLowPriorityTermsAndConditions();
    }

    /**
     * Returns true as soon as any fare group has a non-null, non-empty rule list, checking
     * priceInfo's top-level fareGroups before the groups of each leg fare. For example, with
     * fareGroups empty and legFares holding one leg whose single group has rules ["A"], the first
     * loop finds nothing and the second returns true. When every list is null or empty, the result
     * is false.
     */
    public boolean hasFareRules() {
        List<FareGroup> fareGroups = priceInfo.getFareGroups();
        Map<String, LegFare> legFares = priceInfo.getLegFares();

        if (fareGroups != null && !fareGroups.isEmpty()) {
            for (FareGroup group : fareGroups) {
                if (group.getFareRules() != null && !group.getFareRules().isEmpty()) {
                    return true;
                }
            }
        }

        if (legFares != null) {
            for (Map.Entry<String, LegFare> entry : legFares.entrySet()) {
                // Each LegFare value must be non-null and must return a non-null group list, since
                // both are dereferenced directly here.
                for (FareGroup group : entry.getValue().getFareGroups()) {
                    if (group.getFareRules() != null && !group.getFareRules().isEmpty()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isSeatMapAvailable() {
        return isSeatMapAvailable;
    }
}
