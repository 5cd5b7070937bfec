package com.pelratra.android.elvavo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The details answer of a streamed search result (a flight, a stay, a car): its providers, which
 * of them is primary, their logos and display rows, the failure if any, and the business-trip
 * approval. Subclasses hold the providers.
 */
public abstract class StreamingDetailsResponse<P extends StreamingProvider> implements Parcelable {

    @SerializedName("failed")
    private final boolean failed;
    @SerializedName("errorDetails")
    private final ErrorDetails errorDetails;
    @SerializedName("preferredList")
    private final List<Integer> preferredProviderIndices;
    @SerializedName("primaryProviderIndex")
    private final int primaryProviderIndex;
    @SerializedName("isCheapestPrivate")
    private final boolean cheapestPrivate;
    @SerializedName("providerLogos")
    private final Map<String, ProviderLogo> providerLogos;
    @SerializedName("approvalDetails")
    private TripApprovalDetails approvalDetails;
    @SerializedName("providerDisplays")
    private final List<List<ProviderDisplayDataItem>> providerDisplays;

    /**
     * For Gson, which sets the fields from the JSON afterwards.
     */
    protected StreamingDetailsResponse() {
        this(false, null, null, 0, false, null, null, null);
    }

    protected StreamingDetailsResponse(boolean failed, ErrorDetails errorDetails, Collection<Integer> preferredProviderIndices,
                                       int primaryProviderIndex, boolean cheapestPrivate, Map<String, ProviderLogo> providerLogos,
                                       TripApprovalDetails approvalDetails, List<List<ProviderDisplayDataItem>> providerDisplays) {
        this.failed = failed;
        this.errorDetails = errorDetails;
        this.preferredProviderIndices = preferredProviderIndices == null ? null : new ArrayList<>(preferredProviderIndices);
        this.primaryProviderIndex = primaryProviderIndex;
        this.cheapestPrivate = cheapestPrivate;
        this.providerLogos = providerLogos;
        this.approvalDetails = approvalDetails;
        this.providerDisplays = providerDisplays;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected StreamingDetailsResponse(Parcel in) {
        failed = ParcelUtils.readBoolean(in);
        errorDetails = ParcelUtils.readBoolean(in) ? new ErrorDetails(in.readString(), in.readString(), in.readString()) : null;
        preferredProviderIndices = ParcelUtils.createIntegerArrayList(in);
        primaryProviderIndex = in.readInt();
        cheapestPrivate = ParcelUtils.readBoolean(in);
        providerLogos = ParcelUtils.createTypedStringHashMap(in, ProviderLogo.CREATOR);
        if (ParcelUtils.readBoolean(in)) {
            String message = in.readString();
            approvalDetails = new TripApprovalDetails(message, ParcelUtils.readEnum(in, TripApprovalDetails.ApprovalState.class));
        }
        providerDisplays = ParcelUtils.createTypedListArrayList(in, ProviderDisplayDataItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(dest, failed);
        ParcelUtils.writeBoolean(dest, errorDetails != null);
        if (errorDetails != null) {
            dest.writeString(errorDetails.getId());
            dest.writeString(errorDetails.getCode());
            dest.writeString(errorDetails.getMessage());
        }
        ParcelUtils.writeIntegerList(dest, preferredProviderIndices);
        dest.writeInt(primaryProviderIndex);
        ParcelUtils.writeBoolean(dest, cheapestPrivate);
        ParcelUtils.writeTypedStringMap(dest, providerLogos, flags);
        ParcelUtils.writeBoolean(dest, approvalDetails != null);
        if (approvalDetails != null) {
            dest.writeString(approvalDetails.getApprovalMessage());
            ParcelUtils.writeEnum(dest, approvalDetails.getApprovalState());
        }
        ParcelUtils.writeTypedListList(dest, providerDisplays);
    }

    public abstract List<P> getProviders();

    public boolean isSuccessful() {
        return !failed;
    }

    public ErrorDetails getErrorDetails() {
        return errorDetails;
    }

    public List<Integer> getPreferredList() {
        return preferredProviderIndices == null ? Collections.emptyList() : preferredProviderIndices;
    }

    public int getPrimaryProviderIndex() {
        return primaryProviderIndex;
    }

    /**
     * The provider at the primary index, or null when the list is missing or the index is out of
     * range.
     */
    public P getPrimaryProvider() {
        List<P> providers = getProviders();
        if (providers == null || primaryProviderIndex < 0 || primaryProviderIndex >= providers.size()) {
            return null;
        }
        return providers.get(primaryProviderIndex);
    }

    public boolean isCheapestPrivate() {
        return cheapestPrivate;
    }

    public Map<String, ProviderLogo> getProviderLogos() {
        return providerLogos;
    }

    public List<List<ProviderDisplayDataItem>> getProviderDisplays() {
        return providerDisplays;
    }

    public TripApprovalDetails getApprovalDetails() {
        return approvalDetails;
    }

    public void setApprovalDetails(TripApprovalDetails approvalDetails) {
        this.approvalDetails = approvalDetails;
    }
}
