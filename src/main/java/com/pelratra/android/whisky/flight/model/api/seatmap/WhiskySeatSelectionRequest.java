/*
 * Holds the search, result, provider, sub, order and click identifiers and the traveler list that
 * make up a seat-selection request body. Instances come only from SeatSelectionRequestBuilder. Its
 * constructor reads the search, result, provider and sub ids from WhiskyArguments and takes the
 * order id, click id and travelers directly, then build() copies them into the final fields. Gson
 * writes those fields under their annotated keys. The Parcelable pair stores them starting with
 * the order id, independent of the declaration order.
 */
package com.pelratra.android.whisky.flight.model.api.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.whisky.common.model.WhiskyArguments;
import com.pelratra.android.whisky.common.model.api.WhiskyTraveler;

import java.util.List;

public class WhiskySeatSelectionRequest implements Parcelable {

    /**
     * Private and reached only by reflection, as Gson does when it constructs instances.
     */
    @SuppressWarnings("unused")
    private WhiskySeatSelectionRequest() {
        this.searchId = null;
        this.resultId = null;
        this.providerCode = null;
        this.subId = null;
        this.orderId = null;
        this.clickId = null;
        this.travelers = null;
    }

    /**
     * Values come straight from the builder with no checks, so null ids or travelers pass through
     * unchanged.
     */
    private WhiskySeatSelectionRequest(SeatSelectionRequestBuilder builder) {
        searchId = builder.searchId;
        resultId = builder.resultId;
        providerCode = builder.providerCode;
        subId = builder.subId;
        orderId = builder.orderId;
        clickId = builder.clickId;
        travelers = builder.travelers;
    }

    @SerializedName("searchId")
    private final String searchId;

    @SerializedName("resultId")
    private final String resultId;

    @SerializedName("providerCode")
    private final String providerCode;

    @SerializedName("subId")
    private final String subId;

    @SerializedName("orderId")
    private final String orderId;

    @SerializedName("clickId")
    private final String clickId;

    @SerializedName("travelers")
    private final List<WhiskyTraveler> travelers;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel layout matches WhiskySeatMapRequest's exactly: order id, search, result, sub and
     * click ids, provider code, travelers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.searchId);
        dest.writeString(this.resultId);
        dest.writeString(this.subId);
        dest.writeString(this.clickId);
        dest.writeString(this.providerCode);
        dest.writeTypedList(this.travelers);
    }

    /**
     * Reads mirror writeToParcel. A null travelers list, written as -1, comes back as null from
     * createTypedArrayList.
     */
    private WhiskySeatSelectionRequest(Parcel in) {
        this.orderId = in.readString();
        this.searchId = in.readString();
        this.resultId = in.readString();
        this.subId = in.readString();
        this.clickId = in.readString();
        this.providerCode = in.readString();
        this.travelers = in.createTypedArrayList(WhiskyTraveler.CREATOR);
    }

    public static final Creator<WhiskySeatSelectionRequest> CREATOR = new Creator<WhiskySeatSelectionRequest>() {
        @Override
        public WhiskySeatSelectionRequest createFromParcel(Parcel source) {
            return new WhiskySeatSelectionRequest(source);
        }

        @Override
        public WhiskySeatSelectionRequest[] newArray(int size) {
            return new WhiskySeatSelectionRequest[size];
        }
    };

    public static final class SeatSelectionRequestBuilder {

        private String searchId;
        private String resultId;
        private String providerCode;
        private String subId;
        private String orderId;
        private String clickId;
        private List<WhiskyTraveler> travelers;

        /**
         * The traveler list is kept by reference. args is dereferenced four times, so a null args
         * throws NullPointerException here.
         */
        public SeatSelectionRequestBuilder(List<WhiskyTraveler> travelerList, WhiskyArguments args, String orderId, String clickId) {
            this.searchId = args.getSearchId();
            this.resultId = args.getResultId();
            this.providerCode = args.getProviderCode();
            this.subId = args.getSubId();
            this.orderId = orderId;
            this.clickId = clickId;
            this.travelers = travelerList;
        }

        /**
         * Can be called repeatedly, and each call returns a separate request holding the same
         * field references.
         */
        public WhiskySeatSelectionRequest build() {
            return new WhiskySeatSelectionRequest(this);
        }
    }
}
