package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.StreamingDetailsResponse;

import java.util.List;

/**
 * The flight details answer: the bookable providers of one result, their display lists (inherited),
 * the result's fare families, its legs with their flights, the travellers by type and the government
 * approval warning of a trip that needs one.
 */
public class FlightDetailsResponse extends StreamingDetailsResponse<FlightProvider> {

    @SerializedName("providers")
    private final List<FlightProvider> providers;

    @SerializedName("fareFamilies")
    private final List<FareFamily> fareFamilies;

    @SerializedName("legs")
    private final List<FlightDetailLeg> legs;

    @SerializedName("ptc")
    private final FlightResultPTCV8 ptc;

    @SerializedName("resultId")
    private final String resultId;

    @SerializedName("governmentApprovalWarning")
    private final String governmentApprovalWarning;

    @SerializedName("hboProvider")
    private final HBOProvider hboProvider;

    @SerializedName("isCheapestOptionPrivateRate")
    private final boolean cheapestOptionPrivateRate;

    @SuppressWarnings("unused")
    private FlightDetailsResponse() {
        // Only for GSON
        super();
        providers = null;
        fareFamilies = null;
        legs = null;
        ptc = null;
        resultId = null;
        governmentApprovalWarning = null;
        hboProvider = null;
        cheapestOptionPrivateRate = false;
    }

    /**
     * Parent fields come first, then these in the order writeToParcel writes them.
     */
    private FlightDetailsResponse(Parcel in) {
        super(in);
        providers = in.createTypedArrayList(FlightProvider.CREATOR);
        fareFamilies = in.createTypedArrayList(FareFamily.CREATOR);
        legs = in.createTypedArrayList(FlightDetailLeg.CREATOR);
        ptc = ParcelUtils.readParcelable(in, FlightResultPTCV8.CREATOR);
        resultId = in.readString();
        governmentApprovalWarning = in.readString();
        hboProvider = ParcelUtils.readParcelable(in, HBOProvider.CREATOR);
        cheapestOptionPrivateRate = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(providers);
        dest.writeTypedList(fareFamilies);
        dest.writeTypedList(legs);
        ParcelUtils.writeParcelable(dest, ptc, flags);
        dest.writeString(resultId);
        dest.writeString(governmentApprovalWarning);
        ParcelUtils.writeParcelable(dest, hboProvider, flags);
        dest.writeInt(cheapestOptionPrivateRate ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlightDetailsResponse> CREATOR = new Creator<FlightDetailsResponse>() {
        @Override
        public FlightDetailsResponse createFromParcel(Parcel in) {
            return new FlightDetailsResponse(in);
        }

        @Override
        public FlightDetailsResponse[] newArray(int size) {
            return new FlightDetailsResponse[size];
        }
    };

    /** Whether the cheapest booking option is a private (signed-in) rate, as the result row says it. */
    public boolean isCheapestOptionPrivateRate() {
        return cheapestOptionPrivateRate;
    }

    @Override
    public List<FlightProvider> getProviders() {
        return providers;
    }

    public List<FareFamily> getFareFamilies() {
        return fareFamilies;
    }

    /**
     * True when the answer gives the result's fare families (a null or empty list gives false).
     */
    public boolean hasBrandedFares() {
        return fareFamilies != null && !fareFamilies.isEmpty();
    }

    public List<FlightDetailLeg> getLegs() {
        return legs;
    }

    /**
     * The travellers by type; null when the answer gives none.
     */
    public FlightResultPTCV8 getPtc() {
        return ptc;
    }

    public String getResultId() {
        return resultId;
    }

    /**
     * The sponsored booking offer shown above the providers; null when the answer gives none.
     */
    public HBOProvider getHboProvider() {
        return hboProvider;
    }

    /**
     * True when at least one provider sells the trip in a basic economy fare.
     */
    public boolean hasBasicEconomy() {
        if (providers != null) {
            for (FlightProvider provider : providers) {
                if (isBasicEconomy(provider)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when there are providers and every one of them sells the trip in a basic economy fare.
     */
    public boolean isBasicEconomyOnly() {
        if (providers == null || providers.isEmpty()) {
            return false;
        }
        for (FlightProvider provider : providers) {
            if (!isBasicEconomy(provider)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isBasicEconomy(FlightProvider provider) {
        return provider != null && provider.getFareFamily() != null && provider.getFareFamily().isBasicEconomy();
    }

    /**
     * True when a successful answer has exactly one provider and that provider is split (a hacker fare).
     */
    public boolean isHackerFaresOnly() {
        return isSuccessful() && providers != null && providers.size() == 1
                && providers.get(0) != null && providers.get(0).isSplit();
    }

    public boolean requiresGovernmentApproval() {
        return governmentApprovalWarning != null;
    }

    public String getGovernmentApprovalWarning() {
        return governmentApprovalWarning;
    }
}
