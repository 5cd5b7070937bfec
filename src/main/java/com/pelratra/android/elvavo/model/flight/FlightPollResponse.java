package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.elvavo.model.TravelPolicySummary;
import com.pelratra.android.search.flight.data.model.SortType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Flight search poll response: the trips found so far ("tripset"), the airlines they name, the
 * server's sort orders, the filter data and the fee and banner data of the results screen. Gson
 * reads it from JSON (StreamingPollResponseDeserializer picks it by its "tripset" key) and it is
 * passed around as a Parcelable.
 */
public class FlightPollResponse extends StreamingPollResponse {

    public static final Parcelable.Creator<FlightPollResponse> CREATOR = new Parcelable.Creator<FlightPollResponse>() {
        @Override
        public FlightPollResponse createFromParcel(Parcel source) {
            return new FlightPollResponse(source);
        }

        @Override
        public FlightPollResponse[] newArray(int size) {
            return new FlightPollResponse[size];
        }
    };

    @SerializedName("tripset")
    @Nullable
    private final List<FlightSearchResult> results;
    @SerializedName("airlines")
    @Nullable
    private final Map<String, String> airlineNamesByCode;
    @SerializedName("airlineLogos")
    @Nullable
    private final Map<String, String> airlineLogoPathsByCode;
    @SerializedName("airlineLogosHosts")
    @Nullable
    private final Map<String, String> airlineLogoHostsByCode;
    @SerializedName("sortmap")
    @Nullable
    private final Map<String, List<Integer>> sortMap;
    @SerializedName("filterData")
    @Nullable
    private final FlightFilterData filterData;
    @SerializedName("numguests")
    private final int travelersCount;
    @SerializedName("currencyCode")
    @Nullable
    private final String currencyCode;
    @SerializedName("paymentMethods")
    @Nullable
    private final List<PfcPaymentMethod> paymentMethods;
    @SerializedName("paymentFeesEnabled")
    private final boolean paymentFeesEnabled;
    @SerializedName("baggageFeesEnabled")
    private final boolean baggageFeesEnabled;
    @SerializedName("carryOnFeesEnabled")
    private final boolean carryOnFeesEnabled;
    @SerializedName("containsPrivateFare")
    private final boolean containsPrivateFare;
    @SerializedName("shareURL")
    @Nullable
    private final String sharingPath;
    @SerializedName("savingsInfo")
    @Nullable
    private final List<SavingsInfo> savingsInfo;
    @SerializedName("transportTypeBadges")
    @Nullable
    private final List<TransportTypeBadge> transportTypeBadges;
    @SerializedName("travelPolicySummary")
    @Nullable
    private final TravelPolicySummary travelPolicySummary;

    /** Every field is null, zero or false: no trips, no filter data. */
    private FlightPollResponse() {
        results = null;
        airlineNamesByCode = null;
        airlineLogoPathsByCode = null;
        airlineLogoHostsByCode = null;
        sortMap = null;
        filterData = null;
        travelersCount = 0;
        currencyCode = null;
        paymentMethods = null;
        paymentFeesEnabled = false;
        baggageFeesEnabled = false;
        carryOnFeesEnabled = false;
        containsPrivateFare = false;
        sharingPath = null;
        savingsInfo = null;
        transportTypeBadges = null;
        travelPolicySummary = null;
    }

    /** Reads the fields after the superclass state, in the order writeToParcel writes them. */
    private FlightPollResponse(Parcel in) {
        super(in);
        results = in.createTypedArrayList(FlightSearchResult.CREATOR);
        airlineNamesByCode = ParcelUtils.createStringHashMap(in);
        airlineLogoPathsByCode = ParcelUtils.createStringHashMap(in);
        airlineLogoHostsByCode = ParcelUtils.createStringHashMap(in);
        sortMap = ParcelUtils.createStringListIntegerHashMap(in);
        filterData = ParcelUtils.readParcelable(in, FlightFilterData.CREATOR);
        travelersCount = in.readInt();
        currencyCode = in.readString();
        paymentMethods = in.createTypedArrayList(PfcPaymentMethod.CREATOR);
        paymentFeesEnabled = ParcelUtils.readBoolean(in);
        baggageFeesEnabled = ParcelUtils.readBoolean(in);
        carryOnFeesEnabled = ParcelUtils.readBoolean(in);
        containsPrivateFare = ParcelUtils.readBoolean(in);
        sharingPath = in.readString();
        savingsInfo = in.createTypedArrayList(SavingsInfo.CREATOR);
        transportTypeBadges = in.createTypedArrayList(TransportTypeBadge.CREATOR);
        travelPolicySummary = ParcelUtils.readParcelable(in, TravelPolicySummary.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads; change both together.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(results);
        ParcelUtils.writeStringMap(dest, airlineNamesByCode);
        ParcelUtils.writeStringMap(dest, airlineLogoPathsByCode);
        ParcelUtils.writeStringMap(dest, airlineLogoHostsByCode);
        ParcelUtils.writeStringListIntegerMap(dest, sortMap);
        ParcelUtils.writeParcelable(dest, filterData, flags);
        dest.writeInt(travelersCount);
        dest.writeString(currencyCode);
        dest.writeTypedList(paymentMethods);
        ParcelUtils.writeBoolean(dest, paymentFeesEnabled);
        ParcelUtils.writeBoolean(dest, baggageFeesEnabled);
        ParcelUtils.writeBoolean(dest, carryOnFeesEnabled);
        ParcelUtils.writeBoolean(dest, containsPrivateFare);
        dest.writeString(sharingPath);
        dest.writeTypedList(savingsInfo);
        dest.writeTypedList(transportTypeBadges);
        ParcelUtils.writeParcelable(dest, travelPolicySummary, flags);
    }

    public static FlightPollResponse createEmpty() {
        return new FlightPollResponse();
    }

    /** The trips in the server's order; empty, never null, when the response has none. */
    public List<FlightSearchResult> getRawResults() {
        return results != null ? results : Collections.emptyList();
    }

    @Override
    public int getRawResultsCount() {
        return results != null ? results.size() : 0;
    }

    /**
     * The trips in the order the server gives for the sort. A null sort, or one the sort map
     * lacks, keeps the server's order.
     */
    public List<FlightSearchResult> getSortedResults(@Nullable SortType sort) {
        List<Integer> sortPermutation = sort == null || sortMap == null ? null : sortMap.get(sort.getTripSortMapKey());
        return sortedCopy(results, sortPermutation);
    }

    @Nullable
    @Override
    public FlightFilterData getFilterData() {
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

    public int getTravelersCount() {
        return travelersCount;
    }

    /** The airline's name; the code itself when the response doesn't name it. */
    public String getAirlineName(String airlineCode) {
        String name = airlineNamesByCode != null ? airlineNamesByCode.get(airlineCode) : null;
        return name != null ? name : airlineCode;
    }

    /** The logo host followed by the logo path; null when the response has no logo for the code. */
    @Nullable
    public String getAirlineLogoUrl(String airlineCode) {
        String path = airlineLogoPathsByCode != null ? airlineLogoPathsByCode.get(airlineCode) : null;
        if (path == null) {
            return null;
        }
        String host = airlineLogoHostsByCode != null ? airlineLogoHostsByCode.get(airlineCode) : null;
        return host != null ? host + path : path;
    }

    public List<String> getAirlineLogoUrls(List<String> airlineCodes) {
        List<String> urls = new ArrayList<>(airlineCodes.size());
        for (String airlineCode : airlineCodes) {
            urls.add(getAirlineLogoUrl(airlineCode));
        }
        return urls;
    }

    /** The logos of the airlines that fly the result's segments, each airline once, in flying order. */
    public List<String> getAirlineLogoUrls(FlightSearchResult result) {
        List<String> airlineCodes = new ArrayList<>();
        for (FlightSearchResultLeg leg : result.getLegs()) {
            for (FlightSearchResultLeg.Segment segment : leg.getSegments()) {
                if (!airlineCodes.contains(segment.getAirlineCode())) {
                    airlineCodes.add(segment.getAirlineCode());
                }
            }
        }
        return getAirlineLogoUrls(airlineCodes);
    }

    /** Never null. */
    public List<PfcPaymentMethod> getPfcPaymentMethods() {
        return paymentMethods != null ? paymentMethods : Collections.emptyList();
    }

    public boolean isPfcEnabled() {
        return paymentFeesEnabled;
    }

    public boolean areBaggageFeesEnabled() {
        return baggageFeesEnabled;
    }

    /** Checked bags are the baggage whose fees "baggageFeesEnabled" covers. */
    public boolean areCheckedBagFeesEnabled() {
        return baggageFeesEnabled;
    }

    public boolean areCarryOnFeesEnabled() {
        return carryOnFeesEnabled;
    }

    /** Whether either checked-bag or carry-on fees are shown for this search. */
    public boolean hasBagFeesEnabled() {
        return areCheckedBagFeesEnabled() || areCarryOnFeesEnabled();
    }

    public boolean isContainsPrivateFare() {
        return containsPrivateFare;
    }

    @Nullable
    public List<SavingsInfo> getSavingsInfo() {
        return savingsInfo;
    }

    @Nullable
    public List<TransportTypeBadge> getTransportTypeBadges() {
        return transportTypeBadges;
    }

    @Nullable
    public TravelPolicySummary getTravelPolicySummary() {
        return travelPolicySummary;
    }
}
