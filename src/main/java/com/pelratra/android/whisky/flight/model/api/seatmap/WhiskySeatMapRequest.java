/*
 * Assembles a request body made of search, result, sub, click, order and provider identifiers plus
 * a traveler list. Callers go through SeatMapRequestBuilder. Its constructor pulls four ids from
 * WhiskyArguments and takes the order id, click id and travelers directly, then build() copies
 * them into this immutable object. Gson serializes the fields under their annotated keys. The
 * Parcelable pair stores them with the order id first, an order that the Parcel constructor must
 * mirror.
 */
package com.pelratra.android.whisky.flight.model.api.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.whisky.common.model.WhiskyArguments;
import com.pelratra.android.whisky.common.model.api.WhiskyTraveler;

import java.util.List;

public class WhiskySeatMapRequest implements Parcelable {

    /**
     * Private, so only reflection, as Gson uses, reaches it.
     */
    @SuppressWarnings("unused")
    private WhiskySeatMapRequest() {
        this.searchId = null;
        this.resultId = null;
        this.subId = null;
        this.clickId = null;
        this.orderId = null;
        this.providerCode = null;
        this.travelers = null;
    }

    /**
     * Copies every builder field by reference, so the travelers list is shared with the caller
     * that passed it to the builder, not copied.
     */
    private WhiskySeatMapRequest(SeatMapRequestBuilder builder) {
        searchId = builder.searchId;
        resultId = builder.resultId;
        subId = builder.subId;
        clickId = builder.clickId;
        orderId = builder.orderId;
        providerCode = builder.providerCode;
        travelers = builder.travelers;
    }

    @SerializedName("searchId")
    private final String searchId;

    @SerializedName("resultId")
    private final String resultId;

    @SerializedName("subId")
    private final String subId;

    @SerializedName("clickId")
    private final String clickId;

    @SerializedName("orderId")
    private final String orderId;

    @SerializedName("providerCode")
    private final String providerCode;

    @SerializedName("travelers")
    private final List<WhiskyTraveler> travelers;

    @Override
    public int describeContents() {
        return 0;
    }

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
     * Must read the seven values in writeToParcel's order: order id, then search, result, sub and
     * click ids, then provider code, then travelers.
     */
    private WhiskySeatMapRequest(Parcel in) {
        this.orderId = in.readString();
        this.searchId = in.readString();
        this.resultId = in.readString();
        this.subId = in.readString();
        this.clickId = in.readString();
        this.providerCode = in.readString();
        this.travelers = in.createTypedArrayList(WhiskyTraveler.CREATOR);
    }

    public static final Creator<WhiskySeatMapRequest> CREATOR = new Creator<WhiskySeatMapRequest>() {
        @Override
        public WhiskySeatMapRequest createFromParcel(Parcel source) {
            return new WhiskySeatMapRequest(source);
        }

        @Override
        public WhiskySeatMapRequest[] newArray(int size) {
            return new WhiskySeatMapRequest[size];
        }
    };

    public static final class SeatMapRequestBuilder {

        private String searchId;
        private String resultId;
        private String subId;
        private String clickId;

        private String providerCode;
        private String orderId;
        private List<WhiskyTraveler> travelers;

        /**
         * args must be non-null, since four getters are called on it. orderId, clickId and
         * travelers are stored as given, including null.
         */
        public SeatMapRequestBuilder(List<WhiskyTraveler> travelers, WhiskyArguments args, String orderId, String clickId) {
            this.searchId = args.getSearchId();
            this.resultId = args.getResultId();
            this.subId = args.getSubId();
            this.clickId = clickId;
            this.providerCode = args.getProviderCode();
            this.orderId = orderId;
            this.travelers = travelers;
        }

        /**
         * Each call makes a new request from the builder's current fields.
         */
        public WhiskySeatMapRequest build() {
            return new WhiskySeatMapRequest(this);
        }
    }
}
