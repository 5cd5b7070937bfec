/*
 * Base for request bodies that name one search result and its order. Gson serializes it under the
 * annotated keys, and it can also pass through Android Parcels. Subclasses fill it either from a
 * WhiskyArguments object or from a Parcel. They must read and write their own parcel fields after
 * these six, because the base reads them in exactly the order writeToParcel writes them.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.whisky.common.model.WhiskyArguments;

public abstract class BaseWhiskyFetchRequest implements Parcelable {

    @SerializedName("searchId")
    private final String searchId;

    @SerializedName("resultId")
    private final String resultId;

    @SerializedName("providerCode")
    private final String providerCode;

    @SerializedName("isProviderBranded")
    private final boolean isProviderBranded;

    @SerializedName("orderId")
    private final String orderId;

    @SerializedName("subId")
    private final String subId;

    /**
     * Copies the identifiers straight from the arguments without checking any of them, so nulls
     * pass through as nulls.
     */
    protected BaseWhiskyFetchRequest(WhiskyArguments args) {
        searchId = args.getSearchId();
        resultId = args.getResultId();
        providerCode = args.getProviderCode();
        orderId = args.getOrderId();
        subId = args.getSubId();
        isProviderBranded = args.isBrandedProvider();
    }

    /**
     * Reads in the same sequence writeToParcel uses; the boolean sits fourth, between providerCode
     * and orderId, so reordering either side shifts every later field.
     */
    protected BaseWhiskyFetchRequest(Parcel source) {
        searchId = source.readString();
        resultId = source.readString();
        providerCode = source.readString();
        isProviderBranded = ParcelUtils.readBoolean(source);
        orderId = source.readString();
        subId = source.readString();
    }

    public String getSearchId() {
        return searchId;
    }

    public String getResultId() {
        return resultId;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSubId() {
        return subId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchId);
        dest.writeString(resultId);
        dest.writeString(providerCode);
        ParcelUtils.writeBoolean(dest, isProviderBranded);
        dest.writeString(orderId);
        dest.writeString(subId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
